/*
 * Connects AppLovin to the ad-network framework. Construction tags the adapter as APPLOVIN and
 * starts the SDK with the configured key. Each register call pairs a zone id with a per-format
 * adapter for interstitial, rewarded video or banner, and that adapter later loads and shows ads
 * for the zone. The request and show gates refuse when the AppLovin settings class cannot be found
 * at runtime, so a build without the AppLovin library still runs.
 */
package applovin;

import android.app.Activity;
import android.content.Context;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.show.ShowParameter;
import ir.tapsell.plus.Logger;
import ir.tapsell.plus.SdkUtils;

import app.adnetwork.AdNetworkAdapter;
import app.adnetwork.AdNetworkListener;
import config.AdConfig;
import report.ErrorReporter;

public class AppLovinAdapter extends AdNetworkAdapter {
    public AppLovinAdapter(Context context) {
        setAdNetwork(AdNetworkEnum.APPLOVIN);
        // This runs during construction. A missing library or an unusable key only skips SDK
        // startup, and the returned instance is not kept.
        initializeSdk(context, AdConfig.getInstance().settings.appLovinId);
    }


    @Override
    public void registerInterstitial(String adNetworkZoneId) {
        // Base registration runs first, then the zone adapter is attached; all three formats
        // follow this order.
        super.registerInterstitial(adNetworkZoneId);
        addZoneAdapter(adNetworkZoneId, new AppLovinInterstitialAdapter());
    }

    @Override
    public void registerRewardedVideo(String adNetworkZoneId) {
        super.registerRewardedVideo(adNetworkZoneId);
        addZoneAdapter(adNetworkZoneId, new AppLovinRewardedVideoAdapter());
    }

    @Override
    public void registerBanner(String adNetworkZoneId) {
        super.registerBanner(adNetworkZoneId);
        addZoneAdapter(adNetworkZoneId, new AppLovinBannerAdapter());
    }

    /**
     * Returns null without starting anything when the library class is absent or the key fails the
     * isNullOrEmpty check. Otherwise it gets the SDK instance for that key and initializes it.
     */
    public AppLovinSdk initializeSdk(Context context, String sdkKey) {
        Logger.logInfo(false, "AppLovinImp", "initialize");
        if (!SdkUtils.isClassAvailable("com.applovin.sdk.AppLovinSdkSettings")) {
            Logger.logError("AppLovinImp", "applovin imp error");
            return null;
        }
        if (SdkUtils.isNullOrEmpty(sdkKey)) {
            return null;
        }
        AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(sdkKey, new AppLovinSdkSettings(), context);
        appLovinSdk.initializeSdk();
        return appLovinSdk;
    }


    @Override
    public boolean canRequestAd(Activity activity, AdRequestParameters adProvider, AdNetworkListener adNetworkListener) {
        if (!SdkUtils.isClassAvailable("com.applovin.sdk.AppLovinSdkSettings")) {
            Logger.logError("AppLovinImp", "applovin imp error");
            return false;
        }
        return true;
    }

    @Override
    public boolean canShowAd(Activity activity, ShowParameter showParameter) {
        // Unlike canRequestAd, a missing library here is also sent to ErrorReporter under
        // PLUS_SHOW_ERROR.
        if (!SdkUtils.isClassAvailable("com.applovin.sdk.AppLovinSdkSettings")) {
            Logger.logError("AppLovinImp", "applovin imp error");
            ErrorReporter.report(activity, "applovin imp error", "PLUS_SHOW_ERROR");
            return false;
        }
        return true;
    }



}
