/*
 * Applies a GDPR consent choice to the AdColony SDK when its class is present, then lets the base
 * manager record the change. createOptions returns the SDK's current app options, read at the
 * moment of the call.
 */
package app.consent;

import android.content.Context;

import androidx.annotation.Nullable;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;

import ir.tapsell.plus.MarketItem;
import ir.tapsell.plus.SdkUtils;
import gdpr.GdprManager;

public class AdColonyGdprManager extends GdprManager<AdColonyAppOptions> {

    @Override
    public void setConsent(@Nullable Context appContext, boolean isConsent) {
        // When the SDK is absent, only a log line is written; onConsentChanged is skipped, so the
        // base manager never sees this choice.
        if (!SdkUtils.isClassAvailable("com.adcolony.sdk.AdColony")) {
            MarketItem.log("AdcolonyGdprManager", "adcolony imp error");
            return;
        }
        AdColonyAppOptions appOptions = new AdColonyAppOptions();
        // GDPR is marked as required, and its consent string is "1" for consent and "0" otherwise.
        appOptions.setPrivacyFrameworkRequired("GDPR", true);
        appOptions.setPrivacyConsentString("GDPR", isConsent ? "1" : "0");
        AdColony.setAppOptions(appOptions);
        super.onConsentChanged(isConsent);
    }

    @Override
    public AdColonyAppOptions createOptions() {
        return AdColony.getAppOptions();
    }

}
