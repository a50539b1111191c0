// Stand-in for Tapsell Plus SDK 2.1.7 ir.tapsell.plus.AdRequestCallback (not served): the app's request callback.
package ir.tapsell.plus;

import ir.tapsell.plus.model.TapsellPlusAdModel;

public abstract class AdRequestCallback {
    public void response(TapsellPlusAdModel tapsellPlusAdModel) {
    }

    public void error(String message) {
    }
}
