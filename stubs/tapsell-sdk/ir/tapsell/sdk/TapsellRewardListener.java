// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.TapsellRewardListener (not served).
package ir.tapsell.sdk;

public interface TapsellRewardListener {
    void onAdShowFinished(TapsellAd ad, boolean completed);
}
