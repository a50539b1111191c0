// Stand-in for the Adivery ad SDK's entry point (com.adivery.sdk.Adivery), which no registry serves.
// No ad service can be reached: an interstitial request ends in the SDK's error callback, posted
// on the main thread, and no placement is ever loaded.
package com.adivery.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class Adivery {

    static final String TAG = "Adivery";
    static final String NO_AD = "No ad available: the ad service cannot be reached";

    private static final List<AdiveryListener> listeners = new ArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static boolean loggingEnabled;

    private Adivery() {
    }

    public static void configure(Application app, String id) {
        log("configured " + id);
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static void addGlobalListener(AdiveryListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void prepareInterstitialAd(Context context, final String placementId) {
        log("interstitial requested for " + placementId);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyError(placementId, NO_AD);
            }
        });
    }

    /** Nothing is ever loaded here, since no request can reach the ad service. */
    public static boolean isLoaded(String placementId) {
        return false;
    }

    public static void showAd(final String placementId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyError(placementId, "Ad is not loaded");
            }
        });
    }

    static void notifyError(String placementId, String reason) {
        log(placementId + ": " + reason);
        for (AdiveryListener listener : new ArrayList<>(listeners)) {
            listener.onError(placementId, reason);
        }
    }

    static void log(String message) {
        if (loggingEnabled) {
            Log.d(TAG, message);
        }
    }
}
