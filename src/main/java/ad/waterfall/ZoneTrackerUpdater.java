package ad.waterfall;

import androidx.annotation.Nullable;

import app.adnetwork.AdNetworkError2;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.ZoneModelTracker;

import java.util.LinkedHashMap;

/**
 * Reads and updates zone trackers on a WaterfallRequest. A null request, or a zone id with no
 * tracker, makes each method a no-op or a null return. Scans walk the trackers in insertion order
 * and return the first match.
 */
public class ZoneTrackerUpdater extends RequestValidator {

    /**
     * Adds a zone tracker to a given WaterfallRequest.
     */
    public void addTracker(WaterfallRequest waterfall, String zoneId, AdNetworkEnum adNetwork) {
        if (isValid(waterfall)) {
            // Replaces any existing tracker for zoneId with a fresh one, dropping its flags and
            // timestamps.
            waterfall.putTracker(zoneId, new ZoneModelTracker(adNetwork));
        }
    }

    /**
     * Null both for a null request and for an unknown zone id.
     */
    public final ZoneModelTracker getTracker(WaterfallRequest waterfall, String zoneId) {
        LinkedHashMap<String, ZoneModelTracker> trackers = getTrackerMap(waterfall);
        if (trackers != null) {
            return trackers.get(zoneId);
        }
        return null;
    }

    @Nullable
    public final LinkedHashMap<String, ZoneModelTracker> getTrackerMap(@Nullable WaterfallRequest waterfall) {
        if (isValid(waterfall)) {
            return waterfall.getTrackers();
        }
        return null;
    }

    /**
     * returns next zoneId to request.
     */
    @Nullable
    public String getNextZoneToRequest(WaterfallRequest waterfall) {
        if (isValid(waterfall)) {
            LinkedHashMap<String, ZoneModelTracker> trackers = getTrackerMap(waterfall);
            if (trackers != null) {
                for (String zoneId : trackers.keySet()) {
                    // Tracker values must be non-null, or this throws NullPointerException.
                    // Returns null when there are no trackers or every zone is already marked
                    // requested.
                    if (!trackers.get(zoneId).hasTriedToRequest()) {
                        return zoneId;
                    }
                }
            }
        }
        return null;
    }

    /**
     * returns next zoneId to show.
     */
    @Nullable
    public String getNextZoneToShow(WaterfallRequest waterfall) {
        if (isValid(waterfall)) {
            LinkedHashMap<String, ZoneModelTracker> trackers = getTrackerMap(waterfall);
            if (trackers != null) {
                for (String zoneId : trackers.keySet()) {
                    // Matches a zone that is filled but not yet shown; markShown then moves it
                    // over to getShownZone.
                    if (trackers.get(zoneId).hasFilled() && !trackers.get(zoneId).hasTriedToShow()) {
                        return zoneId;
                    }
                }
            }
        }
        return null;
    }

    /**
     * returns the first filled zoneId that has already been tried to show.
     */
    @Nullable
    public String getShownZone(WaterfallRequest waterfall) {
        if (isValid(waterfall)) {
            LinkedHashMap<String, ZoneModelTracker> trackers = getTrackerMap(waterfall);
            if (trackers != null) {
                for (String zoneId : trackers.keySet()) {
                    // Returns the first such zone in insertion order, not the most recently shown
                    // one.
                    if (trackers.get(zoneId).hasFilled() && trackers.get(zoneId).hasTriedToShow()) {
                        return zoneId;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Set hasTriedToShow true for the given ZoneId
     */
    public void markShown(WaterfallRequest waterfall, String zoneId) {
        if (isValid(waterfall)) {
            ZoneModelTracker t = getTracker(waterfall, zoneId);
            if (t != null) {
                t.setHasTriedToShow(true);
                // Timestamps in this class are epoch milliseconds from System.currentTimeMillis.
                t.setShowTimestamp(System.currentTimeMillis());
            }
        }
    }

    /**
     * Returns all trackers regardless of request state.
     */
    public LinkedHashMap<String, ZoneModelTracker> getTrackers(WaterfallRequest waterfallRequest) {
        // Returns the live map, so changes made through it affect the scans above.
        if (isValid(waterfallRequest)) {
            return getTrackerMap(waterfallRequest);
        }
        return null;
    }

    /**
     * Sets winning state of the given zoneId.
     */
    public void markWon(WaterfallRequest waterfall, String zoneId) {
        if (isValid(waterfall)) {
            ZoneModelTracker t = getTracker(waterfall, zoneId);
            if (t != null) {
                // No scan in this class reads the win flag.
                t.setHasWin(true);
                t.setWinTimestamp(System.currentTimeMillis());
            }
        }
    }

    /**
     * Sets the passed zoneId request error state.
     */
    public void setRequestError(WaterfallRequest waterfallRequest, AdNetworkError2 error) {
        if (isValid(waterfallRequest)) {
            // The tracker is looked up by the zone id carried in the error, so error must be
            // non-null whenever the request is.
            ZoneModelTracker t = getTracker(waterfallRequest, error.getZoneId());
            if (t != null) {
                t.setHasErrorInRequest(true);
                t.setRequestErrorMessage(error.getErrorMessage());
                t.setRequestErrorCode(error.getErrorCode());
                t.setRequestErrorTimestamp(System.currentTimeMillis());
            }
        }
    }

    /**
     * Sets a zoneId as has filled.
     */
    public void markFilled(WaterfallRequest waterfall, String zoneId) {
        if (isValid(waterfall)) {
            ZoneModelTracker t = getTracker(waterfall, zoneId);
            if (t != null) {
                // This flag makes the zone eligible for getNextZoneToShow.
                t.setHasFilled(true);
                t.setFillTimestamp(System.currentTimeMillis());
            }
        }
    }

    /**
     * Set a zoneId state as requested.
     */
    public void markRequested(WaterfallRequest waterfall, String zoneId) {
        if (isValid(waterfall)) {
            ZoneModelTracker t = getTracker(waterfall, zoneId);
            if (t != null) {
                // Without this flag, getNextZoneToRequest keeps returning the same zone.
                t.setHasTriedToRequest(true);
                t.setRequestTimestamp(System.currentTimeMillis());
            }
        }
    }

    /**
     * Sets show error for the passed zoneId
     */
    public void setShowError(WaterfallRequest waterfall, AdNetworkError2 error) {
        if (isValid(waterfall)) {
            ZoneModelTracker t = getTracker(waterfall, error.getZoneId());
            if (t != null) {
                t.setHasErrorInShow(true);
                t.setShowErrorMessage(error.getErrorMessage());
                t.setShowErrorCode(error.getErrorCode());
                t.setShowErrorTimestamp(System.currentTimeMillis());
            }
        }
    }
}
