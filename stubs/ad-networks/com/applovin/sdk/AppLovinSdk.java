// Stand-in for AppLovin SDK 9.x com.applovin.sdk.AppLovinSdk (not served). No ad server can be reached: every
// load answers failedToReceiveAd(204) (no fill) on the main thread.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    public static final int NO_FILL = 204;
    private static AppLovinSdk instance;
    private final String sdkKey;

    private AppLovinSdk(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        if (instance == null) instance = new AppLovinSdk(sdkKey);
        return instance;
    }

    /**
     * Null until the keyed overload runs; the SDK reads the manifest key.
     */
    public static synchronized AppLovinSdk getInstance(Context context) {
        return instance;
    }

    public void initializeSdk() {
    }

    public AppLovinAdService getAdService() {
        return new AppLovinAdService();
    }

    public static void noFill(AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.failedToReceiveAd(NO_FILL));
    }

    public static class AppLovinAdService {
        public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
            noFill(listener);
        }
    }
}
