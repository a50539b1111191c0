// Stand-in base for Tapsell Plus SDK 2.1.7's network adapters whose SDK is not on the class path and which have no
// zone adapters in the tree (Facebook, Vungle): every request and show is refused with "<name> imp error",
// as the tree's adapters do for a missing SDK.
package adapter;

import android.app.Activity;

import app.adnetwork.AdNetworkAdapter;
import app.adnetwork.AdNetworkListener;
import ir.tapsell.plus.Logger;
import ir.tapsell.plus.SdkUtils;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.show.ShowParameter;

public class MissingSdkAdapter extends AdNetworkAdapter {
    private final String sdkClass;
    private final String tag;
    private final String name;

    public MissingSdkAdapter(AdNetworkEnum network, String sdkClass, String tag, String name) {
        setAdNetwork(network);
        this.sdkClass = sdkClass;
        this.tag = tag;
        this.name = name;
    }

    @Override
    public boolean canRequest(Activity activity, AdRequestParameters parameters, AdNetworkListener listener) {
        return canShow(activity, null);
    }

    @Override
    public boolean canShow(Activity activity, ShowParameter showParameter) {
        if (!SdkUtils.isClassAvailable(sdkClass)) {
            Logger.logError(tag, name + " imp error");
            return false;
        }
        return true;
    }
}
