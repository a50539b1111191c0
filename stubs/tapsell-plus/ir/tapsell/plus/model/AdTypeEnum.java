// Stand-in for Tapsell Plus SDK 2.1.7 ir.tapsell.plus.model.AdTypeEnum (not served).
package ir.tapsell.plus.model;

public enum AdTypeEnum {
    INTERSTITIAL, REWARDED_VIDEO, STANDARD_BANNER, NATIVE
}
