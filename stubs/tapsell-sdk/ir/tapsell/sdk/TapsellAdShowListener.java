// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.TapsellAdShowListener (not served).
package ir.tapsell.sdk;

public abstract class TapsellAdShowListener {
    public void onOpened(TapsellAd ad) {
    }

    public void onClosed(TapsellAd ad) {
    }
}
