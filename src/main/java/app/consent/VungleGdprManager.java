/*
 * Maps the consent flag to Vungle's opted-in or opted-out status and sends it with a fixed consent
 * message version, then records the change in the base manager. Whether the SDK is present is
 * checked through the InitCallback class. Both factory methods return null.
 */
package app.consent;

import android.content.Context;

import androidx.annotation.Nullable;

import com.vungle.warren.Vungle;

import ir.tapsell.plus.MarketItem;
import ir.tapsell.plus.SdkUtils;
import gdpr.ConsentProvider;
import gdpr.GdprManager;

public class VungleGdprManager extends GdprManager {

    @Override
    public void setConsent(@Nullable Context appContext, boolean isConsent) {
        if (!SdkUtils.isClassAvailable("com.vungle.warren.InitCallback")) {
            MarketItem.log("VungleGdprManager", "vungle imp error");
            return;
        }

        // true gives OPTED_IN and false gives OPTED_OUT; no other status is produced here.
        Vungle.Consent consentStatus = isConsent ? Vungle.Consent.OPTED_IN : Vungle.Consent.OPTED_OUT;
        // Every update carries the same version string "1.0.0", whatever the consent value.
        String consentMessageVersion = "1.0.0";

        Vungle.updateConsentStatus(consentStatus, consentMessageVersion);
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
