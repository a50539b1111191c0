/*
 * Sets the consent status on the Mintegral SDK instance when its class is present, then lets the
 * base manager record the change. Both factory methods return null, so this manager supplies no
 * provider or options.
 */
package app.consent;

import android.content.Context;

import androidx.annotation.Nullable;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;

import ir.tapsell.plus.MarketItem;
import ir.tapsell.plus.SdkUtils;
import gdpr.ConsentProvider;
import gdpr.GdprManager;

public class MintegralGdprManager extends GdprManager {

    @Override
    public void setConsent(@Nullable Context appContext, boolean isConsent) {

        if (!SdkUtils.isClassAvailable("com.mbridge.msdk.MBridgeSDK")) {
            MarketItem.log("MintegralGdprManager", "mintegral imp error");
            return;
        }

        MBridgeSDK mBridgeSDK = (MBridgeSDK) MBridgeSDKFactory.getMBridgeSDK();
        // A null appContext throws a NullPointerException here, before any consent is sent or
        // recorded.
        Context context = appContext.getApplicationContext();
        // Consent is sent as an integer: 1 for consent and 0 otherwise.
        mBridgeSDK.setConsentStatus(context, isConsent ? 1 : 0);
        super.onConsentChanged(isConsent);
    }

    @Override
    public ConsentProvider createProvider() {
        return null;
    }

    @Override
    public Object createOptions() {
        createProvider();
        return null;
    }

}
