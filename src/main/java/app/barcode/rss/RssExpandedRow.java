/*
 * Records one row of RSS pairs: a copy of its pairs, its row number and a flipped flag. equals and
 * hashCode use the pairs and the flag but ignore the row number, so the same pairs found in
 * different rows compare equal.
 */
package app.barcode.rss;

import java.util.ArrayList;
import java.util.List;

public final class RssExpandedRow {
    public final List<RssPair> pairs;
    public final int rowNumber;
    public final boolean flipped;

    public RssExpandedRow(final List<RssPair> list, final int rowNumber, final boolean flipped) {
        super();
        // Copied so that later changes to the caller's list do not alter the row.
        this.pairs = new ArrayList<RssPair>(list);
        this.rowNumber = rowNumber;
        this.flipped = flipped;
    }

    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof RssExpandedRow)) {
            return false;
        }
        final RssExpandedRow rssExpandedRow = (RssExpandedRow)o;
        return this.pairs.equals(rssExpandedRow.getPairs()) && this.flipped == rssExpandedRow.flipped;
    }

    public List<RssPair> getPairs() {
        return this.pairs;
    }

    public int getRowNumber() {
        return this.rowNumber;
    }

    /**
     * Unlike equals, this ignores the flipped flag and compares only the pairs.
     */
    public boolean isEquivalent(final List<RssPair> list) {
        return this.pairs.equals(list);
    }

    @Override
    public int hashCode() {
        return this.pairs.hashCode() ^ Boolean.valueOf(this.flipped).hashCode();
    }

    @Override
    public String toString() {
        return "{ " + this.pairs + " }";
    }
}
