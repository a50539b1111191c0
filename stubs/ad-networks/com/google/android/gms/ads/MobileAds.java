// Stand-in for Google Mobile Ads SDK 19.x (old API) com.google.android.gms.ads.MobileAds (not served): present so the consent managers find the SDK.
package com.google.android.gms.ads;

public class MobileAds {
}
