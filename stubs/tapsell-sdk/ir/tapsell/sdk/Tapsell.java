// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.Tapsell (not served). A request goes as the SDK's does: its crash
// reporter is installed once, the user and device data are collected (app.telemetry2.UserInfoHolder) and the request
// parameters built (app.ads.request.AdRequest2, app.telemetry2.ParamsBuilder); the Tapsell ad service cannot be
// reached, so the request answers onNoAdAvailable on the main thread.
package ir.tapsell.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import app.ads.request.AdRequest2;
import app.logging.SdkLogger;
import app.telemetry2.ParamsBuilder;
import app.telemetry2.UserInfoHolder;
import crashreport.SentryManager;
import ir.tapsell.sdk.models.AdTypeEnum;
import ir.tapsell.sdk.models.CacheTypeEnum;
import ir.tapsell.sdk.models.SdkPlatformEnum;

public class Tapsell {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    static TapsellRewardListener rewardListener;
    private static boolean crashReporterInstalled;

    public static void requestAd(Context context, String zoneId, TapsellAdRequestOptions options,
                                 TapsellAdRequestListener listener) {
        Context appContext = context.getApplicationContext();
        if (!crashReporterInstalled) {
            crashReporterInstalled = true;
            SentryManager.getInstance().init(appContext);
        }
        UserInfoHolder.init(appContext, c.G().D());
        UserInfoHolder.getInstance().collectInfo();
        AdRequest2 request = new AdRequest2.AdRequestBuilder()
                .setZoneId(zoneId)
                .setAdType(AdTypeEnum.REWARDED_VIDEO)
                .setCacheType(options != null && options.getCacheType() == TapsellAdRequestOptions.CACHE_TYPE_CACHED
                        ? CacheTypeEnum.CACHED : CacheTypeEnum.STREAMED)
                .setSdkPlatform(SdkPlatformEnum.Android)
                .setListener(listener)
                .setExtras(new HashMap<>())
                .build();
        Map<String, String> params = ParamsBuilder.buildParams(request.getExtras());
        SdkLogger.log(false, "Tapsell", "request " + zoneId + " with " + params.keySet());
        MAIN.post(() -> {
            if (request.getListener() != null) request.getListener().onNoAdAvailable();
        });
    }

    public static void setRewardListener(TapsellRewardListener listener) {
        rewardListener = listener;
    }

    public static void setGDPRConsent(boolean consent, Context context) {
        c.G().consent = consent;
    }
}
