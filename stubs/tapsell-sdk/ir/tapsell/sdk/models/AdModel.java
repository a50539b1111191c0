// Stand-in for Tapsell SDK 4.7.4's ad model (not served): the creative of a loaded ad; reportAdIsDone marks it as used.
package ir.tapsell.sdk.models;

import ir.tapsell.sdk.models.wrappers.DirectCreativeWrapper;

public class AdModel {
    private DirectCreativeWrapper creative;
    private boolean done;

    public DirectCreativeWrapper getCreative() {
        return creative;
    }

    public void reportAdIsDone() {
        done = true;
    }
}
