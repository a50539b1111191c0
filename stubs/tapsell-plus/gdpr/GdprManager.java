// Stand-in for Tapsell Plus SDK 2.1.7 gdpr.GdprManager (not served): one network's consent pusher. setConsent
// pushes the consent into the network's SDK and then records it through onConsentChanged; createOptions builds
// the network's consent-dependent options (read by the network adapter through getNetworkConfig().getOptions()).
package gdpr;

import android.content.Context;

import java.util.EnumMap;
import java.util.Map;

import app.consent.AdColonyGdprManager;
import app.consent.AdMobGdprManager;
import app.consent.AppLovinGdprManager;
import app.consent.FacebookGdprManager;
import app.consent.MintegralGdprManager;
import app.consent.TapsellGdprManager;
import app.consent.UnityAdsGdprManager;
import app.consent.VungleGdprManager;
import ir.tapsell.plus.model.AdNetworkEnum;

public abstract class GdprManager<T> {
    // one manager per network; TapsellPlus.setGDPRConsent passes the consent to each
    public static final Map<AdNetworkEnum, GdprManager<?>> MANAGERS = new EnumMap<>(AdNetworkEnum.class);

    static {
        MANAGERS.put(AdNetworkEnum.TAPSELL, new TapsellGdprManager());
        MANAGERS.put(AdNetworkEnum.AD_MOB, new AdMobGdprManager());
        MANAGERS.put(AdNetworkEnum.AD_COLONY, new AdColonyGdprManager());
        MANAGERS.put(AdNetworkEnum.APPLOVIN, new AppLovinGdprManager());
        MANAGERS.put(AdNetworkEnum.MINTEGRAL, new MintegralGdprManager());
        MANAGERS.put(AdNetworkEnum.UNITY_ADS, new UnityAdsGdprManager());
        MANAGERS.put(AdNetworkEnum.VUNGLE, new VungleGdprManager());
        MANAGERS.put(AdNetworkEnum.FACEBOOK, new FacebookGdprManager());
    }

    private String consent;

    public static GdprManager<?> forNetwork(AdNetworkEnum adNetwork) {
        return MANAGERS.get(adNetwork);
    }

    public abstract void setConsent(Context appContext, boolean isConsent);

    public T createOptions() {
        return null;
    }

    public ConsentProvider createProvider() {
        return null;
    }

    public Object getOptions() {
        return createOptions();
    }

    public void onConsentChanged(boolean isConsent) {
        consent = isConsent ? "1" : "0";
    }

    public String getConsent() {
        return consent;
    }
}
