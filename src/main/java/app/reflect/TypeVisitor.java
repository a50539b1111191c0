/*
 * Visits reflective Java types, sending each one to the hook for its kind. Subclasses override the
 * hooks and call resolve on nested types to recurse. The seenTypes set persists across calls,
 * which stops repeat visits and cycles such as a type variable whose bound refers to itself.
 */
package app.reflect;

import com.google.common.collect.Sets;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Set;

public abstract class TypeVisitor {

  public final Set<Type> seenTypes = Sets.newHashSet();

  public final void resolve(Type... types) {
    for (Type type : types) {
      // add returns false for a type already present, so each type is visited at most once per
      // visitor, even across separate resolve calls.
      if (type == null || !this.seenTypes.add(type)) {
        // null, or already visited
        continue;
      }
      try {
      if (type instanceof TypeVariable) {
        visitTypeVariable((TypeVariable<?>) type);
      } else if (type instanceof WildcardType) {
        visitWildcard((WildcardType) type);
      } else if (type instanceof ParameterizedType) {
        visitParameterizedType((ParameterizedType) type);
      } else if (type instanceof Class) {
        visitClass((Class<?>) type);
      } else if (type instanceof GenericArrayType) {
        visitGenericArray((GenericArrayType) type);
      } else {
        // Any other Type implementation is rejected with an AssertionError; the 14 extra
        // characters of capacity are the length of the prefix.
        String valueOf = String.valueOf(type);
        StringBuilder stringBuilder = new StringBuilder(valueOf.length() + 14);
        stringBuilder.append("Unknown type: ");
        stringBuilder.append(valueOf);
        throw new AssertionError(stringBuilder.toString());
      }
      } catch (Throwable e) {
        // A failed visit removes the type from seenTypes so a later resolve can retry it, and the
        // error is rethrown unchanged.
        this.seenTypes.remove(type);
        throw e;
      }
    }
  }

  public void visitClass(Class<?> t) {
  }

  public void visitGenericArray(GenericArrayType t) {
  }

  public void visitParameterizedType(ParameterizedType t) {
  }

  public abstract void visitTypeVariable(TypeVariable<?> typeVariable);

  public abstract void visitWildcard(WildcardType wildcardType);
}
