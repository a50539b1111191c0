package app.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TypeVisitorTest {
  @Test
  public void visitsEachTypeOnceAndAgainAfterAFailedVisit() {
    List<Type> visited = new ArrayList<>();
    TypeVisitor visitor = new TypeVisitor() {
      @Override public void visitClass(Class<?> type) {
        visited.add(type);
        if (visited.size() == 1) {
          throw new IllegalStateException();
        }
      }
      @Override public void visitTypeVariable(TypeVariable<?> type) {}
      @Override public void visitWildcard(WildcardType type) {}
    };
    // The first visit throws. Integer must not stay marked as visited, so it is visited again
    // later.
    assertThrows(IllegalStateException.class, () -> visitor.resolve(Integer.class));
    // The repeated String is visited once, and null is skipped.
    visitor.resolve(String.class, String.class, null, Integer.class);
    assertEquals(Arrays.asList(Integer.class, String.class, Integer.class), visited);
  }
}
