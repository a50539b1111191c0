// Stand-in for Mintegral (mbridge) SDK 15.x/16.x com.mbridge.msdk.out.MBRewardVideoHandler (not served). No ad server can be reached: a load
// answers onVideoLoadFail (no fill) on the main thread; nothing is ever ready.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MBRewardVideoHandler {
    private final String unitId;
    private RewardVideoListener listener;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onVideoLoadFail(unitId, "EXCEPTION_RETURN_EMPTY");
        });
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
        if (listener != null) listener.onShowFail(unitId, "not ready");
    }
}
