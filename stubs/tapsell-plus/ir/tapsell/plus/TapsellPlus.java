// Stand-in for Tapsell Plus SDK 2.1.7 ir.tapsell.plus.TapsellPlus (not served): the public facade the app calls and
// the request/show controller that joins the tree's mediation. initialize installs the SDK's crash reporter and
// loads the configuration and the network list from the ad service (network.WebServices; its address is a setting
// that points at this machine); a request asks the ad service for the placement's waterfall and tries its zones in
// order through AdNetworkManager and the network adapters until one fills (AdRequestCallback.response) or all
// have failed (AdRequestCallback.error). A show of an unknown or unfilled response answers AdShowListener.onError.
// Every callback to the app runs on the main thread.
package ir.tapsell.plus;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ad.waterfall.WaterfallManager;
import app.adnetwork.AdEventListener;
import app.adnetwork.AdNetworkError2;
import app.adnetwork.AdNetworkListener;
import app.adnetwork.AdNetworkManager;
import app.adnetwork.AdZoneId;
import app.crashreport.SentryManager;
import app.dialog.DialogController;
import gdpr.GdprManager;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdNetworkListModel;
import ir.tapsell.plus.model.AdNetworkModel;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.DefaultErrorModel;
import ir.tapsell.plus.model.RequestStateEnum;
import ir.tapsell.plus.model.SdkConfigurationModel;
import ir.tapsell.plus.model.SdkPlatformEnum;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;
import ir.tapsell.plus.model.WaterfallModel;
import ir.tapsell.plus.model.WaterfallReportModel;
import ir.tapsell.plus.model.WaterfallRequestModel;
import ir.tapsell.plus.model.ZoneModel;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.show.ShowParameter;
import network.JsonCallback;
import network.WebServices;
import okhttp3.Call;

public class TapsellPlus {
    private static final String TAG = "TapsellPlus";
    static final AdNetworkManager adNetworkManager = new AdNetworkManager();
    private static Application application;
    private static String appKey;
    private static boolean networksLoaded;
    private static final List<Runnable> pending = new ArrayList<>();

    public static void initialize(Context context, String key) {
        application = (Application) context.getApplicationContext();
        appKey = key;
        SentryManager.getInstance().initialize(application);
        WebServices.fetchSdkConfigurations(key, new JsonCallback<SdkConfigurationModel, DefaultErrorModel>() {
            @Override
            public void onSuccess(Call call, SdkConfigurationModel data) {
                ConfigManager.setConfig(data);
            }

            @Override
            public void onErrorResponse(Call call, DefaultErrorModel error) {
            }

            @Override
            public void onException(Call call, Throwable throwable) {
            }
        });
        WebServices.getAdNetworkList(key, new JsonCallback<AdNetworkListModel, DefaultErrorModel>() {
            @Override
            public void onSuccess(Call call, AdNetworkListModel data) {
                MainThreadRunner.run(() -> onNetworksLoaded(data.getAdNetworks()));
            }

            @Override
            public void onErrorResponse(Call call, DefaultErrorModel error) {
                MainThreadRunner.run(() -> onNetworksLoaded(null));
            }

            @Override
            public void onException(Call call, Throwable throwable) {
                MainThreadRunner.run(() -> onNetworksLoaded(null));
            }
        });
    }

    private static void onNetworksLoaded(List<AdNetworkModel> networks) {
        if (networks != null) {
            for (AdNetworkModel network : networks) {
                adNetworkManager.initAdNetwork(application, network.getName(), network);
            }
        }
        networksLoaded = true;
        for (Runnable runnable : pending) runnable.run();
        pending.clear();
    }

    public static void setGDPRConsent(Context context, boolean consent) {
        for (GdprManager<?> manager : GdprManager.MANAGERS.values()) {
            manager.setConsent(context.getApplicationContext(), consent);
        }
    }

    public static void showGDPRDialog(Activity activity) {
        new DialogController(activity, null).show();
    }

    public static AdHolder createAdHolder(Activity activity, ViewGroup container, int layoutId) {
        return new AdHolder(container, layoutId);
    }

    public static void requestInterstitialAd(Activity activity, String zoneId, AdRequestCallback callback) {
        requestAd(activity, new AdRequestParameters(zoneId, AdTypeEnum.INTERSTITIAL, null), callback);
    }

    public static void requestRewardedVideoAd(Activity activity, String zoneId, AdRequestCallback callback) {
        requestAd(activity, new AdRequestParameters(zoneId, AdTypeEnum.REWARDED_VIDEO, null), callback);
    }

    public static void requestNativeAd(Activity activity, String zoneId, AdRequestCallback callback) {
        requestAd(activity, new AdRequestParameters(zoneId, AdTypeEnum.NATIVE, null), callback);
    }

    public static void requestStandardBannerAd(Activity activity, String zoneId, TapsellPlusBannerType bannerType,
                                               AdRequestCallback callback) {
        requestAd(activity, new AdRequestParameters(zoneId, AdTypeEnum.STANDARD_BANNER, bannerType), callback);
    }

    public static void showInterstitialAd(Activity activity, String responseId, AdShowListener listener) {
        showAd(activity, new ShowParameter(responseId, AdTypeEnum.INTERSTITIAL, null), listener);
    }

