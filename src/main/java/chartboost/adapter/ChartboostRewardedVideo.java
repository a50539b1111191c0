/*
 * Wraps Chartboost rewarded videos, following the same flow as the interstitial wrapper. A request
 * caches a video at the zone id, used as the Chartboost location, and a show plays it on the main
 * thread only when the SDK reports one cached. This object's delegate is installed SDK-wide on
 * construction and reinstalled before a show if replaced. Beyond fill, failure, display and
 * dismiss, it also forwards the completion reward.
 */
package chartboost.adapter;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import ir.tapsell.plus.Logger;
import ir.tapsell.plus.ThreadUtils;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

import app.adnetwork.AdNetworkError2;
import app.adnetwork.AdZoneId;
import app.adnetwork.ActivityEventListener;

import rewarded.RewardedVideoAdapter;

public class ChartboostRewardedVideo extends RewardedVideoAdapter {

    public ChartboostDelegate delegate;
    public boolean requested = false;

    public ChartboostRewardedVideo () {
        installDelegate();
    }

    public static void showRewardedVideo(final AdNetworkShowParams adNetworkShowParams) {
        // Static, so the main-thread lambda in showAd can call it with only the show parameters.
        Chartboost.showRewardedVideo(adNetworkShowParams.getAdNetworkZoneId());
    }

    @Override
    public void requestAd(GeneralAdRequestParams adRequestParameters, ActivityEventListener adNetworkListener) {
        super.requestAd(adRequestParameters, adNetworkListener);
        Logger.logInfo(false, "ChartboostRewardedVideo", "requestRewardedVideoAd() Called.");
        requested = true;
        // Caching is asynchronous; the outcome arrives via didCacheRewardedVideo or
        // didFailToLoadRewardedVideo on the installed delegate.
        Chartboost.cacheRewardedVideo(adRequestParameters.getAdNetworkZoneId());
    }

    @Override
    public void showAd(final AdNetworkShowParams showParameter) {
        super.showAd(showParameter);
        Logger.logInfo(false, "ChartboostRewardedVideo", "show");
        if (Chartboost.hasRewardedVideo(showParameter.getAdNetworkZoneId())) {
            // Another ad unit may have replaced the global delegate
            if (!Chartboost.getDelegate().equals(delegate))
                installDelegate();
            // Posted to the main thread for display, after making sure this object's delegate is
            // the active one.
            ThreadUtils.runOnMain(() -> showRewardedVideo(showParameter));
        } else {
            Logger.logError( "ChartboostRewardedVideo", "Ad is not ready");
            // Nothing cached means no show call; an error with the zone id is handed to
            // setAdNetwork.
            setAdNetwork(new AdNetworkError2(showParameter.getAdNetworkZoneId(), AdNetworkEnum.CHARTBOOST, "Ad is not ready"));
        }
    }


    public final void installDelegate() {
        // Each call creates a new delegate instance, which is the one showAd later compares
        // against.
        delegate = new ChartboostDelegate() {
            @Override
            public void didCacheRewardedVideo(String location) {
                notifyAdRequestFilled(new AdZoneId(location));
            }

            @Override
            public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
                notifyError(new AdNetworkError2(location, AdNetworkEnum.CHARTBOOST, "didFailToLoadRewardedVideo: " + error));
            }

            @Override
            public void didDisplayRewardedVideo(String location) {
                notifyShown(location);
            }

            @Override
            public void didDismissRewardedVideo(String location) {
                notifyShowFinished(location);
            }

            @Override
            public void didCompleteRewardedVideo(String location, int reward) {
                // The reward arrives as an int and is passed on as its decimal string, e.g. 10
                // becomes "10"; the interstitial delegate has no such callback.
                notifyRewarded(location, String.valueOf(reward));
            }
        };

        // Replaces the single SDK-wide delegate, taking callbacks away from any other Chartboost
        // wrapper until it reinstalls its own.
        Chartboost.setDelegate(delegate);
    }

}
