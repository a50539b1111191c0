// Stand-in for AppLovin SDK 9.x com.applovin.sdk.AppLovinSdkSettings (not served).
package com.applovin.sdk;

public class AppLovinSdkSettings {
}
