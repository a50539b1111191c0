/*
 * Requests and shows full-screen AdColony interstitials for one zone. A request configures the SDK
 * and registers one listener that serves both phases. A fill is wrapped in an AdColonyAdResponse
 * for onAdLoaded, and the later open and close events report show success and closure. A show
 * checks the stored response, rejects a missing or expired interstitial, and calls show on the
 * main thread. Here both configure and the request run on the calling thread.
 */
package app.ads.adcolony;

import androidx.annotation.NonNull;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyZone;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitialListener;

import adnetwork2.BaseAdNetwork;
import app.adnetwork.ActivityEventListener;
import app.adnetwork.AdNetworkError2;
import app.adnetwork.AdZoneId;
import app.config.AdConfig;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;
import ir.tapsell.plus.Logger;
import ir.tapsell.plus.MainThreadRunner;

public class AdColonyInterstitialLoader extends BaseAdNetwork {

    /**
     * Options used for configure; the network adapter passes them in when it creates this loader.
     */
    public final AdColonyAppOptions appOptions;

    public AdColonyInterstitialLoader(AdColonyAppOptions appOptions) {
        this.appOptions = appOptions;
    }

    //________________________________________________________________________________________________
    // Request Callback

    @Override
    public void onAdRequest(GeneralAdRequestParams params, ActivityEventListener appLifeCycle) {
        super.onAdRequest(params, appLifeCycle);
        requestInterstitial(params);
    }

    private void requestInterstitial(@NonNull GeneralAdRequestParams params) {
        String requestLogTag = "AdColonyInterstitial";
        Logger.logInfo(false, requestLogTag,
                "requestInterstitialAd() Called.");

        // Configure and the request both run directly on the calling thread, with no
        // MainThreadRunner hop.
        AdColony.configure(params.getActivity(), appOptions, AdConfig.getInstance().appIds.adColonyId,
                new String[]{params.getAdNetworkZoneId()});

        // The SDK calls onOpened and onClosed on this same listener when the ad is shown later.
        // Show success and closure are therefore reported from here, not from showInterstitialAd.
        AdColony.requestInterstitial(params.getAdNetworkZoneId(), new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                // The response holds only the interstitial, with adView left null, plus the
                // request's activity.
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
                // Success is reported when the ad opens, not when show() is called, so a show that
                // never opens reports nothing from this listener.
                reportShowSuccess(new AdZoneId(params.getAdNetworkZoneId()));
            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {
                // Closure uses the zone id captured from the request params, not from the show
                // params.
                onAdClosed(new AdZoneId(params.getAdNetworkZoneId()));
            }
        });
    }

    //________________________________________________________________________________________________
    // Show Callback
    @Override
    public void onAdShow(AdNetworkShowParams params) {
        super.onAdShow(params);
        showInterstitialAd(params);
    }

    private void showInterstitialAd(@NonNull AdNetworkShowParams params) {
        String showLogTag = "AdColonyInterstitial";
        Logger.logInfo(false, showLogTag, "showInterstitialAd() Called.");

        // Null fails the instanceof test too. A response from another network, or none at all,
        // becomes a show error.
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

        // A banner response has a null interstitial and stops here.
        if (adResponse.getInterstitial() == null) {
            String msg = "The Ad Is Null to Show!";
            Logger.logInfo(false, showLogTag, msg);
            reportShowError(new AdNetworkError2(params.getAdNetworkZoneId(), AdNetworkEnum.AD_COLONY, msg));
            return;
        }

        // Expiry is checked before the main-thread hop, so an expired ad is reported as a show
        // error and never shown.
        if (adResponse.getInterstitial().isExpired()) {
            String msg = "The Ad is Expired!";
            Logger.logInfo(false, showLogTag, msg);
            reportShowError(new AdNetworkError2(params.getAdNetworkZoneId(), AdNetworkEnum.AD_COLONY, msg));
            return;
        }

        MainThreadRunner.run(
                () -> showInterstitial(adResponse)
        );

    }

    /**
     * Runs no checks of its own. showInterstitialAd has already ruled out a null or expired
     * interstitial before queueing this call.
     */
    public static void showInterstitial(AdColonyAdResponse adResponse) {
        adResponse.getInterstitial().show();
    }
}
