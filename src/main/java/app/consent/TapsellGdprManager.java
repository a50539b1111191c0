/*
 * Forwards the consent choice to the Tapsell SDK when its class is present, then records it in the
 * base manager. Without the class, it logs and stops. Both factory methods return null, so no
 * provider or options are created.
 */
package app.consent;

import android.content.Context;

import androidx.annotation.Nullable;

import ir.tapsell.plus.MarketItem;
import ir.tapsell.plus.SdkUtils;
import ir.tapsell.sdk.Tapsell;
import gdpr.ConsentProvider;
import gdpr.GdprManager;

public class TapsellGdprManager extends GdprManager {

    @Override
    public void setConsent(@Nullable Context appContext, boolean isConsent) {

        if (!SdkUtils.isClassAvailable("ir.tapsell.sdk.Tapsell")) {
            MarketItem.log("TapselGdprManager", "tapsell imp error");
            return;
        }

        // The SDK receives the consent before the base manager records it.
        Tapsell.setGDPRConsent(isConsent, appContext);
        super.onConsentChanged(isConsent);
    }

    @Override
    public ConsentProvider createProvider() {
        return null;
    }

    @Override
    public Object createOptions() {
        // createProvider is called, its null result is discarded, and null is returned.
        createProvider();
        return null;
    }

}
