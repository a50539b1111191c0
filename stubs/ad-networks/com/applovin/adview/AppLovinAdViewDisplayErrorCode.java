// Stand-in for AppLovin SDK 9.x com.applovin.adview.AppLovinAdViewDisplayErrorCode (not served).
package com.applovin.adview;

public enum AppLovinAdViewDisplayErrorCode {
    UNSPECIFIED
}
