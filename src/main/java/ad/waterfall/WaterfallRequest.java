package ad.waterfall;

import ir.tapsell.plus.model.RequestStateEnum;
import ir.tapsell.plus.model.WaterfallModel;
import ir.tapsell.plus.model.ZoneModelTracker;

import java.util.LinkedHashMap;

/**
 * One placement's waterfall, with its request state and per-zone trackers.
 */
public class WaterfallRequest {

    public WaterfallModel waterfall;
    /**
     * Insertion-ordered, so zone scans follow the order trackers were added. Re-putting a zone id
     * replaces its tracker but keeps its position.
     */
    public final LinkedHashMap<String, ZoneModelTracker> trackers;
    public RequestStateEnum requestState;
    public String placementId;

    public WaterfallRequest(String placementId, WaterfallModel waterfallModel) {
        this.placementId = placementId;
        this.waterfall = waterfallModel;
        // A new request starts in SEND_REQUEST.
        requestState = RequestStateEnum.SEND_REQUEST;
        trackers = new LinkedHashMap<>();
    }

    public RequestStateEnum getRequestState() {
        return requestState;
    }

    public void setRequestState(RequestStateEnum requestStateEnum) {
        this.requestState = requestStateEnum;
    }

    public void putTracker(String zoneId, ZoneModelTracker zoneTracker) {
        trackers.put(zoneId, zoneTracker);
    }

    public WaterfallModel getWaterfall() {
        return waterfall;
    }

    public String getPlacementId() {
        return placementId;
    }

    public LinkedHashMap<String, ZoneModelTracker> getTrackers() {
        return trackers;
    }
}
