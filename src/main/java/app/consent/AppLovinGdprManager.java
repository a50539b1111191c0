/*
 * Passes a consent choice to AppLovin's privacy settings when its SDK class is present, then
 * records the change in the base manager. No provider or options object is produced, because both
 * factory methods return null.
 */
package app.consent;

import android.content.Context;

import androidx.annotation.Nullable;

import com.applovin.sdk.AppLovinPrivacySettings;

import ir.tapsell.plus.MarketItem;
import ir.tapsell.plus.SdkUtils;
import gdpr.ConsentProvider;
import gdpr.GdprManager;

public class AppLovinGdprManager extends GdprManager {

    @Override
    public void setConsent(@Nullable Context appContext, boolean isConsent) {

        if (!SdkUtils.isClassAvailable("com.applovin.sdk.AppLovinSdkSettings")) {
            MarketItem.log("AppLovinGdprManager", "applovin imp error");
            return;
        }

        // The context is passed through exactly as received, even though the parameter is marked
        // nullable.
        AppLovinPrivacySettings.setHasUserConsent(isConsent, appContext);
        super.onConsentChanged(isConsent);
    }

    @Override
    public ConsentProvider createProvider() {
        return null;
    }

    @Override
    public Object createOptions() {
        // The result of createProvider, which is null, is discarded, so createOptions always
        // returns null.
        createProvider();
        return null;
    }

}
