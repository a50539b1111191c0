// Stand-in for Tapsell Plus SDK 2.1.7 ir.tapsell.plus.model.ZoneModel (not served): one network zone of a
// waterfall, as the ad service sends it (Gson).
package ir.tapsell.plus.model;

import java.util.Map;

public class ZoneModel {
    private AdNetworkEnum name;
    private String zoneId;
    private Map<String, String> extraParams;

    public AdNetworkEnum getName() {
        return name;
    }

    public String getZoneId() {
        return zoneId;
    }

    public Map<String, String> getExtraParams() {
        return extraParams;
    }
}
