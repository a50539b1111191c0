package ad.waterfall;

import androidx.annotation.Nullable;

import app.adnetwork.AdNetworkError2;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.RequestStateEnum;
import ir.tapsell.plus.model.WaterfallModel;
import ir.tapsell.plus.model.ZoneModel;
import ir.tapsell.plus.model.ZoneModelTracker;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Keeps WaterfallRequests by key and forwards state and tracker calls to the shared helpers. Each
 * per-key call is a no-op or returns null when no entry exists for the key; getRequestState
 * returns UNKNOWN instead.
 */
public class WaterfallManager {

    /**
     * Neither this map nor the lazily created helpers are synchronized, so all calls must come
     * from one thread.
     */
    public final HashMap<String, WaterfallRequest> waterfalls = new HashMap<>();

    public static ZoneModelStore zoneStore = null;
    public static ZoneTrackerUpdater trackerUpdater = null;

    public static WaterfallManager instance = null;

    public static WaterfallManager getInstance() {
        if (instance == null) {
            instance = new WaterfallManager();
        }
        return instance;
    }

    /**
     * Created on first use. The public static field can also be set directly, and a value set that
     * way is returned as is.
     */
    public static ZoneModelStore getZoneStore() {
        if (zoneStore == null) {
            zoneStore = new ZoneModelStore();
        }
        return zoneStore;
    }

    public static ZoneTrackerUpdater getTrackerUpdater() {
        if (trackerUpdater == null) {
            trackerUpdater = new ZoneTrackerUpdater();
        }
        return trackerUpdater;
    }

    /**
     * Seeds one tracker per zone in list order, and that order becomes the request and show order.
     * A null zone list adds none.
     */
    public final void addZoneTrackers(String placementId) {
        List<ZoneModel> zones = getZoneStore().getZones(getWaterfall(placementId));
        if (zones != null) {
            for (ZoneModel z : zones) {
                addTracker(placementId, z.getZoneId(), z.getName());
            }
        }
    }

    public void setRequestState(String placementId, RequestStateEnum state) {
        if (hasWaterfall(placementId)) {
            getZoneStore().setRequestState(getWaterfall(placementId), state);
        }
    }

    public void markZoneFilled(String placementId, String zoneId) {
        if (hasWaterfall(placementId)) {
            getTrackerUpdater().markFilled(getWaterfall(placementId), zoneId);
        }
    }

    public final void addTracker(String placementId, String zoneId, AdNetworkEnum network) {
        if (hasWaterfall(placementId)) {
            getTrackerUpdater().addTracker(getWaterfall(placementId), zoneId, network);
        }
    }

    /**
     * The entry is stored under zoneId. An existing entry under that key is replaced, together
     * with its trackers.
     */
    public void addWaterfall(String placementId, String zoneId, WaterfallModel waterfallModel) {
        WaterfallRequest waterfallRequest = new WaterfallRequest(placementId, waterfallModel);
        waterfalls.put(zoneId, waterfallRequest);
        // Must follow the put, because addTracker does nothing for a key not yet stored.
        addZoneTrackers(zoneId);
    }

    public void onRequestError(String placementId, AdNetworkError2 error) {
        if (hasWaterfall(placementId)) {
            getTrackerUpdater().setRequestError(getWaterfall(placementId), error);
        }
    }

    @Nullable
    public final ZoneModel getZoneModel(String placementId, String zoneId) {
        if (hasWaterfall(placementId)) {
            return getZoneStore().getZoneModel(getWaterfall(placementId), zoneId);
        } else {
            return null;
        }
    }

    @Nullable
    public LinkedHashMap<String, ZoneModelTracker> getTrackers(String placementId) {
        if (hasWaterfall(placementId)) {
            return getTrackerUpdater().getTrackers(getWaterfall(placementId));
        } else {
            return null;
        }
    }

    public void onShowError(String placementId, AdNetworkError2 error) {
        if (hasWaterfall(placementId)) {
            getTrackerUpdater().setShowError(getWaterfall(placementId), error);
        }
    }

    @Nullable
    public String getNextZoneId(String placementId) {
        if (hasWaterfall(placementId)) {
            return getZoneStore().getNextZoneId(getWaterfall(placementId));
        } else {
            return null;
        }
    }

    public void markZoneRequested(String placementId, String zoneId) {
        if (hasWaterfall(placementId)) {
            getTrackerUpdater().markRequested(getWaterfall(placementId), zoneId);
        }
    }

    /**
     * Returns UNKNOWN, not null, when the key is absent.
     */
    public RequestStateEnum getRequestState(String placementId) {
        if (hasWaterfall(placementId)) {
            return getZoneStore().getRequestState(getWaterfall(placementId));
        } else {
            return RequestStateEnum.UNKNOWN;
        }
    }

    public void markZoneShown(String placementId, String zoneId) {
        if (hasWaterfall(placementId)) {
            getTrackerUpdater().markShown(getWaterfall(placementId), zoneId);
        }
    }

    /**
     * Null for an unknown key, which is why the other methods check hasWaterfall first.
     */
    public final WaterfallRequest getWaterfall(String placementId) {
        return waterfalls.get(placementId);
    }

    public void markZoneWon(String placementId, String zoneId) {
        if (hasWaterfall(placementId)) {
            getTrackerUpdater().markWon(getWaterfall(placementId), zoneId);
        }
    }

    /**
     * Returns the placement id kept inside the request, not the lookup key.
     */
    @Nullable
    public String getPlacementId(String placementId) {
        if (hasWaterfall(placementId)) {
            return getWaterfall(placementId).getPlacementId();
        } else {
            return null;
        }
    }

    /**
     * The first zone in tracker order that is filled and already marked shown.
     */
    @Nullable
    public ZoneModel getFilledZone(String placementId) {
        if (hasWaterfall(placementId)) {
            return getZoneModel(placementId, getTrackerUpdater().getShownZone(getWaterfall(placementId)));
        } else {
            return null;
        }
    }

    /**
     * The first zone in tracker order not yet marked requested.
     */
    @Nullable
    public ZoneModel getZoneToRequest(String placementId) {
        if (hasWaterfall(placementId)) {
            return getZoneModel(placementId, getTrackerUpdater().getNextZoneToRequest(getWaterfall(placementId)));
        } else {
            return null;
        }
    }

    /**
     * The first filled zone in tracker order not yet marked shown.
     */
    @Nullable
    public ZoneModel getZoneToShow(String placementId) {
        if (hasWaterfall(placementId)) {
            return getZoneModel(placementId, getTrackerUpdater().getNextZoneToShow(getWaterfall(placementId)));
        } else {
            return null;
        }
    }

    public final boolean hasWaterfall(String placementId) {
        return waterfalls.containsKey(placementId);
    }
}
