/*
 * Callback contract: an AdNetworkError2 on failure, otherwise lifecycle events identified by an
 * AdZoneId.
 */
package app.adnetwork;

public interface AdEventListener {

    void onError(AdNetworkError2 error);

    void onAdLoaded(AdZoneId adZoneId);

    void onAdShown(AdZoneId adZoneId);

    void onAdClicked(AdZoneId adZoneId);

    void onAdRewarded(AdZoneId adZoneId);

    void onAdClosed(AdZoneId adZoneId);
}
