// Stand-in for Tapsell Plus SDK 2.1.7 ir.tapsell.plus.model.show.AdNetworkNativeShowParams (not served).
package ir.tapsell.plus.model.show;

import android.app.Activity;
import android.view.ViewGroup;

import app.adnetwork.ActivityHolder;
import app.adnetwork.AdEventListener;

public class AdNetworkNativeShowParams extends AdNetworkStandardShowParams {
    public AdNetworkNativeShowParams(Activity activity, String adNetworkZoneId, ActivityHolder adResponse,
                                     AdEventListener showCallback, ViewGroup adContainer) {
        super(activity, adNetworkZoneId, adResponse, showCallback, adContainer);
    }
}
