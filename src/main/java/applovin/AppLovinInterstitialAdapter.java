/*
 * Loads and shows AppLovin interstitials for a zone. A request asks the SDK's ad service for the
 * zone's next ad on the main thread. On success it stores the returned AppLovinAd in an
 * AppLovinAdResponse and reports it through onAdLoaded. Showing checks the SDK, the response type
 * and the stored ad, then builds an interstitial dialog. The dialog's listeners turn displayed,
 * hidden and video-ended events into displayed, closed and completed, and the ad is rendered on
 * the main thread.
 */
package applovin;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;
import ir.tapsell.plus.Logger;
import ir.tapsell.plus.MainThreadRunner;

import app.adnetwork.AdNetworkError2;
import app.adnetwork.ActivityEventListener;
import adnetwork2.BaseAdNetwork;

public class AppLovinInterstitialAdapter extends BaseAdNetwork {
    @Override
    public void onAdRequest(GeneralAdRequestParams params, ActivityEventListener listener) {
        super.onAdRequest(params, listener);
        Logger.logInfo(false, "AppLovinInterstitial", "requestInterstitialAd() Called.");
        // The SDK is looked up from the activity on every call; with no instance the request ends
        // at once with an error.
        AppLovinSdk sdk = AppLovinSdk.getInstance(params.getActivity());
        if (sdk == null) {
            Logger.logError("AppLovinInterstitial", "sdk not initialized");
            onRequestError(new AdNetworkError2(params.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, "sdk not initialized"));
            return;
        }
        // Built up front and passed into the static loader; its callbacks close over params to
        // name the zone.
        AppLovinAdLoadListener appLovinAdLoadListener = new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                Logger.logInfo(false, "AppLovinInterstitial", "Interstitial ad loaded");
                AppLovinAdResponse adResponse = new AppLovinAdResponse();
                // Only the ad object is kept; the dialog is created later, at show time.
                adResponse.interstitialAd = ad;
                adResponse.setActivity(params.getActivity());
                // Load reports use the network's own zone id, while the show callbacks below use
                // params.getAdZoneId().
                onAdLoaded(params.getAdNetworkZoneId(), adResponse);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                Logger.logInfo(false, "AppLovinInterstitial", "Failed to load interstitial with error: " + errorCode);
                onRequestError(new AdNetworkError2(params.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, "errorCode: " + errorCode));
            }
        };
        MainThreadRunner.run(() -> loadNextAd(sdk, params, appLovinAdLoadListener));
    }

    @Override
    public void onAdShow(AdNetworkShowParams params) {
        super.onAdShow(params);
        Logger.logInfo(false, "AppLovinInterstitial", "showInterstitialAd() Called.");
        AppLovinSdk sdk = AppLovinSdk.getInstance(params.getActivity());
        if (sdk == null) {
            Logger.logError("AppLovinInterstitial", "sdk not initialized");
            onShowError(new AdNetworkError2(params.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, "sdk not initialized"));
            return;
        }
        // A null response or one from another network fails the instanceof test and takes the else
        // branch.
        if (params.getAdResponse() instanceof AppLovinAdResponse) {
            AppLovinAdResponse adResponse = (AppLovinAdResponse) params.getAdResponse();
            if (adResponse.getInterstitialAd() == null) {
                Logger.logInfo(false, "AppLovinInterstitial", "The Ad Is Null to Show!");
                onShowError(new AdNetworkError2(params.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, "The Ad Is Null to Show!"));
                return;
            }
            // Each show gets a new dialog bound to the current activity, with this show's zone
            // captured in its listeners.
            AppLovinInterstitialAdDialog dialog = AppLovinInterstitialAd.create(sdk, params.getActivity());
            dialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd ad) {
                    Logger.logInfo(false, "AppLovinInterstitial", "Interstitial Displayed");

                    onAdDisplayed(params.getAdZoneId());
                }

                @Override
                public void adHidden(AppLovinAd ad) {
                    Logger.logInfo(false, "AppLovinInterstitial", "Interstitial Dismissed");
                    onAdClosed(params.getAdZoneId());
                }
            });
            // Clicks are dropped by the shared no-op listener.
            dialog.setAdClickListener(NoOpAdClickListener.INSTANCE);
            dialog.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
                @Override
                public void videoPlaybackBegan(AppLovinAd ad) {
                }

                @Override
                public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
                    Logger.logInfo(false, "AppLovinInterstitial", "Interstitial Video Completed - Watched " + percentViewed + "% ... Fully Watched: " + fullyWatched);
                    // Completion is reported whenever playback ends, whatever percentViewed or
                    // fullyWatched hold.
                    onAdCompleted(params.getAdZoneId());
                }
            });
            // Every listener is set before the render is posted to the main thread.
            MainThreadRunner.run(() -> showDialog(dialog, adResponse));
        } else {
            AdNetworkEnum adNetworkEnum = AdNetworkEnum.APPLOVIN;
            Logger.logInfo(false, "AppLovinInterstitial", "The Ad Response Is Not Instance of " + adNetworkEnum.name());
            onShowError(new AdNetworkError2(params.getAdNetworkZoneId(), adNetworkEnum, "The Ad Response Is Not Instance of " + adNetworkEnum.name()));
        }
    }

    /**
     * Renders the exact ad stored at load time, not the zone's next ad.
     */
    public static void showDialog(final AppLovinInterstitialAdDialog dialog, AppLovinAdResponse adResponse) {
        dialog.showAndRender(adResponse.getInterstitialAd());
    }

    /**
     * Asks the SDK's ad service for the next ad of the request's zone id; the result arrives
     * through the given listener.
     */
    public static void loadNextAd(final AppLovinSdk sdk, final GeneralAdRequestParams adProvider, AppLovinAdLoadListener appLovinAdLoadListener) {
        sdk.getAdService().loadNextAdForZoneId(adProvider.getAdNetworkZoneId(), appLovinAdLoadListener);
    }

}
