// Stand-in for Tapsell Plus SDK 2.1.7's zone-adapter base (not served; the tree names it adapters.,
// networkbase. and l5.AdNetworkAdapterBase). One zone adapter serves one network zone: it keeps the request
// listener and the show callback and passes each SDK result on. The tree's adapters call the same events under
// several names; each alias below leads to one method.
package adapters;

import app.adnetwork.ActivityEventListener;
import app.adnetwork.ActivityHolder;
import app.adnetwork.AdEventListener;
import app.adnetwork.AdNetworkError2;
import app.adnetwork.AdZoneId;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public abstract class AdNetworkAdapterBase {
    private ActivityEventListener requestListener;
    private AdEventListener showCallback;

    public void requestAd(GeneralAdRequestParams params, ActivityEventListener listener) {
        loadAd(params, listener);
    }

    public void loadAd(GeneralAdRequestParams params, ActivityEventListener listener) {
        setEventListener(listener);
    }

    public void showAd(AdNetworkShowParams params) {
        setShowCallback(params.getAdNetworksShowCallback());
    }

    public void setLoaded(boolean loaded) {
    }

    public void setEventListener(ActivityEventListener listener) {
        requestListener = listener;
    }

    public void setRequestListener(ActivityEventListener listener) {
        setEventListener(listener);
    }

    public void notifyRequestListener(ActivityEventListener listener) {
        setEventListener(listener);
    }

    public void setShowCallback(AdEventListener callback) {
        showCallback = callback;
    }

    public void notifyShowCallback(AdEventListener callback) {
        setShowCallback(callback);
    }

    // request filled
    public void onAdLoaded(String adNetworkZoneId, ActivityHolder adResponse) {
        if (requestListener != null) requestListener.onAdLoaded(adResponse);
    }

    public void notifyLoaded(ActivityHolder adResponse) {
        onAdLoaded(adResponse.getPlacementId(), adResponse);
    }

    public void notifyAdRequestFilled(AdZoneId adZoneId) {
        onAdLoaded(adZoneId.getAdNetworkZoneId(), new ActivityHolder(adZoneId.getAdNetworkZoneId()));
    }

    public void onBannerRequestFilled(StandardBannerAdRequestParams params, ActivityHolder adResponse) {
        onAdLoaded(params.getAdNetworkZoneId(), adResponse);
    }

    public void notifyRefreshed(AdZoneId adZoneId) {
        if (showCallback != null) showCallback.onAdLoaded(adZoneId);
    }

    // request error
    public void onRequestError(AdNetworkError2 error) {
        if (requestListener != null) requestListener.onError(error);
    }

    public void notifyError(AdNetworkError2 error) {
        onRequestError(error);
    }

    public void reportRequestError(AdNetworkError2 error) {
        onRequestError(error);
    }

    public void notifyLoadFailed(AdNetworkError2 error) {
        onRequestError(error);
    }

    // show error
    public void onShowError(AdNetworkError2 error) {
        if (showCallback != null) showCallback.onError(error);
    }

    public void notifyShowError(AdNetworkError2 error) {
        onShowError(error);
    }

    public void reportShowError(AdNetworkError2 error) {
        onShowError(error);
    }

    public void notifyShowFailed(AdNetworkError2 error) {
        onShowError(error);
    }

    public void setAdNetwork(AdNetworkError2 error) {
        onShowError(error);
    }

    // shown
    public void onAdDisplayed(AdZoneId adZoneId) {
        if (showCallback != null) showCallback.onAdShown(adZoneId);
    }

    public void onAdOpened(AdZoneId adZoneId) {
        onAdDisplayed(adZoneId);
    }

    public void notifyAdShown(AdZoneId adZoneId) {
        onAdDisplayed(adZoneId);
    }

    public void notifyShown(AdZoneId adZoneId) {
        onAdDisplayed(adZoneId);
    }

    public void reportShowSuccess(AdZoneId adZoneId) {
        onAdDisplayed(adZoneId);
    }

    public void notifyShown(String adNetworkZoneId) {
        onAdDisplayed(new AdZoneId(adNetworkZoneId));
    }

    // closed, rewarded, clicked
    public void onAdClosed(AdZoneId adZoneId) {
        if (showCallback != null) showCallback.onAdClosed(adZoneId);
    }

    public void notifyShowFinished(String adNetworkZoneId) {
        onAdClosed(new AdZoneId(adNetworkZoneId));
    }

    public void onAdCompleted(AdZoneId adZoneId) {
        if (showCallback != null) showCallback.onAdRewarded(adZoneId);
    }

    public void notifyRewarded(String adNetworkZoneId, String rewardName) {
        onAdCompleted(new AdZoneId(adNetworkZoneId));
    }

    public void notifyShowClicked(String adNetworkZoneId) {
        if (showCallback != null) showCallback.onAdClicked(new AdZoneId(adNetworkZoneId));
    }
}
