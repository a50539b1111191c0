// Stand-in for Tapsell Plus SDK 2.1.7's UnityAds network adapter (not served). The tree has no zone adapters for
// UnityAds, and the SDK's own classes (com.unity3d.ads.UnityAds) are not on the class path, so every request and show is refused
// with "unityads imp error", as the tree's adapters do for a missing SDK.
package adapter.unityads;

import android.app.Activity;
import android.content.Context;

import app.adnetwork.AdNetworkAdapter;
import app.adnetwork.AdNetworkListener;
import ir.tapsell.plus.Logger;
import ir.tapsell.plus.SdkUtils;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.show.ShowParameter;

public class UnityAdsAdapter extends AdNetworkAdapter {
    public UnityAdsAdapter(Context context) {
        setAdNetwork(AdNetworkEnum.UNITY_ADS);
    }

    @Override
    public boolean canRequest(Activity activity, AdRequestParameters parameters, AdNetworkListener listener) {
        return canShow(activity, null);
    }

    @Override
    public boolean canShow(Activity activity, ShowParameter showParameter) {
        if (!SdkUtils.isClassAvailable("com.unity3d.ads.UnityAds")) {
            Logger.logError("UnityAdsImp", "unityads imp error");
            return false;
        }
        return true;
    }
}
