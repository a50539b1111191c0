// Stand-in for AppLovin SDK 9.x com.applovin.sdk.AppLovinAdClickListener (not served).
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
