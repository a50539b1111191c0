/*
 * Requests and shows Mintegral rewarded video ads and turns a completed view into a reward.
 * requestAd checks the request for a unitId, then loadAd runs off the calling thread, stores a new
 * MBRewardVideoHandler in rewardedVideoHandler, attaches a listener and starts the load. showAd
 * reads that same field and refuses to show when no handler exists or the handler is not ready.
 * The listener reports fill, load and show failures, the shown event, clicks, the finished show
 * and, on a complete view, the reward, all under the request's zone id.
 */
package adapter.mintegral;

import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.RewardVideoListener;

import ir.tapsell.plus.LogHelper;
import ir.tapsell.plus.ThreadHelper;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

import java.util.Map;

import app.adnetwork.AdNetworkError2;
import app.adnetwork.AdZoneId;
import app.adnetwork.ActivityEventListener;

import rewarded.RewardedVideoAdapter;

public class MintegralRewardedVideoAd extends RewardedVideoAdapter {
    /**
     * Shared between loadAd, which replaces it on every request, and showAd and displayAd, which
     * read it; null before the first load.
     */
    public MBRewardVideoHandler rewardedVideoHandler;

    public MintegralRewardedVideoAd() {
        super();
    }

    @Override
    public void requestAd(GeneralAdRequestParams adRequestParameters, final ActivityEventListener adapterHolder) {
        super.requestAd(adRequestParameters, adapterHolder);
        LogHelper.logDebug(false, "MintegralRewardedVideo", "requestRewardedVideoAd() Called.");
        Map<String, String> unitIdMap = adRequestParameters.getExtraParams();
        // A null extras map and a missing unitId key are handled alike, ending the request before
        // any load is scheduled.
        if (unitIdMap == null || unitIdMap.get("unitId") == null) {
            LogHelper.logError("MintegralRewardedVideo", "onRequestFailed: couldn't find unit id.");
            notifyError(new AdNetworkError2(adRequestParameters.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "onRequestFailed: couldn't find unit id."));
            return;
        }
        ThreadHelper.runInBackground(() -> startLoad(adRequestParameters));
    }

    private void startLoad(GeneralAdRequestParams adRequestParameters) {
        loadAd(adRequestParameters);
    }

    @Override
    public void showAd(AdNetworkShowParams adShowParameters) {
        super.showAd(adShowParameters);

        LogHelper.logDebug(false, "MintegralRewardedVideo", "showRewardedVideoAd() called.");
        if (rewardedVideoHandler == null) {
            LogHelper.logError("MintegralRewardedVideo", "Trying to show ad before requesting.");
            notifyShowError(new AdNetworkError2(adShowParameters.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "Trying to show ad before requesting it."));
            return;
        }

        if (!rewardedVideoHandler.isReady()) {
            LogHelper.logError("MintegralRewardedVideo", "Ad is not ready.");
            notifyShowError(new AdNetworkError2(adShowParameters.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "Ad is not ready"));
            return;
        }
        // Readiness is checked before scheduling; show itself then runs through
        // ThreadHelper.runInBackground.
        ThreadHelper.runInBackground(() -> displayAd());
    }

    private void displayAd() {
        rewardedVideoHandler.show();
    }

    public final void loadAd(GeneralAdRequestParams adRequestParameters) {
        // The unitId lookup depends on requestAd having already confirmed that the key is present.
        rewardedVideoHandler = new MBRewardVideoHandler(
                adRequestParameters.getActivity(),
                adRequestParameters.getAdNetworkZoneId(),
                adRequestParameters.getExtraParams().get("unitId")
        );


        rewardedVideoHandler.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onVideoLoadSuccess(String unitId, String nbCampaignId) {

                // Fill is reported only when the video itself has loaded; onLoadSuccess is left
                // empty.
                notifyAdRequestFilled(new AdZoneId(adRequestParameters.getAdNetworkZoneId()));
                setLoaded(true);
            }

            @Override
            public void onLoadSuccess(String unitId, String nbCampaignId) {

            }

            @Override
            public void onVideoLoadFail(String unitId, String errorMsg) {

                LogHelper.logError("MintegralRewardedVideo", "onRequestFailed(" + unitId + "," + errorMsg + ")");
                notifyError(new AdNetworkError2(adRequestParameters.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "onRequestFailed(" + unitId + "," + errorMsg + ")"));
            }

            // The shown event comes from onAdShow; onShowSuccess and onDefaultAdShow do nothing.
            @Override
            public void onAdShow(String unitId, String nbCampaignId) {
                notifyShown(adRequestParameters.getAdNetworkZoneId());
            }

            @Override
            public void onShowFail(String unitId, String errorMsg) {
                LogHelper.logError("MintegralRewardedVideo", "onShowFailed(" + unitId + "," + errorMsg + ")");
                notifyShowError(new AdNetworkError2(adRequestParameters.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "onShowFailed(" + unitId + "," + errorMsg + ")"));
            }

            // Video clicks and completion are ignored; clicks reach the framework only through
            // onClick.
            @Override
            public void onVideoAdClicked(String unitId, String nbCampaignId) {

            }

            @Override
            public void onVideoComplete(String unitId, String nbCampaignId) {

            }

            // The finished notification goes out first and on every close; the reward follows only
            // for a complete view.
            @Override
            public void onAdClose(String unitId, boolean isCompleteView,
                                  String rewardName, float rewardAmount, String errorMsg) {
                LogHelper.logDebug(false, "MintegralRewardedVideo", "onAdDismissed: reward:" + rewardName + " ," + rewardAmount
                        + " , " + rewardName);
                notifyShowFinished(adRequestParameters.getAdNetworkZoneId());
                // Only an empty name is replaced with coin; a null name stays null, so a complete
                // view with a null rewardName calls notifyRewarded with null.
                if (rewardName != null && rewardName.length() == 0) {
                    rewardName = "coin";
                }
                // An incomplete view closes the show without any reward notification.
                if (isCompleteView) {
                    notifyRewarded(adRequestParameters.getAdNetworkZoneId(), rewardName);
                }
            }

            @Override
            public void onShowSuccess(String unitId, String nbCampaignId) {

            }

            // The click is reported with the request's zone id, as the other notifications are.
            @Override
            public void onClick(String unitId, String nbCampaignId) {
                LogHelper.logDebug(false, "MintegralRewardedVideo", "onAdClicked: zid: " + unitId);
                notifyShowClicked(adRequestParameters.getAdNetworkZoneId());
            }

            @Override
            public void onDefaultAdShow(String unitId, String nbCampaignId) {

            }
        });

        // Loading starts after the listener is set, so fill and failure callbacks are delivered to
        // it.
        rewardedVideoHandler.load();
    }
}
