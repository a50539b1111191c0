/*
 * Sends VAST tracking pings for a TapsellAd by passing URLs to ErrorLogger.callUrl. Most entry
 * points first walk the chain ad, getAd(), getCreative(), getVastTrackingData() and do nothing if
 * any link is null. No state is held here. Every "already reported" flag and the progress-offset
 * list live on the ad's VastTrackingData, so calling progress dispatch again and again never
 * repeats a quartile ping, and a progress entry is removed once it fires.
 */
package app.ad.overlay;

import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.models.responseModels.subModels.KeyValuePair;
import ir.tapsell.sdk.models.responseModels.subModels.VastTrackingData;

import network.ErrorLogger;

import java.util.Iterator;
import java.util.List;

public class TrackingDispatcher {

    /**
     * Meant to be called on every playback tick. The thresholds are checked with >= in sequence,
     * so a first call at 60% fires start, first quartile and midpoint together. Later calls skip
     * each of these because of its reported flag. Progress offsets are handled only when the list
     * is non-empty.
     */
    public void dispatchProgress(int playbackPercentage, TapsellAd ad, int duration) {
        if (ad == null || ad.getAd() == null) return;
        if (ad.getAd().getCreative() == null) return;
        if (ad.getAd().getCreative().getVastTrackingData() == null) return;

        VastTrackingData vtd = ad.getAd().getCreative().getVastTrackingData();
        if (playbackPercentage >= 0)  dispatchStart(vtd);
        if (playbackPercentage >= 25) dispatchFirstQuartile(vtd);
        if (playbackPercentage >= 50) dispatchMidpoint(vtd);
        if (playbackPercentage >= 75) dispatchThirdQuartile(vtd);

        // Converts the percentage back to milliseconds and drops the sub-percent part. For
        // example, 37% of a 20000 ms video gives 7400 ms, even if the real position is 7480.
        int videoPlayMillis = (playbackPercentage * duration) / 100;
        if (vtd.getProgressTrackingUrls() != null && vtd.getProgressTrackingUrls().size() > 0) {
            dispatchProgressUrls(vtd, videoPlayMillis, playbackPercentage);
        }
    }

    /**
     * Does nothing unless fromVideo is true. Complete URLs fire at most once, guarded by
     * completeTrackerReported. reportAdIsDone still runs on every call where the ad and getAd()
     * are non-null, even when there is no tracking data or the complete URLs were already sent.
     */
    public void dispatchComplete(TapsellAd ad, boolean fromVideo) {
        if (fromVideo && ad != null
                && ad.getAd() != null
                && ad.getAd().getCreative() != null
                && ad.getAd().getCreative().getVastTrackingData() != null) {
            VastTrackingData vtd = ad.getAd().getCreative().getVastTrackingData();
            if (!vtd.isCompleteTrackerReported()
                    && vtd.getCompleteTrackerUrls() != null
                    && vtd.getCompleteTrackerUrls().size() > 0) {
                fireUrls(vtd.getCompleteTrackerUrls());
                ad.getAd().getCreative().getVastTrackingData().setCompleteTrackerReported(true);
            }
        }
        if (fromVideo && ad != null && ad.getAd() != null) {
            ad.getAd().reportAdIsDone();
        }
    }

    /**
     * Fires every URL on each call, with no reported flag, so each mute event pings again.
     */
    public void fireMuteUrls(List<String> muteTrackerUrls) {
        if (muteTrackerUrls != null) {
            for (int i = 0; i < muteTrackerUrls.size(); i++) {
                ErrorLogger.callUrl(muteTrackerUrls.get(i));
            }
        }
    }

    /**
     * Like fireMuteUrls: each unmute event pings every URL again.
     */
    public void fireUnmuteUrls(List<String> unmuteTrackerUrls) {
        if (unmuteTrackerUrls != null) {
            for (int i = 0; i < unmuteTrackerUrls.size(); i++) {
                ErrorLogger.callUrl(unmuteTrackerUrls.get(i));
            }
        }
    }

    /**
     * Pings the skip URLs on every call. skipTrackerReported is set afterwards but not read here.
     * A null skip list returns before the flag is set.
     */
    public void dispatchSkip(TapsellAd ad) {
        VastTrackingData vtd = getTrackingData(ad);
        if (vtd == null) return;
        if (vtd.getSkipTrackerUrls() == null) return;
        for (int i = 0; i < vtd.getSkipTrackerUrls().size(); i++) {
            ErrorLogger.callUrl((String) vtd.getSkipTrackerUrls().get(i));
        }
        vtd.setSkipTrackerReported(true);
    }

    /**
     * Replay URLs have no reported flag, so each replay pings them all again.
     */
    public void dispatchReplay(TapsellAd ad) {
        if (ad == null || ad.getAd() == null) return;
        if (ad.getAd().getCreative() == null) return;
        if (ad.getAd().getCreative().getVastTrackingData() == null) return;

        VastTrackingData vtd = ad.getAd().getCreative().getVastTrackingData();
        if (vtd.getReplayTrackerUrls() != null && vtd.getReplayTrackerUrls().size() > 0) {
            fireReplayUrls(vtd.getReplayTrackerUrls());
        }
    }

    /**
     * Returns null if any link in the ad-to-tracking-data chain is null; callers test only this
     * one result.
     */
    public VastTrackingData getTrackingData(TapsellAd ad) {
        if (ad == null
                || ad.getAd() == null
                || ad.getAd().getCreative() == null
                || ad.getAd().getCreative().getVastTrackingData() == null) {
            return null;
        }
        return ad.getAd().getCreative().getVastTrackingData();
    }

