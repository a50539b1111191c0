/*
 * Keeps one adapter per ad network in a map and routes request, show, load, banner and destroy
 * calls to the adapter registered for that network. initAdNetwork must run first for a network. It
 * creates the adapter through createAdNetwork, which also copies that network's credentials from
 * the AdNetworkModel into the shared AdConfig singleton. When a call names a network with no
 * adapter, request and show report an "Ad Networks Not initialized!" error to the listener, while
 * load, banner and destroy do nothing.
 */
package app.adnetwork;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import app.admob.banner.AdMobAdapter2;
import app.ads.adcolony.AdColonyNetwork;
import applovin.AppLovinAdapter;
import chartboost.adapter.ChartboostAdapter;
import adapter.mintegral.MintegralAdNetwork;

import ir.tapsell.plus.LogHelper;
import ir.tapsell.plus.TaskRunner;
import ir.tapsell.plus.adNetworks.tapsell.TapsellAdNetwork;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdNetworkModel;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.ZoneModel;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.show.ShowParameter;

import adapter.facebook.FacebookAdapter;
import adapter.unityads.UnityAdsAdapter;
import adapter.vungle.VungleAdapter;
import config.AdConfig;
import report.ErrorReporter;

import java.util.HashMap;

public class AdNetworkManager {

    /**
     * Filled only by initAdNetwork and keyed by network, so each network has at most one adapter;
     * nothing in this class removes entries.
     */
    public final HashMap<AdNetworkEnum, AdNetworkAdapter> adNetworks = new HashMap<>();

    /**
     * Stores the network's credentials in AdConfig through the matching init method, then builds a
     * fresh adapter. It does not put the adapter in the map; initAdNetwork does that. Example:
     * CHARTBOOST copies the params' id and signature into chartBoostId and chartBoostSig, then
     * returns a new ChartboostAdapter.
     */
    public final AdNetworkAdapter createAdNetwork(Context context, AdNetworkEnum adNetwork, AdNetworkModel adNetworkModel) {
        LogHelper.logInfo(false, "AdNetworkManager", "getAdNetworkClassByName " + adNetwork);
        // Switching on a null adNetwork throws NullPointerException.
        switch (adNetwork) {
            case TAPSELL:
                initTapsell(adNetworkModel);
                return new TapsellAdNetwork(context);
            case UNITY_ADS:
                initUnityAds(adNetworkModel);
                return new UnityAdsAdapter(context);
            case AD_MOB:
                initAdMob(adNetworkModel);
                return new AdMobAdapter2(context);
            case CHARTBOOST:
                initChartBoost(adNetworkModel);
                return new ChartboostAdapter(context);
            case AD_COLONY:
                initAdColony(adNetworkModel);
                return new AdColonyNetwork();
            case FACEBOOK:
                initFacebook(adNetworkModel);
                return new FacebookAdapter(context);
            case APPLOVIN:
                initAppLovin(adNetworkModel);
                return new AppLovinAdapter(context);
            case VUNGLE:
                initVungle(adNetworkModel);
                return new VungleAdapter(context);
            case MINTEGRAL:
                initMintegral(adNetworkModel);
                return new MintegralAdNetwork(context);
        }
        // Reached only for an enum value with no case above. It returns a Tapsell adapter without
        // calling initTapsell, so no credentials are written to AdConfig.
        return new TapsellAdNetwork(context);
    }

    /**
     * Returns null when initAdNetwork has not run for this network, and every caller in this class
     * checks for that.
     */
    public AdNetworkAdapter getAdNetwork(AdNetworkEnum adNetwork) {
        LogHelper.logInfo(false, "AdNetworkManager", "getAdNetwork");
        return adNetworks.get(adNetwork);
    }

    public void requestAd(final Application application,
                          final Activity activity,
                          AdRequestParameters adRequestParameters,
                          ZoneModel zoneModel,
                          final AdNetworkListener adNetworkListener) {

        LogHelper.logInfo(false, "AdNetworkManager", "request ad");

        // zoneModel.getName() yields the network enum, so the adapter is chosen by the zone's
        // network.
        AdNetworkAdapter adNetworkAdapter = getAdNetwork(zoneModel.getName());
        if (adNetworkAdapter == null) {
            //failed
            TaskRunner.run(() -> notifyZoneError(adNetworkListener, zoneModel));
            return;
        }
        // On success the listener is passed straight to the adapter.
        adNetworkAdapter.requestAd(activity, adRequestParameters, zoneModel, adNetworkListener);
    }

    public void showAd(final Application application,
                       final AdNetworkEnum adNetwork,
                       final Activity activity,
                       ShowParameter showParameter,
                       final String adZoneId,
                       final AdTypeEnum videoAd,
                       final AdEventListener adEventListener) {

        LogHelper.logInfo(false, "AdNetworkManager", "show ad");

        // Unlike requestAd, the network is given directly rather than read from a zone model.
        AdNetworkAdapter adNetworkAdapter = getAdNetwork(adNetwork);
        if (adNetworkAdapter == null) {
            //failed
            TaskRunner.run(() -> reportNotInitialized(adNetwork, adZoneId, adEventListener));
            return;
        }
        adNetworkAdapter.showAd(activity, showParameter, adZoneId, videoAd, adEventListener);
    }

    /**
     * Notifies the listener first, then files an error report with the same message under the
     * PLUS_SHOW_ERROR tag. The error is built with the three-argument constructor, so its
     * getErrorCode returns null.
     */
    public final void deliverError(AdNetworkEnum adNetwork, String adNetworkZoneId, AdEventListener adEventListener, final String errorMessage) {
        LogHelper.logInfo(false, "AdNetworkManager", "deliver error " + errorMessage);
        adEventListener.onError(new AdNetworkError2(adNetworkZoneId, adNetwork, errorMessage));
        ErrorReporter.sendErrorReport(null, errorMessage, "PLUS_SHOW_ERROR");
    }

