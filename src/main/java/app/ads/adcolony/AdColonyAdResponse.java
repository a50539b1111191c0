/*
 * Carries one AdColony load result, either a banner view or an interstitial, read back through the
 * getters. Loaders attach the activity with setActivity because the constructor passes null.
 */
package app.ads.adcolony;

import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyInterstitial;

import app.adnetwork.ActivityHolder;

public class AdColonyAdResponse extends ActivityHolder {

    public AdColonyInterstitial interstitial;
    public AdColonyAdView adView;

    public AdColonyAdView getAdView() {
        return adView;
    }

    public AdColonyInterstitial getInterstitial() {
        return interstitial;
    }

    protected AdColonyAdResponse() {
        super(null);
    }

}
