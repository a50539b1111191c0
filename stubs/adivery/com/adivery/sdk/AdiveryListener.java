// Stand-in for the Adivery SDK's global ad listener (com.adivery.sdk.AdiveryListener), which no
// registry serves. Callers override only what they need; the SDK reports failures through onError.
package com.adivery.sdk;

public abstract class AdiveryListener {

    public void onInterstitialAdLoaded(String placementId) {
    }

    public void onInterstitialAdClosed(String placementId) {
    }

    public void onError(String placementId, String reason) {
    }
}
