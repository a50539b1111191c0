/*
 * Stores the consent flag as Unity Ads metadata under the key gdpr.consent and commits it, then
 * records the change in the base manager. Whether the SDK is present is judged by a monetization
 * listener class; if that class is absent, only a log line results. Both factory methods return
 * null.
 */
package app.consent;

import android.content.Context;

import androidx.annotation.Nullable;

import com.unity3d.ads.metadata.MetaData;

import ir.tapsell.plus.MarketItem;
import ir.tapsell.plus.SdkUtils;
import gdpr.ConsentProvider;
import gdpr.GdprManager;

public class UnityAdsGdprManager extends GdprManager {

    @Override
    public void setConsent(@Nullable Context appContext, boolean isConsent) {

        if (!SdkUtils.isClassAvailable("com.unity3d.services.monetization.IUnityMonetizationListener")) {
            MarketItem.log("UnityAdGdprManager", "unity ads imp error");
            return;
        }

        MetaData metaData = new MetaData(appContext);
        metaData.set("gdpr.consent", isConsent);
        // set and commit both run before onConsentChanged, so the metadata write happens first.
        metaData.commit();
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
