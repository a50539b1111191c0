package com.google.thirdparty.publicsuffix;

import static com.google.thirdparty.publicsuffix.PublicSuffixType.PRIVATE;
import static com.google.thirdparty.publicsuffix.PublicSuffixType.REGISTRY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.common.collect.ImmutableMap;

import org.junit.Test;

public class PublicSuffixParserTest {
  @Test
  public void decodesTrieIntoSuffixTypes() {
    assertEquals(ImmutableMap.of("com", REGISTRY, "blogspot.com", PRIVATE, "co.uk", REGISTRY,
        "ac.uk", REGISTRY), PublicSuffixParser.parseRules("moc!.topsgolb,?ku&.oc?.ca??"));
    // Empty input gives an empty map rather than an error.
    assertTrue(PublicSuffixParser.parseRules("").isEmpty());
    // Input cut short is read past its end and throws instead of giving partial rules.
    assertThrows(StringIndexOutOfBoundsException.class,
        () -> PublicSuffixParser.parseRules("ku&.oc"));
  }
}
