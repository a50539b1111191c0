/*
 * Records consent for AdMob only when its MobileAds class is present; no call is made to the
 * library here. The stored consent instead shapes every AdRequest that createOptions builds.
 */
package app.consent;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import ir.tapsell.plus.MarketItem;
import ir.tapsell.plus.SdkUtils;
import gdpr.GdprManager;

public class AdMobGdprManager extends GdprManager<AdRequest> {

    @Override
    public void setConsent(@Nullable Context appContext, boolean isConsent) {
        if (!SdkUtils.isClassAvailable("com.google.android.gms.ads.MobileAds")) {
            MarketItem.log("AdmobGdprManager", "admob imp error");
            return;
        }
        super.onConsentChanged(isConsent);
    }

    @Override
    public AdRequest createOptions() {
        Bundle bundle = new Bundle();
        // The consent value from the base class is compared as text. When it is "0", the extras
        // ask for non-personalized ads by setting npa to "1". Any other value, null included, adds
        // an empty bundle.
        if (TextUtils.equals(getConsent(), "0")) {
            bundle.putString("npa", "1");// Non-personalized ads
        }
        return new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                .build();
    }

}
