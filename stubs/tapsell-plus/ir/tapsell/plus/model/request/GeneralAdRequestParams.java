// Stand-in for Tapsell Plus SDK 2.1.7 ir.tapsell.plus.model.request.GeneralAdRequestParams (not served): a zone
// adapter's request (activity, the network's zone id, the zone's extra params).
package ir.tapsell.plus.model.request;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class GeneralAdRequestParams {
    private final Activity activity;
    private final String adNetworkZoneId;
    private final Map<String, String> extraParams;

    public GeneralAdRequestParams(Activity activity, String adNetworkZoneId, Map<String, String> extraParams) {
        this.activity = activity;
        this.adNetworkZoneId = adNetworkZoneId;
        this.extraParams = extraParams != null ? extraParams : new HashMap<>();
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAdNetworkZoneId() {
        return adNetworkZoneId;
    }

    public Map<String, String> getExtraParams() {
        return extraParams;
    }
}
