// Stand-in for AdColony SDK 4.x com.adcolony.sdk.AdColonyInterstitial (not served): a loaded interstitial (never filled here).
package com.adcolony.sdk;

public class AdColonyInterstitial {
    /**
     * Always expired and never shown, unlike a filled SDK ad.
     */
    public boolean isExpired() {
        return true;
    }

    public boolean show() {
        return false;
    }
}
