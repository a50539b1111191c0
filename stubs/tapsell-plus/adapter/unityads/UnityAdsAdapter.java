// Stand-in for Tapsell Plus SDK 2.1.7's UnityAds network adapter (not served); see adapter.MissingSdkAdapter.
package adapter.unityads;

import android.content.Context;

import adapter.MissingSdkAdapter;
import ir.tapsell.plus.model.AdNetworkEnum;

public class UnityAdsAdapter extends MissingSdkAdapter {
    public UnityAdsAdapter(Context context) {
        super(AdNetworkEnum.UNITY_ADS, "com.unity3d.ads.UnityAds", "UnityAdsImp", "unityads");
    }
}
