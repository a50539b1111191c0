// Stand-in for Tapsell Plus SDK 2.1.7's Facebook network adapter (not served); see adapter.MissingSdkAdapter.
package adapter.facebook;

import android.content.Context;

import adapter.MissingSdkAdapter;
import ir.tapsell.plus.model.AdNetworkEnum;

public class FacebookAdapter extends MissingSdkAdapter {
    public FacebookAdapter(Context context) {
        super(AdNetworkEnum.FACEBOOK, "com.facebook.ads.InterstitialAd", "FacebookImp", "facebook");
    }
}
