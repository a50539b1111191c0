// Stand-in for Google Mobile Ads SDK 19.x (old API) com.google.android.gms.ads.AdView (not served). No ad server can be reached: a load answers
// onAdFailedToLoad(3 "No fill.") on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * Unlike the SDK, this never throws when size or unit is unset.
     */
    public void loadAd(AdRequest request) {
        AdListener listener = adListener;
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public void destroy() {
        adListener = null;
    }
}