    private void reportNotInitialized(AdNetworkEnum adNetwork, String adNetworkZoneId, AdEventListener adEventListener) {
        deliverError(adNetwork, adNetworkZoneId, adEventListener, "Ad Networks Not initialized!");
    }

    /**
     * Static, and unlike deliverError it only notifies the listener without filing a report. The
     * zone id and network both come from zoneModel.
     */
    public static void notifyZoneError(final AdNetworkListener adNetworkListener, ZoneModel zoneModel) {
        adNetworkListener.onError(
                new AdNetworkError2(zoneModel.getZoneId(), zoneModel.getName(), ("Ad Networks Not initialized!")));
    }

    /**
     * Each init method copies credentials from adNetworkModel.getParams() into
     * AdConfig.getInstance().adNetworkIds and replaces any earlier value. These methods are
     * public, so they can also be called apart from createAdNetwork.
     */
    public final void initUnityAds(AdNetworkModel adNetworkModel) {
        LogHelper.logInfo(false, "AdNetworkManager", "init unity");
        AdConfig.getInstance().adNetworkIds.unityAdId = adNetworkModel.getParams().getId();
    }

    public final void initAdColony(AdNetworkModel adNetworkModel) {
        LogHelper.logInfo(false, "AdNetworkManager", "init adColony");
        AdConfig.getInstance().adNetworkIds.adColonyId = adNetworkModel.getParams().getId();
    }

    public final void initVungle(AdNetworkModel adNetworkModel) {
        LogHelper.logInfo(false, "AdNetworkManager", "init vungle");
        AdConfig.getInstance().adNetworkIds.vungleId = adNetworkModel.getParams().getId();
    }

    public final void initFacebook(AdNetworkModel adNetworkModel) {
        LogHelper.logInfo(false, "AdNetworkManager", "init facebook");
        AdConfig.getInstance().adNetworkIds.facebookId = adNetworkModel.getParams().getId();
    }

    public final void initAppLovin(AdNetworkModel adNetworkModel) {
        LogHelper.logInfo(false, "AdNetworkManager", "init applovin");
        AdConfig.getInstance().adNetworkIds.appLovinId = adNetworkModel.getParams().getId();
    }

    public final void initAdMob(AdNetworkModel adNetworkModel) {
        LogHelper.logInfo(false, "AdNetworkManager", "init adMob");
        AdConfig.getInstance().adNetworkIds.adMobId = adNetworkModel.getParams().getId();
    }

    public final void initChartBoost(AdNetworkModel adNetworkModel) {
        LogHelper.logInfo(false, "AdNetworkManager", "init chartBoost");
        AdConfig.getInstance().adNetworkIds.chartBoostId = adNetworkModel.getParams().getId();
        // Chartboost stores a signature alongside its id.
        AdConfig.getInstance().adNetworkIds.chartBoostSig = adNetworkModel.getParams().getSignature();
    }

    public final void initMintegral(AdNetworkModel adNetworkModel) {
        LogHelper.logInfo(false, "AdNetworkManager", "init mintegral");
        AdConfig.getInstance().adNetworkIds.mintegralId = adNetworkModel.getParams().getId();
        // Mintegral stores a key alongside its id.
        AdConfig.getInstance().adNetworkIds.mintegralKey = adNetworkModel.getParams().getKey();
    }

    public final void initTapsell(AdNetworkModel adNetworkModel) {
        LogHelper.logInfo(false, "AdNetworkManager", "init tapsell");
        AdConfig.getInstance().adNetworkIds.tapsellId = adNetworkModel.getParams().getId();
    }

    /**
     * Does nothing when the network has no adapter.
     */
    public void destroyAd(final String adNetworkZoneId, AdNetworkEnum adNetworkName) {
        AdNetworkAdapter adNetworkAdapter = getAdNetwork(adNetworkName);
        if (adNetworkAdapter != null)
            adNetworkAdapter.destroyAd(adNetworkZoneId);
    }

    /**
     * Does nothing when the network has no adapter, so the view is left untouched.
     */
    public void showBanner(final String adNetworkZoneId, AdNetworkEnum adNetworkName, ViewGroup view) {
        AdNetworkAdapter adNetworkAdapter = getAdNetwork(adNetworkName);
        if (adNetworkAdapter != null)
            adNetworkAdapter.showBanner(adNetworkZoneId, view);
    }

    /**
     * Runs once per network. A second call for a network already in the map neither replaces the
     * adapter nor reruns its init method, so new credentials are ignored. Example: calling (ctx,
     * MINTEGRAL, m1) and then (ctx, MINTEGRAL, m2) keeps the first adapter, and mintegralId and
     * mintegralKey keep the values from m1.
     */
    public void initAdNetwork(Context context, AdNetworkEnum adNetworkEnum, AdNetworkModel adNetworkModel) {
        LogHelper.logInfo(false, "AdNetworkManager", "initAdNetwork");
        if (!adNetworks.containsKey(adNetworkEnum)) {
            LogHelper.logInfo(false, "AdNetworkManager", "adNetwork " + adNetworkEnum.name() + " added to HashMap");
            adNetworks.put(adNetworkEnum, createAdNetwork(context, adNetworkEnum, adNetworkModel));
        }
    }

    /**
     * Does nothing when the network has no adapter.
     */
    public void loadAd(final String adNetworkZoneId, AdNetworkEnum adNetwork) {
        AdNetworkAdapter adNetworkAdapter = getAdNetwork(adNetwork);
        if (adNetworkAdapter != null)
            adNetworkAdapter.loadAd(adNetworkZoneId);
    }
}
