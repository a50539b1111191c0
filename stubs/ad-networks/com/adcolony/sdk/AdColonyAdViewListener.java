// Stand-in for AdColony SDK 4.x com.adcolony.sdk.AdColonyAdViewListener (not served).
package com.adcolony.sdk;

public abstract class AdColonyAdViewListener {
    public abstract void onRequestFilled(AdColonyAdView ad);

    public void onRequestNotFilled(AdColonyZone zone) {
    }
}
