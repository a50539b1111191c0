/*
 * Connects the Chartboost network to the mediation layer: the constructor tags this adapter and
 * starts the SDK with the app id and signature from the shared config. Each interstitial or
 * rewarded zone gets its own wrapper object, stored under its zone id. Requests and shows are
 * gated by the same two classpath checks; a failed show check also sends an error report.
 */
package chartboost.adapter;

import android.app.Activity;
import android.content.Context;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;

import ir.tapsell.plus.ClassUtils;
import ir.tapsell.plus.Logger;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.show.ShowParameter;

import app.adnetwork.AdNetworkAdapter;
import app.adnetwork.AdNetworkListener;

import config.AdConfig;

import network.WebServices;

public class ChartboostAdapter extends AdNetworkAdapter {

    public ChartboostAdapter(Context context) {
        setAdNetwork(AdNetworkEnum.CHARTBOOST);
        // initSdk runs from the constructor, so the id and signature are read from AdConfig once
        // per adapter instance; it is final so no subclass can change what the constructor runs.
        initSdk(context, AdConfig.getInstance().settings.chartBoostId, AdConfig.getInstance().settings.chartBoostSig);
    }

    @Override
    public void initInterstitial(String zoneId) {
        super.initInterstitial(zoneId);
        // The new wrapper installs its own delegate as the SDK-wide one in its constructor, so the
        // most recently initialised zone receives callbacks until a show reinstalls another.
        putAdapter(zoneId, new ChartboostInterstitial());
    }

    @Override
    public void initRewardedVideo(String zoneId) {
        super.initRewardedVideo(zoneId);
        putAdapter(zoneId, new ChartboostRewardedVideo());
    }

    // The SDK is only started when both Chartboost and the advertising id client are on the classpath
    public final void initSdk(Context context, String applicationID, String applicationSignature) {
        if (ClassUtils.isClassAvailable("com.google.android.gms.ads.identifier.AdvertisingIdClient")
                && ClassUtils.isClassAvailable("com.chartboost.sdk.Chartboost")) {
            Logger.logInfo(false, "ChartBoostImp", "initialize");
            Chartboost.startWithAppId(context, applicationID, applicationSignature);
            // Logging is raised only after startWithAppId and only when Logger.debugEnabled is
            // set; otherwise the SDK's default level stays.
            enableLogging();
        } else
            Logger.logError("ChartBoostImp", "chartboost imp error");
    }

    public final void enableLogging() {
        if (Logger.debugEnabled)
            Chartboost.setLoggingLevel(CBLogging.Level.ALL);
    }

    @Override
    public boolean canRequestAd(Activity activity, AdRequestParameters adRequest, AdNetworkListener adNetworkListener) {
        // Uses the same classpath test as initSdk; returning false keeps the request away from
        // Chartboost classes that are absent.
        if (ClassUtils.isClassAvailable("com.google.android.gms.ads.identifier.AdvertisingIdClient")
                && ClassUtils.isClassAvailable("com.chartboost.sdk.Chartboost")) {
            return true;
        } else {
            Logger.logError("ChartBoostImp", "chartboost imp error");
            return false;
        }
    }

    @Override
    public boolean canShowAd(Activity activity, ShowParameter showParameter) {
        if (ClassUtils.isClassAvailable("com.google.android.gms.ads.identifier.AdvertisingIdClient")
                && ClassUtils.isClassAvailable("com.chartboost.sdk.Chartboost")) {
            return true;
        } else {
            Logger.logError("ChartBoostImp", "chartboost imp error");
            // Unlike canRequestAd, a failed show check is also sent to the server, tagged as a
            // show error.
            WebServices.sendErrorReport(activity, "chartboost imp error", "PLUS_SHOW_ERROR");
            return false;
        }
    }

}
