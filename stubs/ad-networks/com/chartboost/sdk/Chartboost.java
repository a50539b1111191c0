// Stand-in for Chartboost SDK 8.x com.chartboost.sdk.Chartboost (not served). No ad server can be reached:
// every cache answers didFailToLoad...(NO_AD_FOUND) to the delegate on the main thread; nothing is ever cached.
package com.chartboost.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

public class Chartboost {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static ChartboostDelegate delegate;

    public static void startWithAppId(Context context, String appId, String appSignature) {
    }

    public static void setLoggingLevel(CBLogging.Level level) {
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static ChartboostDelegate getDelegate() {
        return delegate;
    }

    public static void cacheInterstitial(String location) {
        MAIN.post(() -> {
            if (delegate != null) delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
        });
    }

    public static void cacheRewardedVideo(String location) {
        MAIN.post(() -> {
            if (delegate != null) delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
        });
    }

    public static boolean hasInterstitial(String location) {
        return false;
    }

    public static boolean hasRewardedVideo(String location) {
        return false;
    }

    public static void showInterstitial(String location) {
    }

    public static void showRewardedVideo(String location) {
    }
}
