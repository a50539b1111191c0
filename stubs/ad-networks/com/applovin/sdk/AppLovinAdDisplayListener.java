// Stand-in for AppLovin SDK 9.x com.applovin.sdk.AppLovinAdDisplayListener (not served).
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
