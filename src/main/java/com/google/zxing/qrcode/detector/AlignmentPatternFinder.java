package com.google.zxing.qrcode.detector;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.detector.AlignmentPattern;

import java.util.ArrayList;
import java.util.List;

/**
 * This class attempts to find alignment patterns in a QR Code. Alignment patterns look like finder
 * patterns but are smaller and appear at regular intervals throughout the image.
 */
public final class AlignmentPatternFinder {

  public final BitMatrix image;
  public final List<AlignmentPattern> possibleCenters;
  public final int startX;
  public final int startY;
  public final int width;
  public final int height;
  public final float moduleSize;
  public final int[] crossCheckStates;
  public final ResultPointCallback resultPointCallback;

  /**
   * <p>Creates a finder that will look in a portion of the whole image.
   *
   * @param image image to search
   * @param startX left column from which to start searching
   * @param startY top row from which to start searching
   * @param width width of region to search
   * @param height height of region to search
   * @param moduleSize estimated module size so far
   * @param resultPointCallback callback on possible alignment point found
   */
  public AlignmentPatternFinder(
      BitMatrix image,
      int startX,
      int startY,
      int width,
      int height,
      float moduleSize,
      ResultPointCallback resultPointCallback) {
    this.image = image;
    // Candidates seen once by a cross-checked scan; a second sighting confirms one.
    this.possibleCenters = new ArrayList<>(5);
    this.startX = startX;
    this.startY = startY;
    this.width = width;
    this.height = height;
    this.moduleSize = moduleSize;
    // Reused by every crossCheckVertical call, so one finder must not be used from two threads at
    // once.
    this.crossCheckStates = new int[3];
    this.resultPointCallback = resultPointCallback;
  }

  /**
   * This method attempts to find an alignment pattern in the searched region of the image.
   *
   * @return {@link AlignmentPattern} if found
   * @throws NotFoundException if no {@link AlignmentPattern} can be found
   */
  public AlignmentPattern find() throws NotFoundException {
    int startX = this.startX;
    int height = this.height;
    // Exclusive end column of the searched region.
    int maxJ = startX + width;
    int middleI = startY + (height / 2);
    // We are looking for black/white/black modules in 1:1:1 ratio;
    // this tracks the number of black/white/black modules seen so far
    int[] stateCount = new int[3];
    for (int iGen = 0; iGen < height; iGen++) {
      // Search from middle outwards
      int i = middleI + ((iGen & 0x01) == 0 ? ((iGen + 1) / 2) : -((iGen + 1) / 2));
      stateCount[0] = 0;
      stateCount[1] = 0;
      stateCount[2] = 0;
      int j = startX;
      // Burn off leading white pixels before anything else; if we start in the middle of
      // a white run, it doesn't make sense to count its length, since we don't know if the
      // white run continued to the left of the start point
      while (j < maxJ && !image.get(j, i)) {
        j++;
      }
      // State 1 counts dark pixels; states 0 and 2 count the light runs before and after it.
      int currentState = 0;
      while (j < maxJ) {
        if (image.get(j, i)) {
          // Black pixel
          if (currentState == 1) { // Counting black pixels
            stateCount[1]++;
          } else { // Counting white pixels
            if (currentState == 2) { // A winner?
              if (isAlignmentPattern(stateCount)) { // Yes
                AlignmentPattern confirmed = handlePossibleCenter(stateCount, i, j);
                if (confirmed != null) {
                  return confirmed;
                }
              }
              // Slide by one run: the closing light run becomes the leading one, and this dark
              // pixel starts a new center run.
              stateCount[0] = stateCount[2];
              stateCount[1] = 1;
              stateCount[2] = 0;
              currentState = 1;
            } else {
              stateCount[++currentState]++;
            }
          }
        } else { // White pixel
          if (currentState == 1) { // Counting black pixels
            currentState++;
          }
          stateCount[currentState]++;
        }
        j++;
      }
      // A row can end mid-pattern. The trailing light run is cut at maxJ, so maxJ serves as its
      // end.
      if (isAlignmentPattern(stateCount)) {
        AlignmentPattern confirmed = handlePossibleCenter(stateCount, i, maxJ);
        if (confirmed != null) {
          return confirmed;
        }
      }
    }

    // Nothing was confirmed twice. If we had any guess at all, return it.
    if (!possibleCenters.isEmpty()) {
      // Fallback: the first candidate, backed by only one horizontal scan.
      return possibleCenters.get(0);
    }

    throw NotFoundException.getNotFoundInstance();
  }

  /**
   * Given a count of black/white/black pixels just seen and an end position, figures the location
   * of the center of this black/white/black run.
   */
  public static float centerFromEnd(int[] stateCount, int end) {
    // Counts {3, 4, 3} ending at 20 give 20 - 3 - 2 = 15.
    return end - stateCount[2] - stateCount[1] / 2.0f;
  }

