/*
 * Forwards consent to the Facebook SDK only when both of its classes are present and the SDK
 * settings hold a Facebook app id; the base manager then records the change. A missing class logs
 * an error, while a missing or empty id returns without a log. Neither path calls
 * onConsentChanged.
 */
package app.consent;

import android.content.Context;

import androidx.annotation.Nullable;

import ir.tapsell.plus.MarketItem;
import ir.tapsell.plus.SdkUtils;
import config.SdkConfig;
import gdpr.ConsentProvider;
import gdpr.GdprManager;

public class FacebookGdprManager extends GdprManager {

    public FacebookGdprManager() {
    }

    @Override
    public void setConsent(@Nullable Context appContext, boolean isConsent) {
        if (SdkUtils.isClassAvailable("com.facebook.ads.AudienceNetworkAds")
                && SdkUtils.isClassAvailable("com.facebook.FacebookSdk")) {

            String appId = SdkConfig.getInstance().settings.facebookId;

            if (SdkUtils.isNullOrEmpty(appId)) {
                return;
            }

            // The app id, the context and the consent flag go to these SDK calls in this fixed
            // order, all before the base manager is told.
            com.facebook.b_2.F(appId);
            com.facebook.b_2.D(appContext);
            com.facebook.b_2.G(isConsent);

            super.onConsentChanged(isConsent);
        } else {
            MarketItem.log("FacebookGdprManager", "facebook imp error");
        }
    }

    @Override
    public ConsentProvider createProvider() {
        return null;
    }

    @Override
    public Object createOptions() {
        // createProvider's null result is ignored, and null is returned in every case.
        createProvider();
        return null;
    }
}
