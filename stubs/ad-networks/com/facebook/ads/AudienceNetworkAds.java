// Stand-in for Facebook Audience Network com.facebook.ads.AudienceNetworkAds (not served): present so the consent
// manager finds the SDK.
package com.facebook.ads;

public class AudienceNetworkAds {
}
