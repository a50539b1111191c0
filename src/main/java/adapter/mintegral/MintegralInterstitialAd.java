/*
 * Requests and shows Mintegral interstitial video ads. onAdRequest checks that the request carries
 * a unitId, then loadAd runs off the calling thread. loadAd creates an MBInterstitialVideoHandler
 * in the interstitialHandler field, attaches a listener that forwards load, show, click and close
 * events, and starts the load. onAdShow depends on that field: it rejects a show when no load has
 * created a handler yet or when the handler does not report ready. Each new request replaces the
 * handler, so a show uses the one stored most recently.
 */
package adapter.mintegral;

import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;

import ir.tapsell.plus.LogHelper;
import ir.tapsell.plus.ThreadHelper;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

import java.util.Map;

import app.adnetwork.AdNetworkError2;
import app.adnetwork.AdZoneId;
import app.adnetwork.ActivityEventListener;

import adnetwork2.BaseAdNetwork;

public class MintegralInterstitialAd extends BaseAdNetwork {
    /**
     * Null until the first loadAd; written by loadAd and read by onAdShow and displayAd.
     */
    public MBInterstitialVideoHandler interstitialHandler;

    public MintegralInterstitialAd() {
        super();
    }

    @Override
    public void onAdRequest(GeneralAdRequestParams adRequestParameters, ActivityEventListener adapter) {
        super.onAdRequest(adRequestParameters, adapter);
        LogHelper.logDebug(false, "MintegralInterstitial", "requestInterstitialAd() Called.");
        Map<String, String> unitIdMap = adRequestParameters.getExtraParams();
        // A null extras map and a missing key both end the request here with an error, before any
        // background work.
        if (unitIdMap == null || unitIdMap.get("unitId") == null) {
            LogHelper.logError("MintegralInterstitial", "onRequestFailed: couldn't find unit id.");
            notifyError(new AdNetworkError2(adRequestParameters.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "onRequestFailed: couldn't find unit id."));
            return;
        }
        ThreadHelper.runInBackground(() -> startLoad(adRequestParameters));
    }

    private void startLoad(GeneralAdRequestParams adRequestParameters) {
        // startLoad only delegates to loadAd, which reads the unitId again and relies on the check
        // already made in onAdRequest.
        loadAd(adRequestParameters);
    }

    @Override
    public void onAdShow(AdNetworkShowParams adShowParameters) {
        super.onAdShow(adShowParameters);
        LogHelper.logDebug(false, "MintegralInterstitial", "showInterstitialAd() called.");
        // A null handler means no request has reached loadAd yet.
        if (interstitialHandler == null) {
            LogHelper.logError("MintegralInterstitial", "Trying to show ad before requesting.");
            notifyShowError(new AdNetworkError2(adShowParameters.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "Trying to show ad before requesting it."));
            return;
        }

        // Readiness is checked on the calling thread before show is handed to the background
        // runner.
        if (!interstitialHandler.isReady()) {
            LogHelper.logError("MintegralInterstitial", "Ad is not ready.");
            notifyShowError(new AdNetworkError2(adShowParameters.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "Ad is not ready"));
            return;
        }

        ThreadHelper.runInBackground(() -> displayAd());
    }

    private void displayAd() {
        interstitialHandler.show();
    }

    public final void loadAd(GeneralAdRequestParams adRequestParameters) {
        // The handler is built from the request's activity, the network zone id and the unitId
        // from the extras.
        interstitialHandler = new MBInterstitialVideoHandler(
                adRequestParameters.getActivity(),
                adRequestParameters.getAdNetworkZoneId(),
                adRequestParameters.getExtraParams().get("unitId")
        );
        interstitialHandler.setInterstitialVideoListener(new InterstitialVideoListener() {
            // Fill is reported from onVideoLoadSuccess instead, so this callback does nothing.
            @Override
            public void onLoadSuccess(String unitId, String nbCampaignId) {
            }

            @Override
            public void onVideoLoadSuccess(String unitId, String nbCampaignId) {
                notifyAdRequestFilled(new AdZoneId(adRequestParameters.getAdNetworkZoneId()));
                setLoaded(true);
            }

            @Override
            public void onVideoLoadFail(String unitId, String nbCampaignId, String errorMsg) {
                LogHelper.logError("MintegralInterstitial", "onRequestFailed(" + unitId + "," + errorMsg + ")");
                notifyError(new AdNetworkError2(adRequestParameters.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "onRequestFailed(" + unitId + "," + errorMsg + ")"));
            }

            // Only onVideoLoadFail reports load failures; this callback is left empty.
            @Override
            public void onLoadFail(String unitId, String nbCampaignId, String errorMsg) {
            }


            @Override
            public void onShowSuccess(String unitId, String nbCampaignId) {
                LogHelper.logDebug(false, "MintegralInterstitial", "onShowSuccess");
                // The shown notification uses the request's zone id, captured when the listener
                // was created.
                notifyShown(adRequestParameters.getAdNetworkZoneId());
            }

            @Override
            public void onShowFail(String unitId, String nbCampaignId, String errorMsg) {
                LogHelper.logError("MintegralInterstitial", "onShowFailed(" + unitId + "," + errorMsg + ")");
                notifyShowError(new AdNetworkError2(adRequestParameters.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "onShowFailed(" + unitId + "," + errorMsg + ")"));
            }

            // onClick is the one click callback forwarded with notifyShowClicked; onVideoAdClicked
            // only logs.
            @Override
            public void onClick(String unitId, String nbCampaignId) {
                LogHelper.logDebug(false, "MintegralInterstitial", "onClick");
                notifyShowClicked(adRequestParameters.getAdNetworkZoneId());
            }


            @Override
            public void onAdCloseWithNIReward(String unitId, String nbCampaignId, int i) {

            }

            @Override
            public void onEndcardShow(String unitId, String nbCampaignId) {

            }

            // Closing always reports the show as finished, whatever isCompleteView says; the
            // reward values are only logged and no reward is notified.
            @Override
            public void onAdClose(String unitId, String nbCampaignId, boolean isCompleteView, String rewardName,
                                  float rewardAmount) {
                LogHelper.logDebug(false, "MintegralInterstitial", "onAdDismissed: reward:" + rewardName + " ," + rewardAmount
                        + " , " + rewardName);
                notifyShowFinished(adRequestParameters.getAdNetworkZoneId());
            }

            @Override
            public void onVideoAdClicked(String unitId, String nbCampaignId) {
                LogHelper.logDebug(false, "MintegralInterstitial", "onAdClicked: zid: " + unitId);
            }

            @Override
            public void onVideoComplete(String unitId, String nbCampaignId) {

                LogHelper.logDebug(false, "MintegralInterstitial", "onVideoComplete: zid: " + unitId);
            }
        });

        // The load runs after the listener is set, so its callbacks reach the framework.
        interstitialHandler.load();
    }
}
