package app.barcode.rss;

import static org.junit.Assert.assertEquals;

import com.google.zxing.oned.rss.DataCharacter;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RssBitPackerTest {
  private static RssPair pair(int left, Integer right, boolean lastCandidate) {
    return new RssPair(new DataCharacter(left, 0),
        right == null ? null : new DataCharacter(right, 0), null, lastCandidate);
  }

  @Test
  public void packsCharactersAfterTheFirstLeftOneTwelveBitsEach() {
    List<RssPair> pairs =
        Arrays.asList(pair(0x0AB, 0x123, false), pair(0xABC, 0x001, false), pair(0x800, null, true));
    // X is 1 and . is 0, grouped by 8 bits. For example, the first 12 bits 0001 0010 0011 are
    // 0x123.
    assertEquals(" ...X..X. ..XXX.X. X.XXXX.. ........ ...XX... ........",
        RssBitPacker.encode(pairs).toString());
    // The pair equals one built with lastCandidate true.
    assertEquals(pairs.get(0), pair(0x0AB, 0x123, true));
  }
}
