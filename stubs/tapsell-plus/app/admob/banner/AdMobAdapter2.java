// Stand-in for Tapsell Plus SDK 2.1.7's AdMob network adapter (not served). Only the tree's standard-banner zone
// adapter exists, so AdMob serves standard banners; its AdRequest carries the consent (npa) of AdMobGdprManager.
package app.admob.banner;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import app.adnetwork.AdNetworkAdapter;
import ir.tapsell.plus.model.AdNetworkEnum;

public class AdMobAdapter2 extends AdNetworkAdapter {
    public AdMobAdapter2(Context context) {
        setAdNetwork(AdNetworkEnum.AD_MOB);
    }

    @Override
    public void createStandardBannerAdapter(String zoneId) {
        super.createStandardBannerAdapter(zoneId);
        putAdapter(zoneId, new AdMobStandardBannerAdapter((AdRequest) getNetworkConfig().getOptions()));
    }
}
