// Stand-in for AppLovin SDK 9.x com.applovin.sdk.AppLovinAdLoadListener (not served).
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
