// Stand-in for Tapsell Plus SDK 2.1.7's AdMob banner response (not served): the loaded AdView of a zone.
package app.admob.banner;

import com.google.android.gms.ads.AdView;

import app.adnetwork.ActivityHolder;

public class AdMobBannerAd extends ActivityHolder {
    private final AdView adView;

    public AdMobBannerAd(AdView adView, String placementId) {
        super(placementId);
        this.adView = adView;
    }

    public AdView getAdView() {
        return adView;
    }
}
