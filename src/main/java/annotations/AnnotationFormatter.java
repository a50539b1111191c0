/*
 * Renders annotation mirrors and values as source-like text. formatMirror and formatValue each
 * make a fresh visitor that appends into a single StringBuilder. Values become Java literals:
 * quoted and escaped strings and chars, L and f suffixes, .class types, qualified enum constants
 * and braced arrays. Nested annotations recurse through appendMirror. An annotation whose only
 * element is named value prints without that name, and each element value passes through the
 * unwrapper first.
 */
package annotations;

import com.google.auto.common.MoreTypes;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.AnnotationValueVisitor;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.SimpleAnnotationValueVisitor8;

/**
 * Formats the string representation of annotation mirrors and annotation values.
 */
public final class AnnotationFormatter {

  /**
   * Callers pass the value as both arguments, because every kind except an array returns that
   * second argument unchanged. For arrays, {5} gives the element 5, while {1, 2} and {} give back
   * the array.
   */
  public static final AnnotationValueVisitor<AnnotationValue, AnnotationValue> unwrapper =
      new SimpleAnnotationValueVisitor8<AnnotationValue, AnnotationValue>() {
        @Override
        protected AnnotationValue defaultAction(Object o, AnnotationValue value) {
          return value;
        }

        /**
         * A one-element array is written as its element, as source allows.
         */
        @Override
        public AnnotationValue visitArray(List<? extends AnnotationValue> values,
            AnnotationValue value) {
          return values.size() == 1 ? values.get(0) : value;
        }
      };

  /**
   * Present only for a map with exactly one entry whose key is named value; an empty map or
   * {count=3} gives empty.
   */
  public static Optional<AnnotationValue> findSingleValue(
      Map<ExecutableElement, AnnotationValue> values) {
    return values.size() == 1
            && Iterables.getOnlyElement(values.keySet()).getSimpleName().contentEquals("value")
        ? Optional.of(Iterables.getOnlyElement(values.values()))
        : Optional.<AnnotationValue>empty();
  }

  public static String formatMirror(AnnotationMirror mirror) {
    StringBuilder output = new StringBuilder();
    new AnnotationFormatterVisitor().appendMirror(mirror, output);

    return output.toString();
  }

  public static String formatValue(AnnotationValue value) {
    StringBuilder output = new StringBuilder();
    new AnnotationFormatterVisitor().visit(value, output);

    return output.toString();
  }

  public static class AnnotationFormatterVisitor
      extends SimpleAnnotationValueVisitor8<Void, StringBuilder> {

    /**
     * Needs a type that maps to a type element, as annotation and enum types do.
     */
    public final String qualifiedNameOf(TypeMirror type) {
      return MoreTypes.asTypeElement(type).getQualifiedName().toString();
    }

    @Override
    protected Void defaultAction(Object value, StringBuilder output) {
      // Remaining kinds such as int, boolean and double print with their plain toString, so an int
      // 3 prints as 3 with no suffix.
      output.append(value);
      return null;
    }

    @Override
    public Void visitString(String value, StringBuilder output) {
      output.append('"').append(escape(value)).append('"');
      return null;
    }

    @Override
    public Void visitChar(char value, StringBuilder output) {
      output.append('\'').append(escape(String.valueOf(value))).append('\'');
      return null;
    }

    @Override
    public Void visitLong(long value, StringBuilder output) {
      output.append(value).append('L');
      return null;
    }

    @Override
    public Void visitFloat(float value, StringBuilder output) {
      output.append(value).append('f');
      return null;
    }

    @Override
    public Void visitType(TypeMirror type, StringBuilder output) {
      output.append(type).append(".class");
      return null;
    }

    @Override
    public Void visitEnumConstant(VariableElement constant, StringBuilder output) {
      // For a constant B of an enum p.E this prints p.E.B.
      output.append(qualifiedNameOf(constant.asType())).append('.').append(constant.getSimpleName());
      return null;
    }

    @Override
    public Void visitAnnotation(AnnotationMirror annotation, StringBuilder output) {
      return appendMirror(annotation, output);
    }

    @Override
    public Void visitArray(List<? extends AnnotationValue> values, StringBuilder output) {
      output.append('{');
      // The separator starts empty and becomes a comma after the first item, so commas go only
      // between items; an empty list prints {}.
      String separator = "";
      for (AnnotationValue value : values) {
        output.append(separator);
        visit(value, output);
        separator = ", ";
      }
      output.append('}');
      return null;
    }

    /**
     * Backslashes are replaced first so the backslashes added for quotes and control characters
     * are not doubled. Both quote kinds are escaped whichever delimiter surrounds the text, and a
     * tab becomes \t.
     */
    public static String escape(String text) {
      return text.replace("\\", "\\\\").replace("\"", "\\\"").replace("'", "\\'")
          .replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
    }

    public Void appendMirror(AnnotationMirror annotation, StringBuilder output) {
      output.append('@').append((qualifiedNameOf(annotation.getAnnotationType())));
      // ImmutableMap keeps the iteration order of getElementValues, so elements print in that
      // order.
      ImmutableMap<ExecutableElement, AnnotationValue> values =
          ImmutableMap.copyOf(annotation.getElementValues());
      if (!values.isEmpty()) {
        output.append('(');
        // A lone value element prints without its name, as @p.A(5) rather than @p.A(value = 5).
        Optional<AnnotationValue> singleValue = findSingleValueUntyped(values);
        if (singleValue.isPresent()) {
          visit(unwrapValue(singleValue.get()), output);
        } else {
          String separator = "";
          for (Map.Entry<ExecutableElement, AnnotationValue> entry : values.entrySet()) {
            output.append(separator);
            output.append(entry.getKey().getSimpleName()).append(" = ");
            // Named values are unwrapped too, so x = {1} prints as x = 1 while x = {1, 2} keeps
            // its braces.
            visit(unwrapValue(entry.getValue()), output);
            separator = ", ";
          }
        }
        output.append(')');
      }
      return null;
    }
  }

  /**
   * Raw-typed pass-through to findSingleValue; the unparameterized Optional it returns gives
   * callers no type check on its contents.
   */
  public static Optional findSingleValueUntyped(Map map) {
    return findSingleValue(map);
  }

  public static AnnotationValue unwrapValue(AnnotationValue value) {
    return unwrapNested(value);
  }

  /**
   * Unwraps one level only: {{1}} becomes the inner array {1}, not 1.
   */
  public static AnnotationValue unwrapNested(AnnotationValue value) {
    return unwrapper.visit(value, value);
  }
}
