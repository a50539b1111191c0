/*
 * Wraps Chartboost interstitials. A request caches an interstitial at the zone id, which serves as
 * the Chartboost location. A show plays it on the main thread, but only if the SDK reports one
 * cached. Results come back through a ChartboostDelegate that this object installs as the SDK-wide
 * delegate on construction, and again before a show if another delegate has taken its place. Its
 * callbacks turn load, fail, display and dismiss events into base-class notifications keyed by
 * location.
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

import adnetwork2.BaseAdNetwork;

public class ChartboostInterstitial  extends BaseAdNetwork {
    public ChartboostDelegate delegate;
    public boolean requested = false;

    public ChartboostInterstitial () {
        installDelegate();
    }

    public static void showInterstitial(final AdNetworkShowParams adNetworkShowParams) {
        // Static, so the main-thread lambda in onAdShow needs only the show parameters; the zone
        // id is passed as the Chartboost location.
        Chartboost.showInterstitial(adNetworkShowParams.getAdNetworkZoneId());
    }

    @Override
    public void onAdRequest(GeneralAdRequestParams adRequestParameters, ActivityEventListener adNetworkListener) {
        super.onAdRequest(adRequestParameters, adNetworkListener);
        Logger.logInfo(false, "ChartboostInterstitial", "requestInterstitialAd() Called.");
        requested = true;
        // Caching is asynchronous; the outcome arrives later through didCacheInterstitial or
        // didFailToLoadInterstitial on the installed delegate.
        Chartboost.cacheInterstitial(adRequestParameters.getAdNetworkZoneId());
    }

    @Override
    public void onAdShow(final AdNetworkShowParams showParameter) {
        super.onAdShow(showParameter);
        Logger.logInfo(false, "ChartboostInterstitial", "showInterstitialAd() Called.");
        if (Chartboost.hasInterstitial(showParameter.getAdNetworkZoneId())) {
            // Another ad unit may have replaced the global delegate
            if (!Chartboost.getDelegate().equals(delegate))
                installDelegate();
            // Posted to the main thread, where Android UI must be shown; the delegate check above
            // runs first so display and dismiss events reach this object.
            ThreadUtils.runOnMain(() -> showInterstitial(showParameter));
        } else {
            Logger.logError( "ChartboostInterstitial", "Ad is not ready");
            // When nothing is cached for the zone, no show is attempted and an error carrying the
            // zone id goes to setAdNetwork instead.
            setAdNetwork(new AdNetworkError2(showParameter.getAdNetworkZoneId(), AdNetworkEnum.CHARTBOOST, "Ad is not ready"));
        }
    }


    public final void installDelegate() {
        // A fresh anonymous delegate is built on every call, so the equality check in onAdShow
        // compares against this latest instance.
        delegate = new ChartboostDelegate() {
            @Override
            public void didCacheInterstitial(String location) {
                // The location is the zone id given to cacheInterstitial, wrapped as an AdZoneId.
                notifyAdRequestFilled(new AdZoneId(location));
            }

            @Override
            public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
                notifyError(new AdNetworkError2(location, AdNetworkEnum.CHARTBOOST, "didFailToLoadInterstitial: " + error));
            }

            @Override
            public void didDisplayInterstitial(String location) {
                notifyShown(location);
            }

            @Override
            public void didDismissInterstitial(String location) {
                notifyShowFinished(location);
            }
        };
        // Chartboost keeps one delegate at a time, so this replaces whatever another interstitial
        // or rewarded wrapper set.
        Chartboost.setDelegate(delegate);
    }

}
