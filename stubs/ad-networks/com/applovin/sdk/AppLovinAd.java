// Stand-in for AppLovin SDK 9.x com.applovin.sdk.AppLovinAd (not served): a loaded ad.
package com.applovin.sdk;

public interface AppLovinAd {
}
