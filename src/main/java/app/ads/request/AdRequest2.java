package app.ads.request;

import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.models.AdTypeEnum;
import ir.tapsell.sdk.models.CacheTypeEnum;
import ir.tapsell.sdk.models.SdkPlatformEnum;

import java.util.HashMap;

/**
 * Immutable-looking request holder, but every field is public and assignable. Values are stored as
 * given, with no null checks, so unset builder fields arrive as null.
 */
public class AdRequest2 {

    public String zoneId;
    public AdTypeEnum adType;
    public TapsellAdRequestListener listener;
    public CacheTypeEnum cacheType;
    public SdkPlatformEnum sdkPlatform;
    public HashMap<String, String> extras;

    public AdRequest2(String zoneId, AdTypeEnum adType, TapsellAdRequestListener listener,
                      CacheTypeEnum cacheType, SdkPlatformEnum sdkPlatform, HashMap<String, String> extras) {
        this.zoneId = zoneId;
        this.adType = adType;
        this.listener = listener;
        this.cacheType = cacheType;
        this.sdkPlatform = sdkPlatform;
        // The extras map is stored by reference, so later changes by the caller show through here.
        this.extras = extras;
    }

    public TapsellAdRequestListener getListener() {
        return listener;
    }

    public AdTypeEnum getAdType() {
        return adType;
    }

    public CacheTypeEnum getCacheType() {
        return cacheType;
    }

    public HashMap<String, String> getExtras() {
        return extras;
    }

    public SdkPlatformEnum getSdkPlatform() {
        return sdkPlatform;
    }

    public String getZoneId() {
        return zoneId;
    }

    /**
     * Setters can be called in any order and repeated; the last value wins. Fields never set stay
     * null.
     */
    public static class AdRequestBuilder {

        public String zoneId;
        public AdTypeEnum adType;
        public TapsellAdRequestListener listener;
        public CacheTypeEnum cacheType;
        public SdkPlatformEnum sdkPlatform;
        public HashMap<String, String> extras;

        public AdRequestBuilder setListener(TapsellAdRequestListener listener) {
            this.listener = listener;
            return this;
        }

        public AdRequestBuilder setAdType(AdTypeEnum adType) {
            this.adType = adType;
            return this;
        }

        public AdRequestBuilder setCacheType(CacheTypeEnum cacheType) {
            this.cacheType = cacheType;
            return this;
        }

        public AdRequestBuilder setSdkPlatform(SdkPlatformEnum sdkPlatform) {
            this.sdkPlatform = sdkPlatform;
            return this;
        }

        public AdRequestBuilder setZoneId(String zoneId) {
            this.zoneId = zoneId;
            return this;
        }

        public AdRequestBuilder setExtras(HashMap<String, String> extras) {
            this.extras = extras;
            return this;
        }


        /**
         * Builds without validation; zone id, ad type and listener may all be null here.
         */
        public AdRequest2 build() {
            return new AdRequest2(zoneId,
                    adType,
                    listener,
                    cacheType,
                    sdkPlatform,
                    extras);
        }

    }
}