    public static void showRewardedVideoAd(Activity activity, String responseId, AdShowListener listener) {
        showAd(activity, new ShowParameter(responseId, AdTypeEnum.REWARDED_VIDEO, null), listener);
    }

    public static void showStandardBannerAd(Activity activity, String responseId, ViewGroup container,
                                            AdShowListener listener) {
        showAd(activity, new ShowParameter(responseId, AdTypeEnum.STANDARD_BANNER, container), listener);
    }

    public static void showNativeAd(Activity activity, String responseId, AdHolder adHolder, AdShowListener listener) {
        showAd(activity, new ShowParameter(responseId, AdTypeEnum.NATIVE, adHolder == null ? null : adHolder.getContainer()),
                listener);
    }

    private static void requestAd(Activity activity, AdRequestParameters parameters, AdRequestCallback callback) {
        String zoneId = parameters.getZoneId();
        if (application == null) {
            MainThreadRunner.post(() -> callback.error("TapsellPlus is not initialized"));
            return;
        }
        Runnable request = () -> WebServices.getWaterfall(appKey, zoneId,
                new WaterfallRequestModel(parameters.getAdType(), SdkPlatformEnum.Android),
                new JsonCallback<WaterfallModel, DefaultErrorModel>() {
                    @Override
                    public void onSuccess(Call call, WaterfallModel data) {
                        MainThreadRunner.run(() -> {
                            String responseId = UUID.randomUUID().toString();
                            WaterfallManager.getInstance().addWaterfall(zoneId, responseId, data);
                            requestNextZone(activity, responseId, parameters, callback);
                        });
                    }

                    @Override
                    public void onErrorResponse(Call call, DefaultErrorModel error) {
                        MainThreadRunner.run(() -> callback.error(error != null && error.getMessage() != null
                                ? error.getMessage() : "No waterfall for zone " + zoneId));
                    }

                    @Override
                    public void onException(Call call, Throwable throwable) {
                        MainThreadRunner.run(() -> callback.error("No waterfall for zone " + zoneId + ": " + throwable));
                    }
                });
        MainThreadRunner.run(() -> {
            if (networksLoaded) request.run();
            else pending.add(request);
        });
    }

    // tries the waterfall's next untried zone; when none is left the request has failed
    private static void requestNextZone(Activity activity, String responseId, AdRequestParameters parameters,
                                        AdRequestCallback callback) {
        WaterfallManager waterfalls = WaterfallManager.getInstance();
        ZoneModel zone = waterfalls.getZoneToRequest(responseId);
        if (zone == null) {
            waterfalls.setRequestState(responseId, RequestStateEnum.FAILED);
            WebServices.sendRequestEvent(responseId, new WaterfallReportModel(waterfalls.getTrackers(responseId)));
            callback.error("No ad available for zone " + parameters.getZoneId());
            return;
        }
        waterfalls.markZoneRequested(responseId, zone.getZoneId());
        adNetworkManager.requestAd(application, activity, parameters, zone, new AdNetworkListener() {
            @Override
            public void onAdFinished(AdNetworkEnum adNetwork, String placementId, String adNetworkZoneId) {
                waterfalls.markZoneFilled(responseId, adNetworkZoneId);
                waterfalls.setRequestState(responseId, RequestStateEnum.FILLED);
                WebServices.sendRequestEvent(responseId, new WaterfallReportModel(waterfalls.getTrackers(responseId)));
                callback.response(new TapsellPlusAdModel(responseId));
            }

            @Override
            public void onError(AdNetworkError2 error) {
                Logger.log(false, TAG, "zone " + error.getZoneId() + " failed: " + error.getErrorMessage());
                waterfalls.onRequestError(responseId, error);
                requestNextZone(activity, responseId, parameters, callback);
            }
        });
    }

    private static void showAd(Activity activity, ShowParameter parameter, AdShowListener listener) {
        String responseId = parameter.getResponseId();
        WaterfallManager waterfalls = WaterfallManager.getInstance();
        ZoneModel zone = responseId == null ? null : waterfalls.getZoneToShow(responseId);
        if (zone == null) {
            MainThreadRunner.post(() -> listener.onError(new TapsellPlusErrorModel(responseId, "No ad is ready to show")));
            return;
        }
        waterfalls.markZoneShown(responseId, zone.getZoneId());
        TapsellPlusAdModel adModel = new TapsellPlusAdModel(responseId);
        adNetworkManager.showAd(application, zone.getName(), activity, parameter, zone.getZoneId(), parameter.getAdType(),
                new AdEventListener() {
                    @Override
                    public void onError(AdNetworkError2 error) {
                        waterfalls.onShowError(responseId, error);
                        listener.onError(new TapsellPlusErrorModel(responseId, error.getErrorMessage()));
                    }

                    @Override
                    public void onAdLoaded(AdZoneId adZoneId) {
                    }

                    @Override
                    public void onAdShown(AdZoneId adZoneId) {
                        WebServices.sendImpressionReport(responseId, new WaterfallReportModel(waterfalls.getTrackers(responseId)));
                        listener.onOpened(adModel);
                    }

                    @Override
                    public void onAdClicked(AdZoneId adZoneId) {
                    }

                    @Override
                    public void onAdRewarded(AdZoneId adZoneId) {
                        listener.onRewarded(adModel);
                    }

                    @Override
                    public void onAdClosed(AdZoneId adZoneId) {
                        listener.onClosed(adModel);
                    }
                });
    }
}
