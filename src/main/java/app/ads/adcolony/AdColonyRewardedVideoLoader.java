/*
 * Requests and shows AdColony rewarded videos, which the SDK serves through its interstitial API.
 * A request configures the SDK and then asks for an interstitial on the main thread. Its listener
 * wraps a fill for onAdLoaded and later reports show success and closure as the ad opens and
 * closes. A show checks the stored response and installs an AdColonyRewardCallback that passes
 * successful rewards to notifyRewarded, then calls show on the main thread.
 */
package app.ads.adcolony;

import androidx.annotation.NonNull;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyZone;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyRewardListener;

import rewarded.RewardedVideoAdapter;
import app.adnetwork.ActivityEventListener;
import app.adnetwork.AdNetworkError2;
import app.adnetwork.AdZoneId;
import app.config.AdConfig;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;
import ir.tapsell.plus.Logger;
import ir.tapsell.plus.MainThreadRunner;

public class AdColonyRewardedVideoLoader extends RewardedVideoAdapter {

    /**
     * Options passed to configure; supplied by AdColonyNetwork when it creates this loader.
     */
    public final AdColonyAppOptions appOptions;

    public AdColonyRewardedVideoLoader(AdColonyAppOptions appOptions) {
        this.appOptions = appOptions;
    }

    //________________________________________________________________________________________________
    // Request Callback
    @Override
    public void onAdRequest(GeneralAdRequestParams params,
                                      ActivityEventListener appLifeCycle) {
        super.onAdRequest(params, appLifeCycle);
        requestRewardedVideoAd(params);
    }

    private void requestRewardedVideoAd(@NonNull GeneralAdRequestParams params) {
        String requestLogTag = "AdColonyRewardedVideo";
        Logger.logInfo(false, requestLogTag,
                "requestRewardedVideoAd() Called.");

        // configure runs directly, and only the interstitial request is handed to MainThreadRunner.run. AdColony
        // has therefore already been configured when the request lambda is created.
        AdColony.configure(params.getActivity(), appOptions, AdConfig.getInstance().appIds.adColonyId,
                new String[]{params.getAdNetworkZoneId()});

        MainThreadRunner.run(
                () -> loadRewardedVideo(params)
        );
    }

    private void loadRewardedVideo(GeneralAdRequestParams params) {
        // The listener matches the interstitial loader's and produces the same response type. A
        // response from either loader therefore passes the other's instanceof check.
        AdColony.requestInterstitial(params.getAdNetworkZoneId(), new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                // Only interstitial and the request's activity are set; adView stays null.
                AdColonyAdResponse adResponse = new AdColonyAdResponse();
                adResponse.interstitial = ad;
                adResponse.setActivity(params.getActivity());
                onAdLoaded(params.getAdNetworkZoneId(), adResponse);
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                // The zone argument is ignored, and every unfilled request gets the same fixed
                // message.
                reportRequestError(new AdNetworkError2(params.getAdNetworkZoneId(), AdNetworkEnum.AD_COLONY, "No Ad Fill"));
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                // Show success comes from the open event. The reward arrives separately through
                // AdColonyRewardCallback.
                reportShowSuccess(new AdZoneId(params.getAdNetworkZoneId()));
            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {
                // Closure is reported with the zone id captured from the request params.
                onAdClosed(new AdZoneId(params.getAdNetworkZoneId()));
            }
        });
    }

    //________________________________________________________________________________________________
    // Show Callback
    @Override
    public void onAdShow(AdNetworkShowParams params) {
        super.onAdShow(params);
        showRewardedVideo(params);
    }

    private void showRewardedVideo(@NonNull AdNetworkShowParams params) {
        String showLogTag = "AdColonyRewardedVideo";
        Logger.logInfo(false, showLogTag, "showRewardedVideoAd() Called.");

        // Null fails the instanceof test as well, so a missing response is reported the same way
        // as a foreign one.
        if (!(params.getAdResponse() instanceof AdColonyAdResponse)) {
            AdNetworkEnum network = AdNetworkEnum.AD_COLONY;
            String msg = "The Ad Response Is Not Instance of " + network.name();
            Logger.logInfo(false, showLogTag, msg);
            reportShowError(new AdNetworkError2(params.getAdNetworkZoneId(),
                    network, msg));
            return;
        }

        AdColonyAdResponse adResponse =
                (AdColonyAdResponse) params.getAdResponse();

        // A banner response has a null interstitial and is rejected here.
        if (adResponse.getInterstitial() == null) {
            String msg = "The Ad Is Null to Show!";
            Logger.logInfo(false, showLogTag, msg);
            reportShowError(new AdNetworkError2(params.getAdNetworkZoneId(), AdNetworkEnum.AD_COLONY, msg));
            return;
        }

        // An expired ad is reported as a show error before any reward listener is installed.
        if (adResponse.getInterstitial().isExpired()) {
            String msg = "The Ad is Expired!";
            Logger.logInfo(false, showLogTag, msg);
            reportShowError(new AdNetworkError2(params.getAdNetworkZoneId(), AdNetworkEnum.AD_COLONY, msg));
            return;
        }

        // The reward listener is set before the show is handed to MainThreadRunner.run, so it is registered by
        // the time the ad is shown.
        AdColonyRewardListener callback = new AdColonyRewardCallback(this, params);
        // setRewardListener is a static call on AdColony, so it replaces the listener set by any
        // earlier show.
        AdColony.setRewardListener(callback);

        MainThreadRunner.run(
                () -> showRewardedVideo(adResponse)
        );
    }

    /**
     * Shares its name with the private method above and is chosen by overload on its argument
     * type. It calls show with no checks of its own.
     */
    public static void showRewardedVideo(AdColonyAdResponse adResponse) {
        adResponse.getInterstitial().show();
    }

}
