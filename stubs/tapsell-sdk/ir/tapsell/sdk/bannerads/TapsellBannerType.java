// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.bannerads.TapsellBannerType (not served): banner sizes.
package ir.tapsell.sdk.bannerads;

public enum TapsellBannerType {
    BANNER_320x50, BANNER_320x100, BANNER_250x250, BANNER_300x250
}
