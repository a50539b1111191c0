// Stand-in for Tapsell Plus SDK 2.1.7's Vungle network adapter (not served). The tree has no zone adapters for
// Vungle, and the SDK's own classes (com.vungle.warren.Vungle$LoadAdCallback) are not on the class path, so every request and show is refused
// with "vungle imp error", as the tree's adapters do for a missing SDK.
package adapter.vungle;

import android.app.Activity;
import android.content.Context;

import app.adnetwork.AdNetworkAdapter;
import app.adnetwork.AdNetworkListener;
import ir.tapsell.plus.Logger;
import ir.tapsell.plus.SdkUtils;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.show.ShowParameter;

public class VungleAdapter extends AdNetworkAdapter {
    public VungleAdapter(Context context) {
        setAdNetwork(AdNetworkEnum.VUNGLE);
    }

    @Override
    public boolean canRequest(Activity activity, AdRequestParameters parameters, AdNetworkListener listener) {
        return canShow(activity, null);
    }

    @Override
    public boolean canShow(Activity activity, ShowParameter showParameter) {
        if (!SdkUtils.isClassAvailable("com.vungle.warren.Vungle$LoadAdCallback")) {
            Logger.logError("VungleImp", "vungle imp error");
            return false;
        }
        return true;
    }
}
