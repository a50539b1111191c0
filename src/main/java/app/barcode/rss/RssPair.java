/*
 * Holds a left data character, an optional right one, a finder pattern and a last-candidate flag.
 * equals and hashCode compare the two characters and the finder, any of which may be null, through
 * the null-tolerant helpers equalsOrNull and hashOrZero. lastCandidate plays no part, so two pairs
 * that differ only in that flag are equal.
 */
package app.barcode.rss;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

public final class RssPair {
    public final FinderPattern finder;
    public final DataCharacter leftChar;
    public final DataCharacter rightChar;
    public final boolean lastCandidate;

    public RssPair(final DataCharacter leftChar, final DataCharacter rightChar, final FinderPattern finder, final boolean lastCandidate) {
        super();
        this.leftChar = leftChar;
        this.rightChar = rightChar;
        this.finder = finder;
        this.lastCandidate = lastCandidate;
    }

    public static boolean equalsOrNull(final Object o, final Object o2) {
        if (o == null) {
            return o2 == null;
        }
        // o2 may still be null here, and the result is left to o.equals.
        return o.equals(o2);
    }

    public static int hashOrZero(final Object o) {
        int hashCode;
        if (o == null) {
            hashCode = 0;
        }
        else {
            hashCode = ((o).hashCode());
        }
        return hashCode;
    }

    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof RssPair)) {
            return false;
        }
        final RssPair rssPair = (RssPair)o;
        return equalsOrNull(this.leftChar, rssPair.leftChar) && equalsOrNull(this.rightChar, rssPair.rightChar) && equalsOrNull(this.finder, rssPair.finder);
    }

    public FinderPattern getFinder() {
        return this.finder;
    }

    public DataCharacter getLeftChar() {
        return this.leftChar;
    }

    public DataCharacter getRightChar() {
        return this.rightChar;
    }

    public boolean lacksRightChar() {
        return this.rightChar == null;
    }

    public int hashCode() {
        // Matches equals by using the same three fields; a null field adds 0.
        return hashOrZero(this.leftChar) ^ hashOrZero(this.rightChar) ^ hashOrZero(this.finder);
    }

    public String toString() {
        final StringBuilder append = new StringBuilder().append("[ ").append(this.leftChar).append(" , ").append(this.rightChar).append(" : ");
        final FinderPattern finder = this.finder;
        Object o;
        // A missing finder prints as the text null; otherwise only the finder's value is printed.
        if (finder == null) {
            o = "null";
        }
        else {
            o = finder.getValue();
        }
        return append.append(o).append(" ]").toString();
    }
}
