/*
 * Loads and shows AppLovin standard banners. A request checks for an SDK instance and a supported
 * size, then builds an AppLovinAdView on the main thread. That view's load listener wraps the view
 * in an AppLovinAdResponse and returns it as the filled request. Showing takes that response,
 * again on the main thread, and adds the view to the caller's empty container; clearing a
 * container destroys the view it held.
 */
package applovin;

import android.view.View;
import android.view.ViewGroup;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;
import ir.tapsell.plus.Logger;
import ir.tapsell.plus.MainThreadRunner;

import java.util.concurrent.atomic.AtomicInteger;

import app.adnetwork.AdNetworkError2;
import app.adnetwork.ActivityHolder;
import app.adnetwork.AdZoneId;
import app.adnetwork.ActivityEventListener;
import tapsell.adutil.BannerSizeMapper;
import app.ads.BannerAdNetwork;

public class AppLovinBannerAdapter extends BannerAdNetwork {


    @Override
    public void onBannerRequest(StandardBannerAdRequestParams params, ActivityEventListener listener) {
        super.onBannerRequest(params, listener);
        Logger.logInfo(false, "AppLovinStandardBanner", "requestStandardBannerAd() Called.");
        // Without an SDK instance the request ends with an error callback before any view is
        // created.
        AppLovinSdk sdk = AppLovinSdk.getInstance(params.getActivity());
        if (sdk == null) {
            Logger.logError("AppLovinStandardBanner", "sdk not initialized");
            onRequestError(new AdNetworkError2(params.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, "sdk not initialized"));
            return;
        }
        // BannerSizeMapper returns null for banner types AppLovin does not support, which ends the
        // request with an error instead of loading.
        AppLovinAdSize appLovinAdSize = BannerSizeMapper.toAppLovinSize(params.getTapsellPlusBannerType());
        if (appLovinAdSize == null) {
            Logger.logError("AppLovinStandardBanner", "This Banner Size is not Valid for AppLovin!");
            onRequestError(new AdNetworkError2(params.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, "This Banner Size is not Valid for AppLovin!"));
            return;
        }
        // View creation and loading are posted to the main thread through MainThreadRunner; the
        // checks above run on the calling thread.
        MainThreadRunner.run(() -> loadBanner(sdk, appLovinAdSize, params));
    }

    @Override
    public void onBannerShow(AdNetworkStandardShowParams params) {
        super.onBannerShow(params);

        // The cast expects the response from this adapter's own load; attachBanner then rejects a
        // null response or one with no view.
        AppLovinAdResponse adResponse = (AppLovinAdResponse) params.getAdResponse();
        MainThreadRunner.run(() -> attachBanner(adResponse, params));

    }
    @Override
    public void clearContainer(ActivityHolder activityHolder, ViewGroup adContainer) {
        super.clearContainer(activityHolder, adContainer);
        // Only AppLovin responses own a banner view, so other holder types get only the base
        // clearing.
        if (activityHolder instanceof AppLovinAdResponse)
            ((AppLovinAdResponse) activityHolder).getBannerView().destroy();
    }

    private void loadBanner(AppLovinSdk sdk, AppLovinAdSize appLovinAdSize, StandardBannerAdRequestParams params) {
        AppLovinAdView adView = new AppLovinAdView(sdk, appLovinAdSize,
                params.getAdNetworkZoneId(), params.getActivity());
        // A generated id gives the view its own id before it is added to a container.
        adView.setId(newViewId());
        adView.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                // Each fill makes a new response that carries the view itself rather than the
                // AppLovinAd, because showing attaches the view.
                AppLovinAdResponse adResponse = new AppLovinAdResponse();
                adResponse.bannerView = adView;
                adResponse.setActivity(params.getActivity());
                onBannerRequestFilled(params, adResponse);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                // The numeric AppLovin code survives only as text in the error message.
                onRequestError(new AdNetworkError2(params.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, "errorCode: " + errorCode));
            }
        });
        // Display and fullscreen events are ignored; only a display failure is forwarded, as a
        // show error.
        adView.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {
            }

            @Override
            public void adHidden(AppLovinAd ad) {
            }
        });
        adView.setAdViewEventListener(new AppLovinAdViewEventListener() {
            @Override
            public void adOpenedFullscreen(AppLovinAd ad, AppLovinAdView adView) {

            }

            @Override
            public void adClosedFullscreen(AppLovinAd ad, AppLovinAdView adView) {

            }

            @Override
            public void adLeftApplication(AppLovinAd ad, AppLovinAdView adView) {

            }

            @Override
            public void adFailedToDisplay(AppLovinAd ad, AppLovinAdView adView, AppLovinAdViewDisplayErrorCode appLovinAdViewDisplayErrorCode) {
                onShowError(new AdNetworkError2(params.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, "adFailedToDisplay: " + appLovinAdViewDisplayErrorCode));
            }
        });

        // All listeners are set before the load starts, so the first result reaches them.
        adView.loadNextAd();
    }

    private void attachBanner(AppLovinAdResponse adResponse, AdNetworkStandardShowParams params) {
        if (adResponse == null || adResponse.getBannerView() == null) {
            AdNetworkError2 adNetworkError2 = new AdNetworkError2(params.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, "Banner is not Ready!");
            onShowError(adNetworkError2);
            return;
        }

        // A container that already has any child is refused, not replaced, so the caller must
        // clear it first. On success the zone is reported opened and the adapter is marked loaded.
        if (params.getAdContainer().getChildCount() == 0) {
            params.getAdContainer().addView(adResponse.getBannerView());
            onAdOpened(new AdZoneId(params.getAdNetworkZoneId()));
            setLoaded(true);
        } else {
            AdNetworkError2 adNetworkError2 = new AdNetworkError2(params.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, "adContainer should not have child!");
            onShowError(adNetworkError2);
        }
    }

    public static final AtomicInteger idCounter = new AtomicInteger(1);

    /**
     * Delegates to View.generateViewId, which returns ids that do not clash with ids generated for
     * layouts.
     */
    public static int newViewId() {
        return View.generateViewId();
    }


}
