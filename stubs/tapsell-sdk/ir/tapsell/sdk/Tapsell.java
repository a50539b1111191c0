// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.Tapsell (not served): no ad service can be reached, so a request
// answers onNoAdAvailable on the main thread.
package ir.tapsell.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Tapsell {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    static TapsellRewardListener rewardListener;
    private static boolean gdprConsent;

    public static void requestAd(Context context, String zoneId, TapsellAdRequestOptions options,
                                 TapsellAdRequestListener listener) {
        MAIN.post(() -> {
            if (listener != null) listener.onNoAdAvailable();
        });
    }

    public static void setRewardListener(TapsellRewardListener listener) {
        rewardListener = listener;
    }

    public static void setGDPRConsent(boolean consent, Context context) {
        gdprConsent = consent;
    }

    public static boolean getGDPRConsent() {
        return gdprConsent;
    }
}
