// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.TapsellAd (not served): a loaded ad; never filled here.
package ir.tapsell.sdk;

import android.content.Context;

import ir.tapsell.sdk.models.AdModel;

public class TapsellAd {
    private final String zoneId;
    private final AdModel ad = new AdModel();

    public TapsellAd(String zoneId) {
        this.zoneId = zoneId;
    }

    public AdModel getAd() {
        return ad;
    }

    /**
     * This stub ignores the show options; the real SDK applies them when it shows the ad.
     */
    public void show(Context context, TapsellShowOptions options, TapsellAdShowListener listener) {
        // No creative can be played: the showing finishes at once, not completed.
        if (listener != null) listener.onClosed(this);
        if (Tapsell.rewardListener != null) Tapsell.rewardListener.onAdShowFinished(this, false);
    }
}