  /**
   * @param stateCount count of black/white/black pixels just read
   * @return true iff the proportions of the counts is close enough to the 1/1/1 ratios used by
   *     alignment patterns to be considered a match
   */
  public final boolean isAlignmentPattern(int[] stateCount) {
    float moduleSize = this.moduleSize;
    // With moduleSize 4, each run must be strictly within 2 of it, so 3, 4 or 5 pixels.
    float maxVariance = moduleSize / 2.0f;
    for (int i = 0; i < 3; i++) {
      if (Math.abs(moduleSize - stateCount[i]) >= maxVariance) {
        return false;
      }
    }
    return true;
  }

  /**
   * <p>After a horizontal scan finds a potential alignment pattern, this method "cross-checks" by
   * scanning down vertically through the center of the possible alignment pattern to see if the
   * same proportion is detected.
   *
   * @param startI row where an alignment pattern was detected
   * @param centerJ center of the section that appears to cross an alignment pattern
   * @param maxCount maximum reasonable number of modules that should be observed in any reading
   *     state, based on the results of the horizontal scan
   * @param originalStateCountTotal The original state count total.
   * @return vertical center of alignment pattern, or {@link Float#NaN} if not found
   */
  public final float crossCheckVertical(
      int startI, int centerJ, int maxCount, int originalStateCountTotal) {
    BitMatrix image = this.image;

    int maxI = image.getHeight();
    int[] stateCount = this.crossCheckStates;
    stateCount[0] = 0;
    stateCount[1] = 0;
    stateCount[2] = 0;

    // Start counting up from center
    int i = startI;
    // Each loop also stops once a run exceeds maxCount, so long runs fail early.
    while (i >= 0 && image.get(centerJ, i) && stateCount[1] <= maxCount) {
      stateCount[1]++;
      i--;
    }
    // If already too many modules in this state or ran off the edge:
    if (i < 0 || stateCount[1] > maxCount) {
      return Float.NaN;
    }
    while (i >= 0 && !image.get(centerJ, i) && stateCount[0] <= maxCount) {
      stateCount[0]++;
      i--;
    }
    if (stateCount[0] > maxCount) {
      return Float.NaN;
    }

    // Now also count down from center
    i = startI + 1;
    while (i < maxI && image.get(centerJ, i) && stateCount[1] <= maxCount) {
      stateCount[1]++;
      i++;
    }
    if (i == maxI || stateCount[1] > maxCount) {
      return Float.NaN;
    }
    while (i < maxI && !image.get(centerJ, i) && stateCount[2] <= maxCount) {
      stateCount[2]++;
      i++;
    }
    if (stateCount[2] > maxCount) {
      return Float.NaN;
    }

    int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
    // Rejects a vertical total 40% or more off the horizontal one. With 12, totals 8 to 16 pass.
    if (5 * Math.abs(stateCountTotal - originalStateCountTotal) >= 2 * originalStateCountTotal) {
      return Float.NaN;
    }

    // i is the first row past the lower light run, the end the center is measured back from.
    return isAlignmentPattern(stateCount) ? centerFromEnd(stateCount, i) : Float.NaN;
  }

  /**
   * This is called when a horizontal scan finds a possible alignment pattern. It will cross check
   * with a vertical scan, and if successful, will see if this pattern had been found on a previous
   * horizontal scan. If so, we consider it confirmed and conclude we have found the alignment
   * pattern.
   *
   * @param stateCount reading state module counts from horizontal scan
   * @param i row where alignment pattern may be found
   * @param j end of possible alignment pattern in row
   * @return {@link AlignmentPattern} if we have found the same pattern twice, or null if not
   */
  public final AlignmentPattern handlePossibleCenter(int[] stateCount, int i, int j) {
    int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
    float centerJ = centerFromEnd(stateCount, j);
    // The vertical center run may be up to twice the horizontal one.
    int countMax = stateCount[1] * 2;
    // The column is truncated to an int pixel index.
    float centerI = crossCheckVertical(i, (int) centerJ, countMax, stateCountTotal);
    if (!Float.isNaN(centerI)) {
      float estimatedModuleSize = (float) (stateCount[0] + stateCount[1] + stateCount[2]) / 3.0f;
      for (AlignmentPattern center : possibleCenters) {
        // Look for about the same center and module size:
        if (center.aboutEquals(estimatedModuleSize, centerI, centerJ)) {
          // A second sighting at about the same place and size confirms the pattern and returns
          // the combined estimate.
          return center.combineEstimate(centerI, centerJ, estimatedModuleSize);
        }
      }
      // Hadn't found this before; save it
      AlignmentPattern point = new AlignmentPattern(centerJ, centerI, estimatedModuleSize);
      possibleCenters.add(point);
      // The callback is optional; null skips the notification.
      ResultPointCallback resultPointCallback = this.resultPointCallback;
      if (resultPointCallback != null) {
        resultPointCallback.foundPossibleResultPoint(point);
      }
    }
    return null;
  }
}
