// Stand-in for Tapsell Plus SDK 2.1.7's Facebook network adapter (not served). The tree has no zone adapters for
// Facebook, and the SDK's own classes (com.facebook.ads.InterstitialAd) are not on the class path, so every request and show is refused
// with "facebook imp error", as the tree's adapters do for a missing SDK.
package adapter.facebook;

import android.app.Activity;
import android.content.Context;

import app.adnetwork.AdNetworkAdapter;
import app.adnetwork.AdNetworkListener;
import ir.tapsell.plus.Logger;
import ir.tapsell.plus.SdkUtils;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.show.ShowParameter;

public class FacebookAdapter extends AdNetworkAdapter {
    public FacebookAdapter(Context context) {
        setAdNetwork(AdNetworkEnum.FACEBOOK);
    }

    @Override
    public boolean canRequest(Activity activity, AdRequestParameters parameters, AdNetworkListener listener) {
        return canShow(activity, null);
    }

    @Override
    public boolean canShow(Activity activity, ShowParameter showParameter) {
        if (!SdkUtils.isClassAvailable("com.facebook.ads.InterstitialAd")) {
            Logger.logError("FacebookImp", "facebook imp error");
            return false;
        }
        return true;
    }
}
