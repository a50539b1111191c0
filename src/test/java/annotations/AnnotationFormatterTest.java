package annotations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.ToolProvider;

import org.junit.Test;

public class AnnotationFormatterTest {
  @Test
  public void formatsMirrorsAsSource() {
    List<String> formatted = new ArrayList<>();
    JavaFileObject source = new SimpleJavaFileObject(URI.create("string:///A.java"), JavaFileObject.Kind.SOURCE) {
      @Override public CharSequence getCharContent(boolean ignoreErrors) {
        // Two annotations, only one of which has a value.
        return "@SuppressWarnings(\"x\") @Deprecated class A {}";
      }
    };
    JavaCompiler.CompilationTask task = ToolProvider.getSystemJavaCompiler()
        .getTask(null, null, null, Arrays.asList("-proc:only"), null, Arrays.asList(source));
    task.setProcessors(Arrays.asList(new AbstractProcessor() {
      // Claiming "*" makes process run whatever annotations the source carries.
      @Override public Set<String> getSupportedAnnotationTypes() { return Collections.singleton("*"); }
      @Override public SourceVersion getSupportedSourceVersion() { return SourceVersion.latestSupported(); }
      @Override public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment round) {
        for (Element element : round.getRootElements()) {
          for (AnnotationMirror mirror : element.getAnnotationMirrors()) {
            formatted.add(AnnotationFormatter.formatMirror(mirror));
          }
        }
        // Returning false leaves the annotations unclaimed for other processors.
        return false;
      }
    }));
    // True only when the whole task completes without errors.
    assertTrue(task.call());
    // Names are fully qualified, string values are quoted, and an annotation without values gets
    // no parentheses.
    assertEquals(Arrays.asList("@java.lang.SuppressWarnings(\"x\")", "@java.lang.Deprecated"), formatted);
  }
}
