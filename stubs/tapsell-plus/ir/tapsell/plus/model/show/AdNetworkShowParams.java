// Stand-in for Tapsell Plus SDK 2.1.7 ir.tapsell.plus.model.show.AdNetworkShowParams (not served): a zone
// adapter's show (activity, zone, the loaded response, the show callback).
package ir.tapsell.plus.model.show;

import android.app.Activity;

import app.adnetwork.ActivityHolder;
import app.adnetwork.AdEventListener;
import app.adnetwork.AdZoneId;
import ir.tapsell.plus.model.SdkPlatformEnum;

public class AdNetworkShowParams {
    private final Activity activity;
    private final String adNetworkZoneId;
    private final ActivityHolder adResponse;
    private final AdEventListener showCallback;

    public AdNetworkShowParams(Activity activity, String adNetworkZoneId, ActivityHolder adResponse,
                               AdEventListener showCallback) {
        this.activity = activity;
        this.adNetworkZoneId = adNetworkZoneId;
        this.adResponse = adResponse;
        this.showCallback = showCallback;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAdNetworkZoneId() {
        return adNetworkZoneId;
    }

    public AdZoneId getAdZoneId() {
        return new AdZoneId(adNetworkZoneId);
    }

    public ActivityHolder getAdResponse() {
        return adResponse;
    }

    public AdEventListener getAdNetworksShowCallback() {
        return showCallback;
    }

    public SdkPlatformEnum getSdkPlatform() {
        return SdkPlatformEnum.Android;
    }
}
