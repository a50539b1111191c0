// Stand-in for Tapsell Plus SDK 2.1.7 ir.tapsell.plus.model.WaterfallReportModel (not served): the request and
// impression report body (the zone trackers of one waterfall).
package ir.tapsell.plus.model;

import java.util.Map;

public class WaterfallReportModel {
    private final Map<String, ZoneModelTracker> zones;

    public WaterfallReportModel(Map<String, ZoneModelTracker> zones) {
        this.zones = zones;
    }
}
