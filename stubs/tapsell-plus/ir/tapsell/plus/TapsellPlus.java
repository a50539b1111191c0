// Stand-in for Tapsell Plus SDK 2.1.7 ir.tapsell.plus.TapsellPlus (not served): the public facade the app calls.
// No ad service can be reached: a request ends in AdRequestCallback.error, a show of an unknown response in onError,
// both posted to the main thread.
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import ir.tapsell.plus.model.TapsellPlusErrorModel;

public class TapsellPlus {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean gdprConsent;

    public static void initialize(Context context, String appKey) {
    }

    public static void setGDPRConsent(Context context, boolean consent) {
        gdprConsent = consent;
    }

    public static void showGDPRDialog(Activity activity) {
    }

    public static AdHolder createAdHolder(Activity activity, ViewGroup container, int layoutId) {
        return new AdHolder(container, layoutId);
    }

    public static void requestInterstitialAd(Activity activity, String zoneId, AdRequestCallback callback) {
        noFill(zoneId, callback);
    }

    public static void requestRewardedVideoAd(Activity activity, String zoneId, AdRequestCallback callback) {
        noFill(zoneId, callback);
    }

    public static void requestNativeAd(Activity activity, String zoneId, AdRequestCallback callback) {
        noFill(zoneId, callback);
    }

    public static void requestStandardBannerAd(Activity activity, String zoneId, TapsellPlusBannerType bannerType,
                                               AdRequestCallback callback) {
        noFill(zoneId, callback);
    }

    public static void showInterstitialAd(Activity activity, String responseId, AdShowListener listener) {
        notReady(responseId, listener);
    }

    public static void showRewardedVideoAd(Activity activity, String responseId, AdShowListener listener) {
        notReady(responseId, listener);
    }

    public static void showStandardBannerAd(Activity activity, String responseId, ViewGroup container,
                                            AdShowListener listener) {
        notReady(responseId, listener);
    }

    public static void showNativeAd(Activity activity, String responseId, AdHolder adHolder, AdShowListener listener) {
        notReady(responseId, listener);
    }

    private static void noFill(String zoneId, AdRequestCallback callback) {
        MAIN.post(() -> {
            if (callback != null) callback.error("No ad available for zone " + zoneId);
        });
    }

    private static void notReady(String responseId, AdShowListener listener) {
        MAIN.post(() -> {
            if (listener != null) listener.onError(new TapsellPlusErrorModel(responseId, "No ad is ready for " + responseId));
        });
    }
}
