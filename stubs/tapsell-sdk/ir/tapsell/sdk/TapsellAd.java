// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.TapsellAd (not served): a loaded ad; never filled here.
package ir.tapsell.sdk;

import android.content.Context;

public class TapsellAd {
    private final String zoneId;

    public TapsellAd(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void show(Context context, TapsellShowOptions options, TapsellAdShowListener listener) {
        // No creative can be played: the showing finishes at once, not completed.
        if (listener != null) listener.onClosed(this);
        if (Tapsell.rewardListener != null) Tapsell.rewardListener.onAdShowFinished(this, false);
    }
}
