// Stand-in for Google Mobile Ads SDK 19.x (old API) com.google.android.gms.ads.InterstitialAd (not served; removed in 20.0). A load answers
// onAdFailedToLoad(3 "No fill.") on the main thread; nothing is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * Unlike the SDK, an unset ad unit id never throws here.
     */
    public void loadAd(AdRequest request) {
        AdListener listener = adListener;
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
