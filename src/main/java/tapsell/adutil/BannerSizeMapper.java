/*
 * Translates one TapsellPlusBannerType into the size representation each ad network library
 * expects, with one static method per library. Each method is a switch over the types that library
 * supports and returns null for any other type, so callers must handle null when a network has no
 * matching size.
 */
package tapsell.adutil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adcolony.sdk.AdColonyAdSize;
import com.applovin.sdk.AppLovinAdSize;
import com.google.android.gms.ads.AdSize;
import com.mbridge.msdk.out.BannerSize;
import com.unity3d.services.banners.UnityBannerSize;

import ir.tapsell.plus.TapsellPlusBannerType;
import ir.tapsell.sdk.bannerads.TapsellBannerType;

public class BannerSizeMapper {

    /**
     * Returns null for types with no case. Three cases pass a leading integer with zero width and
     * height; the other five pass the banner's own width and height with a shared leading integer.
     */
    public static BannerSize toBannerSize(@NonNull TapsellPlusBannerType tapsellPlusBannerType) {
        switch (tapsellPlusBannerType) {
            case BANNER_250x250:
                return new BannerSize(5, 250, 250);

            case BANNER_320x50:
                return new BannerSize(4, 0, 0);
            case BANNER_300x250:
                return new BannerSize(2, 0, 0);
            case BANNER_320x100:
                return new BannerSize(5, 320, 100);
            case BANNER_320x90:
                return new BannerSize(1, 0, 0);
            case BANNER_468x60:
                return new BannerSize(5, 468, 60);
            case BANNER_728x90:
                return new BannerSize(5, 728, 90);
            case BANNER_160x600:
                return new BannerSize(5, 160, 600);
        }

        return null;
    }

    @Nullable
    public static UnityBannerSize toUnitySize(@NonNull TapsellPlusBannerType tapsellPlusBannerType) {
        switch (tapsellPlusBannerType) {
            case BANNER_320x50:
                return new UnityBannerSize(320, 50);
            case BANNER_468x60:
                return new UnityBannerSize(468, 60);
            case BANNER_728x90:
                return new UnityBannerSize(728, 90);
        }

        return null;
    }

    @Nullable
    public static AdColonyAdSize toAdColonySize(@Nullable TapsellPlusBannerType tapsellPlusBannerType) {
        // The only mapper here that accepts a null type, and it returns null for it.
        if (tapsellPlusBannerType == null)
            return null;

        switch (tapsellPlusBannerType) {
            case BANNER_320x50:
                return AdColonyAdSize.BANNER;
            case BANNER_728x90:
                return AdColonyAdSize.LEADERBOARD;
            case BANNER_300x250:
                return AdColonyAdSize.MEDIUM_RECTANGLE;
            case BANNER_160x600:
                return AdColonyAdSize.SKYSCRAPER;
        }

        return null;
    }

    @Nullable
    public static String toSizeString(@NonNull TapsellPlusBannerType tapsellPlusBannerType) {
        // Produces width*height text for seven types; BANNER_320x90, among others, gives null.
        switch (tapsellPlusBannerType) {
            case BANNER_320x50:
                return "320*50";
            case BANNER_160x600:
                return "160*600";
            case BANNER_728x90:
                return "728*90";
            case BANNER_320x100:
                return "320*100";
            case BANNER_250x250:
                return "250*250";
            case BANNER_300x250:
                return "300*250";
            case BANNER_468x60:
                return "468*60";
        }

        return null;
    }

    @Nullable
    public static AdSize toAdSize(@NonNull TapsellPlusBannerType tapsellPlusBannerType) {
        // Maps to Google Mobile Ads constants, so 320x100 becomes LARGE_BANNER and 468x60 becomes
        // FULL_BANNER.
        switch (tapsellPlusBannerType) {
            case BANNER_320x50:
                return AdSize.BANNER;
            case BANNER_468x60:
                return AdSize.FULL_BANNER;
            case BANNER_728x90:
                return AdSize.LEADERBOARD;
            case BANNER_300x250:
                return AdSize.MEDIUM_RECTANGLE;
            case BANNER_320x100:
                return AdSize.LARGE_BANNER;
        }

        return null;
    }

    @Nullable
    public static TapsellBannerType toTapsellSize(@NonNull TapsellPlusBannerType tapsellPlusBannerType) {
        // Maps onto same-named Tapsell SDK constants for four sizes only.
        switch (tapsellPlusBannerType) {
            case BANNER_320x50:
                return TapsellBannerType.BANNER_320x50;
            case BANNER_250x250:
                return TapsellBannerType.BANNER_250x250;
            case BANNER_300x250:
                return TapsellBannerType.BANNER_300x250;
            case BANNER_320x100:
                return TapsellBannerType.BANNER_320x100;
        }

        return null;
    }

    @Nullable
    public static AppLovinAdSize toAppLovinSize(@NonNull TapsellPlusBannerType tapsellPlusBannerType) {
        // Covers three sizes, mapped to AppLovin's BANNER, MREC and LEADER constants.
        switch (tapsellPlusBannerType) {
            case BANNER_320x50:
                return AppLovinAdSize.BANNER;
            case BANNER_300x250:
                return AppLovinAdSize.MREC;
            case BANNER_728x90:
                return AppLovinAdSize.LEADER;
        }

        return null;
    }
}
