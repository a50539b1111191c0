// Stand-in for Google Mobile Ads SDK 19.x (old API) com.google.android.gms.ads.nativead.NativeAd (not served).
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
