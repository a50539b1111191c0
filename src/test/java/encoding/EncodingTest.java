package encoding;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.a_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.junit.Test;

public class EncodingTest {
  @Test
  public void countingStreamCountsOnlyInRangeWrites() {
    CountingOutputStream out = new CountingOutputStream();
    out.write(new byte[10], 2, 5);
    assertEquals(5, out.getCount());
    // Offset 8 plus length 5 is 13, past the end of the 10-byte array, so the write throws.
    assertThrows(IndexOutOfBoundsException.class, () -> out.write(new byte[10], 8, 5));
  }

  @Test
  public void valueContextEncodesOneValuePerField() throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ProtoValueEncoderContext context =
        new ProtoValueEncoderContext(new a_2(bytes, new HashMap<>(), new HashMap<>(), null));
    context.beginField(
        FieldDescriptor.builder("f").withProperty(AtProtobuf.builder().tag(1).build()).build(), false);
    context.add("x");
    // A second value in the same field is refused.
    EncodingException e = assertThrows(EncodingException.class, () -> context.add("y"));
    assertEquals("Cannot encode a second value in the ValueEncoderContext", e.getMessage());
    // 0x0A is field 1 with the length-delimited wire type ((1 << 3) | 2), then length 1 and 'x';
    // the refused 'y' wrote nothing.
    assertArrayEquals(new byte[] {0x0A, 1, 'x'}, bytes.toByteArray());
  }
}
