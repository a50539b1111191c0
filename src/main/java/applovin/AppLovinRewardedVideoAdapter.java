/*
 * Loads and shows AppLovin rewarded video. A request creates an incentivized interstitial for the
 * zone and preloads it on the main thread. When it loads, that same object, not the AppLovinAd,
 * goes into an AppLovinAdResponse. Showing checks the SDK, the response type, the stored object
 * and whether it is ready. It then builds reward, playback, display and click listeners that share
 * one flag, so completion is reported at most once per show. Finally it calls show on the main
 * thread with the activity stored at load time.
 */
package applovin;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;
import ir.tapsell.plus.Logger;
import ir.tapsell.plus.MainThreadRunner;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.adnetwork.AdNetworkError2;
import app.adnetwork.ActivityEventListener;
import rewarded.RewardedVideoAdapter;

public class AppLovinRewardedVideoAdapter extends RewardedVideoAdapter {

    @Override
    public void requestAd(GeneralAdRequestParams params, ActivityEventListener listener) {
        super.requestAd(params, listener);
        Logger.logInfo(false, "AppLovinRewardedVideo", "requestRewardedVideoAd");
        // Without an SDK instance the request ends with an error before anything is created.
        AppLovinSdk sdk = AppLovinSdk.getInstance(params.getActivity());
        if (sdk == null) {
            Logger.logError("AppLovinRewardedVideo", "sdk not initialized");
            onRequestError(new AdNetworkError2(params.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, "sdk not initialized"));
            return;
        }
        // Created on the calling thread and captured by the listener below, so the object that is
        // preloaded is the same one later shown.
        final AppLovinIncentivizedInterstitial incentivizedInterstitial = AppLovinIncentivizedInterstitial.create(params.getAdNetworkZoneId(), sdk);
        final AppLovinAdLoadListener appLovinAdLoadListener = new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                Logger.logInfo(false, "AppLovinRewardedVideo", "Rewarded Loading Completed");
                AppLovinAdResponse adResponse = new AppLovinAdResponse();
                // The AppLovinAd passed to adReceived is not kept; showing goes through the
                // interstitial object.
                adResponse.rewardedAd = incentivizedInterstitial;
                adResponse.setActivity(params.getActivity());
                onAdLoaded(params.getAdNetworkZoneId(), adResponse);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                Logger.logInfo(false, "AppLovinRewardedVideo", "Rewarded ad failed to load with error: " + errorCode);
                // A load failure is reported only through onRequestError, with the numeric code as
                // text.
                onRequestError(new AdNetworkError2(params.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, "errorCode: " + errorCode));
            }
        };
        // Only the preload is posted to the main thread.
        MainThreadRunner.run(() -> preloadRewardedAd(incentivizedInterstitial, appLovinAdLoadListener));
    }


    /**
     * Expects the response that requestAd produced for the same zone; everything the show needs is
     * read from that response and these parameters.
     */
    @Override
    public void showAd(AdNetworkShowParams adNetworkShowParams) {
        super.showAd(adNetworkShowParams);
        Logger.logInfo(false, "AppLovinRewardedVideo", "showRewardedVideoAd() Called.");
        // The SDK is fetched through the show parameters' activity; without one the show fails at
        // once.
        AppLovinSdk sdk = AppLovinSdk.getInstance(adNetworkShowParams.getActivity());
        if (sdk == null) {
            Logger.logError("AppLovinRewardedVideo", "sdk not initialized");
            onShowError(new AdNetworkError2(adNetworkShowParams.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, "sdk not initialized"));
            return;
        }
        // A null response or one from another network fails the instanceof test and ends in the
        // else branch with a show error.
        if (adNetworkShowParams.getAdResponse() instanceof AppLovinAdResponse) {
            AppLovinAdResponse adResponse = (AppLovinAdResponse) adNetworkShowParams.getAdResponse();
            if (adResponse.getRewardedAd() == null) {
                Logger.logInfo(false, "AppLovinRewardedVideo", "The Ad Is Null to Show!");
                onShowError(new AdNetworkError2(adNetworkShowParams.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, "The Ad Is Null to Show!"));
                return;
            }
            // There is one flag per show call, and every completion path uses compareAndSet, so
            // the first to fire calls onAdCompleted and the rest do nothing. For example, if
            // videoPlaybackEnded reports fully watched and userRewardVerified follows, only the
            // playback event triggers completion.
            final AtomicBoolean completionReported = new AtomicBoolean(false);
            // All four reward outcomes report completion, including rejected, failed validation
            // and over quota; they differ only in what they log.
            final AppLovinAdRewardListener appLovinAdRewardListener = new AppLovinAdRewardListener() {
                @Override
                public void userRewardVerified(final AppLovinAd ad, final Map response) {
                    Logger.logInfo(false, "AppLovinRewardedVideo", "Reward validation request succeeded for " + ad + " with response: " + response);
                    if (completionReported.compareAndSet(false, true)) onAdCompleted(adNetworkShowParams.getAdZoneId());
                }

                @Override
                public void userRewardRejected(final AppLovinAd ad, final Map response) {
                    Logger.logInfo(false, "AppLovinRewardedVideo", "User failed to pass Reward Request");
                    if (completionReported.compareAndSet(false, true)) onAdCompleted(adNetworkShowParams.getAdZoneId());
                }

                @Override
                public void validationRequestFailed(final AppLovinAd ad, final int responseCode) {
                    Logger.logInfo(false, "AppLovinRewardedVideo", "User failed to pass Reward Request-validationRequestFailed with ZoneId=[" + adNetworkShowParams.getAdNetworkZoneId() + "] failureCode=[" + responseCode + "]");
                    if (completionReported.compareAndSet(false, true)) onAdCompleted(adNetworkShowParams.getAdZoneId());
                }

                @Override
                public void userOverQuota(final AppLovinAd ad, final Map response) {
                    Logger.logInfo(false, "AppLovinRewardedVideo", "Quota exceeded for this user");
                    if (completionReported.compareAndSet(false, true)) onAdCompleted(adNetworkShowParams.getAdZoneId());
                }


            };
            final AppLovinAdVideoPlaybackListener appLovinAdVideoPlaybackListener = new AppLovinAdVideoPlaybackListener() {
                @Override
                public void videoPlaybackBegan(final AppLovinAd ad) {
                    Logger.logInfo(false, "AppLovinRewardedVideo", "Rewarded Video Video Play Completed");

                }

                @Override
                public void videoPlaybackEnded(final AppLovinAd ad, final double percentViewed, final boolean fullyWatched) {
                    Logger.logInfo(false, "AppLovinRewardedVideo", "Rewarded Video Video validationRequestFailed - Watched " + percentViewed + "% ... Fully Watched: " + fullyWatched);
                    // A partial view leaves the flag untouched, so a later reward callback can
                    // still report completion.
                    if (fullyWatched && completionReported.compareAndSet(false, true)) onAdCompleted(adNetworkShowParams.getAdZoneId());
                }
            };
            // Display events map straight to displayed and closed, independent of the completion
            // flag.
            final AppLovinAdDisplayListener appLovinAdDisplayListener = new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(final AppLovinAd ad) {
                    Logger.logInfo(false, "AppLovinRewardedVideo", "Rewarded Video Dismiss");
                    onAdDisplayed(adNetworkShowParams.getAdZoneId());
                }

                @Override
                public void adHidden(final AppLovinAd ad) {
                    Logger.logInfo(false, "AppLovinRewardedVideo", "Rewarded Video Open with ");
                    onAdClosed(adNetworkShowParams.getAdZoneId());
                }
            };
            // Clicks are dropped by the shared no-op listener.
            final AppLovinAdClickListener appLovinAdClickListener = NoOpAdClickListener.INSTANCE;
            // Readiness is checked after the listeners are built but before anything is posted, so
            // an unready ad ends with a show error and no listener is used.
            if (!adResponse.getRewardedAd().isAdReadyToDisplay()) {
                Logger.logError("AppLovinRewardedVideo", "Ad is not ready to display.");
                onShowError(new AdNetworkError2(adNetworkShowParams.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, "Ad is not ready to display."));
                return;
            }
            // The show itself is posted to the main thread.
            MainThreadRunner.run(() -> showRewardedAd(adResponse, appLovinAdRewardListener, appLovinAdVideoPlaybackListener, appLovinAdDisplayListener, appLovinAdClickListener));
        } else {
            AdNetworkEnum adNetworkEnum = AdNetworkEnum.APPLOVIN;
            Logger.logInfo(false, "AppLovinRewardedVideo", "The Ad Response Is Not Instance of " + adNetworkEnum.name());
            onShowError(new AdNetworkError2(adNetworkShowParams.getAdNetworkZoneId(), adNetworkEnum, "The Ad Response Is Not Instance of " + adNetworkEnum.name()));
        }
    }

    /**
     * Starts loading; the outcome arrives through the given listener.
     */
    public static void preloadRewardedAd(final AppLovinIncentivizedInterstitial incentivizedInterstitial, final AppLovinAdLoadListener appLovinAdLoadListener) {
        incentivizedInterstitial.preload(appLovinAdLoadListener);
    }

    /**
     * Shows with the activity stored in the response at load time, not the activity from the
     * current show parameters.
     */
    public static void showRewardedAd(AppLovinAdResponse adResponse, final AppLovinAdRewardListener appLovinAdRewardListener,
                                       final AppLovinAdVideoPlaybackListener appLovinAdVideoPlaybackListener,
                                       final AppLovinAdDisplayListener appLovinAdDisplayListener,
                                       final AppLovinAdClickListener appLovinAdClickListener) {
        adResponse.getRewardedAd().show(adResponse.getActivity(), appLovinAdRewardListener, appLovinAdVideoPlaybackListener, appLovinAdDisplayListener, appLovinAdClickListener);
    }
}
