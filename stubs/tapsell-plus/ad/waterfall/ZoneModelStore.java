// Stand-in for Tapsell Plus SDK 2.1.7's waterfall zone store (not served): reads the zones and state of one
// waterfall request for WaterfallManager.
package ad.waterfall;

import java.util.ArrayList;
import java.util.List;

import ir.tapsell.plus.model.RequestStateEnum;
import ir.tapsell.plus.model.ZoneModel;

public class ZoneModelStore extends RequestValidator {
    public List<ZoneModel> getZones(WaterfallRequest waterfall) {
        if (!isValid(waterfall) || waterfall.getWaterfall() == null || waterfall.getWaterfall().getZones() == null) {
            return new ArrayList<>();
        }
        return waterfall.getWaterfall().getZones();
    }

    public void setRequestState(WaterfallRequest waterfall, RequestStateEnum state) {
        if (isValid(waterfall)) waterfall.setRequestState(state);
    }

    public RequestStateEnum getRequestState(WaterfallRequest waterfall) {
        return isValid(waterfall) ? waterfall.getRequestState() : RequestStateEnum.UNKNOWN;
    }

    public ZoneModel getZoneModel(WaterfallRequest waterfall, String zoneId) {
        for (ZoneModel zone : getZones(waterfall)) {
            if (zone.getZoneId().equals(zoneId)) return zone;
        }
        return null;
    }

    public String getNextZoneId(WaterfallRequest waterfall) {
        if (!isValid(waterfall)) return null;
        for (ZoneModel zone : getZones(waterfall)) {
            if (!waterfall.getTrackers().containsKey(zone.getZoneId())
                    || !waterfall.getTrackers().get(zone.getZoneId()).hasTriedToRequest()) {
                return zone.getZoneId();
            }
        }
        return null;
    }
}
