/*
 * Carries the result of one AppLovin load. Only the field for the loaded format is set, and the
 * show path reads it back through the getters.
 */
package applovin;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;

import app.adnetwork.ActivityHolder;

public class AppLovinAdResponse extends ActivityHolder {

    public AppLovinAdView bannerView;

    public AppLovinAd interstitialAd;

    public AppLovinIncentivizedInterstitial rewardedAd;

    public AppLovinAdView getBannerView() {
        return bannerView;
    }

    public AppLovinAd getInterstitialAd() {
        return interstitialAd;
    }

    public AppLovinIncentivizedInterstitial getRewardedAd() {
        return rewardedAd;
    }

    /**
     * Starts with no activity; each loader calls setActivity after filling the ad field.
     */
    protected AppLovinAdResponse() {
        super(null);
    }
}
