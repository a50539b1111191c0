// Stand-in for AdColony SDK 4.x com.adcolony.sdk.AdColonyAdView (not served): a loaded banner view (never filled here).
package com.adcolony.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class AdColonyAdView extends FrameLayout {
    public AdColonyAdView(Context context) {
        super(context);
    }

    /**
     * Tears nothing down, unlike the SDK's destroy.
     */
    public boolean destroy() {
        return true;
    }
}
