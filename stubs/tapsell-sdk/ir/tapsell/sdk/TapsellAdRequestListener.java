// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.TapsellAdRequestListener (not served).
package ir.tapsell.sdk;

public abstract class TapsellAdRequestListener {
    public void onAdAvailable(TapsellAd ad) {
    }

    public void onError(String error) {
    }

    public void onNoAdAvailable() {
    }

    public void onNoNetwork() {
    }

    public void onExpiring(TapsellAd ad) {
    }
}
