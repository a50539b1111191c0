package app.stats;

/**
 * Holds one public mutable int; a StatsTag may be passed when constructing it.
 */
public final class StatsRecord {

    public int value;

    public StatsRecord() {
    }

    public StatsRecord(StatsTag tag) {
    }

}
