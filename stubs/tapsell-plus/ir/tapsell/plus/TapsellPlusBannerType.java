// Stand-in for Tapsell Plus SDK 2.1.7 ir.tapsell.plus.TapsellPlusBannerType (not served): standard banner sizes.
package ir.tapsell.plus;

public enum TapsellPlusBannerType {
    BANNER_320x50, BANNER_320x90, BANNER_320x100, BANNER_250x250, BANNER_300x250, BANNER_468x60, BANNER_728x90, BANNER_160x600
}
