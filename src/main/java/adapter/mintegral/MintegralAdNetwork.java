/*
 * Registers the Mintegral network with the ad framework. Construction checks that the Mintegral
 * SDK classes are present and, if they are, starts SDK initialisation off the calling path using
 * the id and key from AdConfig. Each create call lets the superclass handle the zone first, then
 * registers an ad object for that format under the same zone id. canRequest and canShow repeat the
 * class check on every call, so a build without the SDK is turned away at request and show time as
 * well as at construction.
 */
package adapter.mintegral;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.SDKInitStatusListener;

import ir.tapsell.plus.ClassChecker;
import ir.tapsell.plus.LogHelper;
import ir.tapsell.plus.ThreadHelper;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.show.ShowParameter;

import java.util.Map;

import app.adnetwork.AdNetworkAdapter;
import app.adnetwork.AdNetworkListener;

import config.AdConfig;

import network.WebServices;

public class MintegralAdNetwork extends AdNetworkAdapter {

    public MintegralAdNetwork(Context context) {
        super();
        setAdNetworkEnum(AdNetworkEnum.MINTEGRAL);
        if (!ClassChecker.isClassAvailable("com.mbridge.msdk.MBridgeSDK")) {
            LogHelper.logError("MintegralImp", "mintegral imp error");
            // Returning here skips initSdk, so the SDK is never initialised when its classes are
            // absent.
            return;
        }

        initSdk(context, AdConfig.getInstance().config.mintegralId, AdConfig.getInstance().config.mintegralKey);

    }

    private void initSdkInBackground(Context context, String mintegralId, String mintegralKey) {
        initSdkWithConfig(context, mintegralId, mintegralKey);
    }

    @Override
    public void createInterstitial(String zoneId) {
        super.createInterstitial(zoneId);
        registerAdType(zoneId, new MintegralInterstitialAd());
    }


    @Override
    public void createRewardedVideo(String zoneId) {
        super.createRewardedVideo(zoneId);
        registerAdType(zoneId, new MintegralRewardedVideoAd());
    }

    @Override
    public void createBanner(String zoneId) {
        super.createBanner(zoneId);
        registerAdType(zoneId, new MintegralBannerAd());
    }

    public void initSdk(Context context, String appId, String appKey) {
        // The initialisation call is wrapped in ThreadHelper.runInBackground, so the constructor
        // returns without waiting for the SDK.
        ThreadHelper.runInBackground(() -> initSdkInBackground(context, appId, appKey));
    }

    public final void initSdkWithConfig(Context context, String appId, String appKey) {
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
        Map<String, String> configurationMap = sdk.getMBConfigurationMap(appId, appKey);
        // Consent status is set before init so that it is already in place when the SDK starts.
        sdk.setConsentStatus(((Application)context.getApplicationContext()), 1);
        // The init success and failure callbacks are empty, so the result is not passed on; later
        // requests depend on canRequest rather than on the init outcome.
        sdk.init(configurationMap, ((Application)context.getApplicationContext()), new SDKInitStatusListener() {
            @Override
            public void onInitSuccess() {

            }

            @Override
            public void onInitFail(String msg) {

            }
        });
    }

    @Override
    public boolean canRequest(Activity activity, AdRequestParameters adRequestParameters, AdNetworkListener res) {
        LogHelper.logDebug(false, "MintegralImp", "checkClassExistInRequest");
        if (!ClassChecker.isClassAvailable("com.mbridge.msdk.MBridgeSDK")) {
            LogHelper.logError("MintegralImp", "mintegral imp error");
            return false;
        }
        return true;
    }

    @Override
    public boolean canShow(Activity activity, ShowParameter showParameter) {
        LogHelper.logDebug(false, "MintegralImp", "checkClassExistInShowing");
        if (!ClassChecker.isClassAvailable("com.mbridge.msdk.MBridgeSDK")) {
            LogHelper.logError("MintegralImp", "mintegral imp error");
            // Only the show path also sends an error report through WebServices, tagged
            // PLUS_SHOW_ERROR; the request path just logs.
            WebServices.sendErrorReport(activity, "mintegral imp error", "PLUS_SHOW_ERROR");
            return false;
        }
        return true;
    }
}
