package com.google.zxing.qrcode.detector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;

public class AlignmentPatternFinderTest {
  @Test
  public void findsPatternCentreAndFailsOnBlankImage() throws NotFoundException {
    BitMatrix image = new BitMatrix(100);
    // 5x5 modules of 4 px at (40,40): dark outer ring and centre
    for (int x = 40; x < 60; x++) {
      for (int y = 40; y < 60; y++) {
        // Module indices run 0..4; row or column 0 or 4 forms the dark ring, and (2,2) is the dark
        // centre.
        int mx = (x - 40) / 4, my = (y - 40) / 4;
        if (mx % 4 == 0 || my % 4 == 0 || mx == 2 && my == 2) {
          image.set(x, y);
        }
      }
    }
    AlignmentPattern found = new AlignmentPatternFinder(image, 30, 30, 40, 40, 4f, null).find();
    // The centre module covers pixels 48..51, whose midpoint is 50.
    assertEquals(50f, found.getX(), 0f);
    assertEquals(50f, found.getY(), 0f);
    assertThrows(NotFoundException.class,
        () -> new AlignmentPatternFinder(new BitMatrix(100), 30, 30, 40, 40, 4f, null).find());
  }
}
