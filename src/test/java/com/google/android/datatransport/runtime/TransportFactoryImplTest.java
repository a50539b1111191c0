package com.google.android.datatransport.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import com.google.android.datatransport.Encoding;

import java.util.Collections;

import org.junit.Test;

public class TransportFactoryImplTest {
  @Test
  public void givesTransportsOnlyForSupportedEncodings() {
    TransportFactoryImpl factory =
        new TransportFactoryImpl(Collections.singleton(Encoding.of("json")), null, null);
    assertNotNull(factory.getTransport("t", String.class, Encoding.of("json"), String::getBytes));
    // The overload without an Encoding asks for proto, which this factory does not list, so it
    // throws instead of returning a transport.
    IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
        () -> factory.getTransport("t", String.class, String::getBytes));
    assertEquals("Encoding{name=\"proto\"} is not supported byt this factory. Supported encodings"
        + " are: [Encoding{name=\"json\"}].", e.getMessage());
  }
}