    /**
     * The flag is set before the URL list is read, so start counts as reported even when the list
     * is null or empty. The three quartile methods below follow the same pattern.
     */
    public final void dispatchStart(VastTrackingData vtd) {
        if (vtd.isStartTrackerReported()) return;
        vtd.setStartTrackerReported(true);
        List<String> urls = vtd.getStartTrackerUrls();
        if (urls == null) return;
        for (int i = 0; i < urls.size(); i++) {
            ErrorLogger.callUrl(urls.get(i));
        }
    }

    /**
     * Fires once per tracking-data object, through the same set-flag-then-read sequence as
     * dispatchStart.
     */
    public final void dispatchFirstQuartile(VastTrackingData vtd) {
        if (vtd.isFirstQuartileTrackerReported()) return;
        vtd.setFirstQuartileTrackerReported(true);
        List<String> urls = vtd.getFirstQuartileTrackerUrls();
        if (urls == null) return;
        for (int i = 0; i < urls.size(); i++) {
            ErrorLogger.callUrl(urls.get(i));
        }
    }

    /**
     * Fires once per tracking-data object, through the same set-flag-then-read sequence as
     * dispatchStart.
     */
    public final void dispatchMidpoint(VastTrackingData vtd) {
        if (vtd.isMidpointTrackerReported()) return;
        vtd.setMidpointTrackerReported(true);
        List<String> urls = vtd.getMidpointTrackerUrls();
        if (urls == null) return;
        for (int i = 0; i < urls.size(); i++) {
            ErrorLogger.callUrl(urls.get(i));
        }
    }

    /**
     * Fires once per tracking-data object, through the same set-flag-then-read sequence as
     * dispatchStart.
     */
    public final void dispatchThirdQuartile(VastTrackingData vtd) {
        if (vtd.isThirdQuartileTrackerReported()) return;
        vtd.setThirdQuartileTrackerReported(true);
        List<String> urls = vtd.getThirdQuartileTrackerUrls();
        if (urls == null) return;
        for (int i = 0; i < urls.size(); i++) {
            ErrorLogger.callUrl(urls.get(i));
        }
    }

    // Offsets are "HH:MM:SS.mmm", "HH:MM:SS" or a percentage like "40%".
    public final void dispatchProgressUrls(VastTrackingData vtd, int videoPlayMillis, int playbackPercentage) {
        // Each call acts on at most one entry. Null pairs, null keys and keys in no known format
        // are passed over. The first entry with a recognised key is either fired and removed from
        // the tracking data's own list, or left in place, and the loop then stops. An unreached
        // offset early in the list therefore holds back every entry after it.
        Iterator<KeyValuePair<String, String>> iterator = vtd.getProgressTrackingUrls().iterator();
        while (iterator.hasNext()) {
            KeyValuePair<String, String> p = iterator.next();
            if (p != null && p.getFirst() != null) {
                if (p.getFirst().matches("[0-9]{2}:[0-9]{2}:[0-9]{2}.[0-9]{3}")) {
                    String[] split = p.getFirst().split("\\.");
                    String time = split[0];
                    String mill = split[1];
                    String[] timeSplit = time.split(":");
                    int hour = Integer.parseInt(timeSplit[0]);
                    int min = Integer.parseInt(timeSplit[1]);
                    int sec = Integer.parseInt(timeSplit[2]);
                    int milSec = Integer.parseInt(mill);
                    // For example, "00:01:05.250" gives 65250 ms, which fires once playback
                    // reaches that point.
                    if (videoPlayMillis >= (hour * 3600 * 1000) + (min * 60 * 1000) + (sec * 1000) + milSec) {
                        fireUrl(p.getSecond());
                        iterator.remove();
                    }
                    break;
                } else if (p.getFirst().matches("[0-9]{2}:[0-9]{2}:[0-9]{2}")) {
                    String[] timeSplit = p.getFirst().split(":");
                    int hour = Integer.parseInt(timeSplit[0]);
                    int min = Integer.parseInt(timeSplit[1]);
                    int sec = Integer.parseInt(timeSplit[2]);
                    if (videoPlayMillis >= (hour * 3600 * 1000) + (min * 60 * 1000) + (sec * 1000)) {
                        fireUrl(p.getSecond());
                        iterator.remove();
                    }
                    break;
                } else if (p.getFirst().matches("[0-9]+%")) {
                    if (playbackPercentage >= Integer.parseInt(p.getFirst().replace("%", ""))) {
                        fireUrl(p.getSecond());
                        iterator.remove();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Skips a null list; each URL is sent in list order.
     */
    public final void fireUrls(List<String> urls) {
        if (urls != null) {
            for (int i = 0; i < urls.size(); i++) {
                ErrorLogger.callUrl(urls.get(i));
            }
        }
    }

    /**
     * Ignores a null URL, so progress entries without a value are still removed without a ping.
     */
    public final void fireUrl(String url) {
        if (url != null) ErrorLogger.callUrl(url);
    }

    /**
     * Besides sending each URL, prints a line per URL to standard output.
     */
    public void fireReplayUrls(List<String> urls) {
        if (urls != null) {
            for (int i = 0; i < urls.size(); i++) {
                ErrorLogger.callUrl(urls.get(i));
                System.out.println("WebServices.callUrl(" + urls.get(i) + ")");
            }
        }
    }

}
