// Stand-in for the Adivery SDK's banner listener (com.adivery.sdk.AdiveryAdListener), which no
// registry serves.
package com.adivery.sdk;

public abstract class AdiveryAdListener {

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onError(String reason) {
    }
}
