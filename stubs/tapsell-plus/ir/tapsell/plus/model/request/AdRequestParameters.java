// Stand-in for Tapsell Plus SDK 2.1.7 ir.tapsell.plus.model.request.AdRequestParameters (not served): what the
// app asked for (placement, ad type, banner size).
package ir.tapsell.plus.model.request;

import ir.tapsell.plus.TapsellPlusBannerType;
import ir.tapsell.plus.model.AdTypeEnum;

public class AdRequestParameters {
    private final String zoneId;
    private final AdTypeEnum adType;
    private final TapsellPlusBannerType bannerType;

    public AdRequestParameters(String zoneId, AdTypeEnum adType, TapsellPlusBannerType bannerType) {
        this.zoneId = zoneId;
        this.adType = adType;
        this.bannerType = bannerType;
    }

    public String getZoneId() {
        return zoneId;
    }

    public AdTypeEnum getAdType() {
        return adType;
    }

    public TapsellPlusBannerType getBannerType() {
        return bannerType;
    }
}
