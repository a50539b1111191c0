package attributes;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CustomAttributesTest {
  @Test
  public void skipsNullStringsAndPrintsMapAndJson() {
    CustomAttributes attributes =
        new CustomAttributes().withString("k", "v").withBoolean("b", true).withString("n", null);
    // Keys print sorted, b before k, whatever order they were added in.
    assertEquals("{customAttributes:{b=true, k=v}}", attributes.toString());
    assertEquals("{\"b\":true,\"k\":\"v\"}", attributes.store.toString());
  }
}
