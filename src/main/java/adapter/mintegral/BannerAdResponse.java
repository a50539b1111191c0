/*
 * Holds a loaded Mintegral banner view so it can pass from the banner request to the show step.
 */
package adapter.mintegral;

import com.mbridge.msdk.out.MBBannerView;

import app.adnetwork.ActivityHolder;

public class BannerAdResponse extends ActivityHolder {
    public MBBannerView banner;

    public MBBannerView getBanner() {
        return banner;
    }

    protected BannerAdResponse() {
        super(null);
    }
}
