/*
 * Packs the data character values of a list of RSS pairs into one BitArray, twelve bits per
 * character, in list order. encode sizes the array from the pair count, then fills it through
 * appendPair and appendBits, which each return the next free bit position. The list must be
 * non-empty and its first pair must have a right character.
 */
package app.barcode.rss;

import com.google.zxing.common.BitArray;
import com.google.zxing.oned.rss.DataCharacter;

import java.util.List;

public final class RssBitPacker {

    // Writes the lowest bitCount bits of value, most significant first, and returns the next position
    private static int appendBits(final BitArray bitArray, int position, final int value, final int bitCount) {
        // For example, value 5 with bitCount 4 writes 0101: it sets position+1 and position+3 and
        // returns position+4.
        for (int i = bitCount - 1; i >= 0; --i) {
            if ((1 << i & value) != 0x0) {
                bitArray.set(position);
            }
            ++position;
        }
        return position;
    }

    private static int appendPair(final BitArray bitArray, final RssPair pair, int position) {
        position = appendBits(bitArray, position, pair.getLeftChar().getValue(), 12);
        final DataCharacter rightChar = pair.getRightChar();
        if (rightChar != null) {
            position = appendBits(bitArray, position, rightChar.getValue(), 12);
        }
        return position;
    }

    public static BitArray encode(final List<RssPair> list) {
        // Each pair gives two characters, except that the first drops its left one and the last
        // may lack its right one. For three pairs with a half-filled last pair, n = 5 and n2 = 4,
        // so the array holds 48 bits.
        final int n = (list.size() << 1) - 1;
        int n2 = n;
        if (list.get(list.size() - 1).getRightChar() == null) {
            n2 = n - 1;
        }
        final BitArray bitArray = new BitArray(n2 * 12);
        // The first pair contributes only its right character
        int position = appendBits(bitArray, 0, list.get(0).getRightChar().getValue(), 12);
        for (int i = 1; i < list.size(); ++i) {
            position = appendPair(bitArray, list.get(i), position);
        }
        return bitArray;
    }
}
