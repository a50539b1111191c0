// Stand-in for AppLovin SDK 9.x com.applovin.sdk.AppLovinAdVideoPlaybackListener (not served).
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {
    void videoPlaybackBegan(AppLovinAd ad);

    void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched);
}
