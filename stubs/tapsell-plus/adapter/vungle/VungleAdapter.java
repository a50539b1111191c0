// Stand-in for Tapsell Plus SDK 2.1.7's Vungle network adapter (not served); see adapter.MissingSdkAdapter.
package adapter.vungle;

import android.content.Context;

import adapter.MissingSdkAdapter;
import ir.tapsell.plus.model.AdNetworkEnum;

public class VungleAdapter extends MissingSdkAdapter {
    public VungleAdapter(Context context) {
        super(AdNetworkEnum.VUNGLE, "com.vungle.warren.Vungle$LoadAdCallback", "VungleImp", "vungle");
    }
}
