/*
 * Registers AdColony as an ad network and builds one loader per zone for each format:
 * interstitial, rewarded video and standard banner. Each create method runs the base adapter
 * first. It then reads the network config's options as AdColonyAppOptions, stores them in
 * appOptions, and registers the matching loader under the zone id. canRequest and canShow refuse
 * use of the network when the AdColony SDK class is absent at runtime.
 */
package app.ads.adcolony;

import android.app.Activity;

import com.adcolony.sdk.AdColonyAppOptions;

import app.adnetwork.AdNetworkAdapter;
import app.adnetwork.AdNetworkListener;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.show.ShowParameter;
import ir.tapsell.plus.Logger;
import ir.tapsell.plus.SdkUtils;
import network.WebServices;

public class AdColonyNetwork extends AdNetworkAdapter {

    /**
     * Overwritten by each create call; each loader keeps the reference it was constructed with.
     */
    public AdColonyAppOptions appOptions;

    public AdColonyNetwork() {
        setAdNetworkEnum(AdNetworkEnum.AD_COLONY);
    }

    @Override
    public void createInterstitialAdapter(String zoneId) {
        super.createInterstitialAdapter(zoneId);
        // The cast throws ClassCastException if the config holds options of another type.
        appOptions = (AdColonyAppOptions)this.getNetworkConfig().getOptions();
        putAdapter(zoneId, new AdColonyInterstitialLoader(appOptions));
    }

    @Override
    public void createRewardedVideoAdapter(String zoneId) {
        super.createRewardedVideoAdapter(zoneId);
        appOptions = (AdColonyAppOptions) this.getNetworkConfig().getOptions();
        putAdapter(zoneId, new AdColonyRewardedVideoLoader(appOptions));
    }

    @Override
    public void createStandardBannerAdapter(String zoneId) {
        super.createStandardBannerAdapter(zoneId);
        appOptions = (AdColonyAppOptions) this.getNetworkConfig().getOptions();
        putAdapter(zoneId, new AdColonyBannerLoader(appOptions));
    }

    @Override
    public boolean canRequest(Activity activity, AdRequestParameters adRequestDto, AdNetworkListener listener) {
        // The lookup is by class name, so a build without the AdColony SDK is refused here instead
        // of failing on a missing class later.
        if (!SdkUtils.isClassAvailable("com.adcolony.sdk.AdColony")) {
            Logger.logError("AdColonyImp", "adcolony imp error");
            return false;
        }
        return true;
    }

    @Override
    public boolean canShow(Activity activity, ShowParameter showParameter) {
        if (!SdkUtils.isClassAvailable("com.adcolony.sdk.AdColony")) {
            Logger.logError("AdColonyImp", "adcolony imp error");
            // Only the show check sends an error report; the request check just logs and returns
            // false.
            WebServices.sendErrorReport(activity, "adcolony imp error", "PLUS_SHOW_ERROR");
            return false;
        }
        return true;
    }

}
