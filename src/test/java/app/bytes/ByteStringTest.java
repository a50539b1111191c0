package app.bytes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class ByteStringTest {
  @Test
  public void hashesLikeProtobufAndComparesCopiedRanges() {
    // Protobuf hash: start at the length, then h = h * 31 + byte. That gives 3 → 190 → 5988 →
    // 185727.
    assertEquals(185727, ByteString.fromString("abc").hashCode());
    // An empty string hashes to 0, which is replaced by 1.
    assertEquals(1, ByteString.EMPTY.hashCode());
    byte[] abcd = {97, 98, 99, 100};
    // The third argument is a length: 3 bytes from offset 1 give "bcd".
    assertEquals(ByteString.fromString("bcd"), ByteString.copyRange(abcd, 1, 3));
    assertNotEquals(ByteString.fromString("abc"), ByteString.copyRange(abcd, 1, 3));
  }
}
