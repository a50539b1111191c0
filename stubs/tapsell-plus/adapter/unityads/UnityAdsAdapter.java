// Stand-in for Tapsell Plus SDK 2.1.7's UnityAds network adapter and the Unity Ads SDK together (not served): a zone
// loads through Unity's SCAR adapters for Google Mobile Ads, an interstitial through app.ads3.InterstitialLoader and a
// rewarded video through app.ads3.RewardedLoader, over the Google Mobile Ads stand-ins; a failed load (no fill) is
// the zone's request error.
package adapter.unityads;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;

import adapters.AdNetworkAdapterBase;
import app.adnetwork.ActivityEventListener;
import app.adnetwork.AdNetworkAdapter;
import app.adnetwork.AdNetworkError2;
import app.adnetwork.AdZoneId;
import app.ads3.InterstitialLoader;
import app.ads3.RewardedLoader;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import listener.AdErrors;
import listener.ErrorHandler;
import listener.InterstitialCallback;
import listener.RewardedCallback;
import model.AdConfig;
import response.AdUnit;

public class UnityAdsAdapter extends AdNetworkAdapter {
    public UnityAdsAdapter(Context context) {
        setAdNetwork(AdNetworkEnum.UNITY_ADS);
    }

    @Override
    public void createInterstitialAdapter(String zoneId) {
        super.createInterstitialAdapter(zoneId);
        putAdapter(zoneId, new UnityZone(zoneId, false));
    }

    @Override
    public void createRewardedVideoAdapter(String zoneId) {
        super.createRewardedVideoAdapter(zoneId);
        putAdapter(zoneId, new UnityZone(zoneId, true));
    }

    // one Unity placement: each request loads it through a SCAR loader, whose events end the request
    static class UnityZone extends AdNetworkAdapterBase implements InterstitialCallback, RewardedCallback, ErrorHandler {
        private final String zoneId;
        private final boolean rewarded;

        UnityZone(String zoneId, boolean rewarded) {
            this.zoneId = zoneId;
            this.rewarded = rewarded;
        }

        @Override
        public void loadAd(GeneralAdRequestParams params, ActivityEventListener listener) {
            super.loadAd(params, listener);
            AdConfig config = new AdConfig(zoneId, zoneId, null);
            AdUnit unit = new AdUnit(new QueryInfo(zoneId));
            if (rewarded) new RewardedLoader(params.getActivity(), unit, config, this, this).load(null);
            else new InterstitialLoader(params.getActivity(), unit, config, this, this).load(null);
        }

        @Override
        public void onAdLoaded() {
            notifyAdRequestFilled(new AdZoneId(zoneId));
        }

        @Override
        public void onRewardedAdLoaded() {
            onAdLoaded();
        }

        @Override
        public void onAdFailedToLoad(int errorCode, String errorMessage) {
            notifyLoadFailed(new AdNetworkError2(zoneId, AdNetworkEnum.UNITY_ADS, errorCode, errorMessage));
        }

        @Override
        public void onRewardedAdFailedToLoad(int errorCode, String errorMessage) {
            onAdFailedToLoad(errorCode, errorMessage);
        }

        @Override
        public void handleError(AdErrors error) {
            onAdFailedToLoad(error.getCode(), error.getMessage());
        }

        // show events: no ad is ever loaded here, so none is shown
        @Override public void onAdOpened() {}
        @Override public void onAdClicked() {}
        @Override public void onAdClosed() {}
        @Override public void onAdLeftApplication() {}
        @Override public void onRewardedAdOpened() {}
        @Override public void onRewardedAdClosed() {}
        @Override public void onUserEarnedReward() {}
        @Override public void onRewardedAdFailedToShow(int errorCode, String errorMessage) {}
    }
}
