// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.models.AdTypeEnum (not served).
package ir.tapsell.sdk.models;

public enum AdTypeEnum {
    REWARDED_VIDEO, INTERSTITIAL_BANNER, NATIVE_BANNER, NATIVE_VIDEO, STANDARD_BANNER
}
