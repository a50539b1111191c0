// Stand-in for Adivery SDK 4.x com.adivery.sdk.AdiveryNativeCallback (not served): a native ad request's callback.
package com.adivery.sdk;

public abstract class AdiveryNativeCallback {
    public void onAdLoaded(Object nativeAd) {
    }

    public void onAdLoadFailed(String reason) {
    }
}
