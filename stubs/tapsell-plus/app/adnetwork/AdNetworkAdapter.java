// Stand-in for Tapsell Plus SDK 2.1.7's network-adapter base (not served). A network adapter holds one zone
// adapter per network zone id, created on the zone's first request through the per-type hooks (the tree's
// adapters override them under four naming schemes: register*/init*/create*/create*Adapter, chained below),
// passes requests and shows to it, and keeps the response each filled zone loaded.
package app.adnetwork;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.HashMap;

import adapters.AdNetworkAdapterBase;
import gdpr.GdprManager;
import ir.tapsell.plus.Logger;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.ZoneModel;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkNativeShowParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;
import ir.tapsell.plus.model.show.ShowParameter;

public abstract class AdNetworkAdapter {
    private AdNetworkEnum adNetwork;
    private final HashMap<String, AdNetworkAdapterBase> zoneAdapters = new HashMap<>();
    private final HashMap<String, ActivityHolder> adResponses = new HashMap<>();

    public void setAdNetwork(AdNetworkEnum adNetwork) {
        this.adNetwork = adNetwork;
    }

    public void setAdNetworkEnum(AdNetworkEnum adNetwork) {
        setAdNetwork(adNetwork);
    }

    public GdprManager<?> getNetworkConfig() {
        return GdprManager.forNetwork(adNetwork);
    }

    // per-zone hooks: each name calls the next, a subclass overrides one and adds its zone adapter
    public void registerInterstitial(String zoneId) {
        initInterstitial(zoneId);
    }

    public void initInterstitial(String zoneId) {
        createInterstitial(zoneId);
    }

    public void createInterstitial(String zoneId) {
        createInterstitialAdapter(zoneId);
    }

    public void createInterstitialAdapter(String zoneId) {
        Logger.log(false, "AdNetworkAdapter", "create interstitial " + zoneId);
    }

    public void registerRewardedVideo(String zoneId) {
        initRewardedVideo(zoneId);
    }

    public void initRewardedVideo(String zoneId) {
        createRewardedVideo(zoneId);
    }

    public void createRewardedVideo(String zoneId) {
        createRewardedVideoAdapter(zoneId);
    }

    public void createRewardedVideoAdapter(String zoneId) {
        Logger.log(false, "AdNetworkAdapter", "create rewarded video " + zoneId);
    }

    public void registerBanner(String zoneId) {
        createBanner(zoneId);
    }

    public void createBanner(String zoneId) {
        createStandardBannerAdapter(zoneId);
    }

    public void createStandardBannerAdapter(String zoneId) {
        Logger.log(false, "AdNetworkAdapter", "create standard banner " + zoneId);
    }

    public void addZoneAdapter(String zoneId, AdNetworkAdapterBase zoneAdapter) {
        zoneAdapters.put(zoneId, zoneAdapter);
    }

    public void putAdapter(String zoneId, AdNetworkAdapterBase zoneAdapter) {
        addZoneAdapter(zoneId, zoneAdapter);
    }

    public void registerAdType(String zoneId, AdNetworkAdapterBase zoneAdapter) {
        addZoneAdapter(zoneId, zoneAdapter);
    }

    public boolean canRequestAd(Activity activity, AdRequestParameters parameters, AdNetworkListener listener) {
        return canRequest(activity, parameters, listener);
    }

    public boolean canRequest(Activity activity, AdRequestParameters parameters, AdNetworkListener listener) {
        return true;
    }

    public boolean canShowAd(Activity activity, ShowParameter showParameter) {
        return canShow(activity, showParameter);
    }

    public boolean canShow(Activity activity, ShowParameter showParameter) {
        return true;
    }

    public void requestAd(Activity activity, AdRequestParameters parameters, ZoneModel zoneModel,
                          AdNetworkListener listener) {
        String zoneId = zoneModel.getZoneId();
        if (!canRequestAd(activity, parameters, listener)) {
            listener.onError(new AdNetworkError2(zoneId, adNetwork, adNetwork + " can not request ads"));
            return;
        }
        AdTypeEnum adType = parameters.getAdType();
        if (!zoneAdapters.containsKey(zoneId)) {
            if (adType == AdTypeEnum.INTERSTITIAL) registerInterstitial(zoneId);
            else if (adType == AdTypeEnum.REWARDED_VIDEO) registerRewardedVideo(zoneId);
            else if (adType == AdTypeEnum.STANDARD_BANNER) registerBanner(zoneId);
        }
        AdNetworkAdapterBase zoneAdapter = zoneAdapters.get(zoneId);
        if (zoneAdapter == null) {
            listener.onError(new AdNetworkError2(zoneId, adNetwork, adNetwork + " does not serve " + adType + " ads"));
            return;
        }
        adResponses.remove(zoneId);
        GeneralAdRequestParams params = adType == AdTypeEnum.STANDARD_BANNER
                ? new StandardBannerAdRequestParams(activity, zoneId, zoneModel.getExtraParams(), parameters.getBannerType())
                : new GeneralAdRequestParams(activity, zoneId, zoneModel.getExtraParams());
        listener.onAdStarted(adNetwork, parameters.getZoneId(), zoneId);
        zoneAdapter.requestAd(params, new ActivityEventListener() {
            @Override
            public void onError(AdNetworkError2 error) {
                listener.onError(error);
            }

            @Override
            public void onAdLoaded(ActivityHolder holder) {
                adResponses.put(zoneId, holder);
                listener.onAdFinished(adNetwork, parameters.getZoneId(), zoneId);
            }

            @Override
            public void onAdShown(ActivityHolder holder) {
            }
        });
    }

    public void showAd(Activity activity, ShowParameter showParameter, String zoneId, AdTypeEnum adType,
                       AdEventListener listener) {
        AdNetworkAdapterBase zoneAdapter = zoneAdapters.get(zoneId);
        ActivityHolder adResponse = adResponses.get(zoneId);
        if (!canShowAd(activity, showParameter)) {
            listener.onError(new AdNetworkError2(zoneId, adNetwork, adNetwork + " can not show ads"));
            return;
        }
        if (zoneAdapter == null || adResponse == null) {
            listener.onError(new AdNetworkError2(zoneId, adNetwork, "No ad is loaded for zone " + zoneId));
            return;
        }
        adResponse.setActivity(activity);
        AdNetworkShowParams params;
        if (adType == AdTypeEnum.STANDARD_BANNER) {
            params = new AdNetworkStandardShowParams(activity, zoneId, adResponse, listener, showParameter.getContainer());
        } else if (adType == AdTypeEnum.NATIVE) {
            params = new AdNetworkNativeShowParams(activity, zoneId, adResponse, listener, showParameter.getContainer());
        } else {
            params = new AdNetworkShowParams(activity, zoneId, adResponse, listener);
        }
        zoneAdapter.showAd(params);
    }

    public void destroyAd(String zoneId) {
        adResponses.remove(zoneId);
    }

    public void showBanner(String zoneId, ViewGroup container) {
        ActivityHolder adResponse = adResponses.get(zoneId);
        AdNetworkAdapterBase zoneAdapter = zoneAdapters.get(zoneId);
        if (adResponse != null && zoneAdapter != null) {
            zoneAdapter.showAd(new AdNetworkStandardShowParams(adResponse.getActivity(), zoneId, adResponse, null, container));
        }
    }

    public void loadAd(String zoneId) {
        Logger.log(false, "AdNetworkAdapter", "load " + zoneId);
    }
}
