// Stand-in for Tapsell Plus SDK 2.1.7 ir.tapsell.plus.model.request.StandardBannerAdRequestParams (not served).
package ir.tapsell.plus.model.request;

import android.app.Activity;

import java.util.Map;

import ir.tapsell.plus.TapsellPlusBannerType;

public class StandardBannerAdRequestParams extends GeneralAdRequestParams {
    private final TapsellPlusBannerType bannerType;

    public StandardBannerAdRequestParams(Activity activity, String adNetworkZoneId, Map<String, String> extraParams,
                                         TapsellPlusBannerType bannerType) {
        super(activity, adNetworkZoneId, extraParams);
        this.bannerType = bannerType;
    }

    public TapsellPlusBannerType getTapsellPlusBannerType() {
        return bannerType;
    }
}
