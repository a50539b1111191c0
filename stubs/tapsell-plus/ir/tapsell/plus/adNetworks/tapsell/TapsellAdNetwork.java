// Stand-in for Tapsell Plus SDK 2.1.7's Tapsell network adapter (not served): interstitial and rewarded zones are
// requested through the Tapsell SDK (ir.tapsell.sdk.Tapsell.requestAd), whose answer is passed to the waterfall.
package ir.tapsell.plus.adNetworks.tapsell;

import android.content.Context;

import adnetwork2.BaseAdNetwork;
import app.adnetwork.ActivityEventListener;
import app.adnetwork.ActivityHolder;
import app.adnetwork.AdNetworkAdapter;
import app.adnetwork.AdNetworkError2;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellAdRequestOptions;

public class TapsellAdNetwork extends AdNetworkAdapter {
    public TapsellAdNetwork(Context context) {
        setAdNetwork(AdNetworkEnum.TAPSELL);
    }

    @Override
    public void createInterstitialAdapter(String zoneId) {
        putAdapter(zoneId, new TapsellZone());
    }

    @Override
    public void createRewardedVideoAdapter(String zoneId) {
        putAdapter(zoneId, new TapsellZone());
    }

    static class TapsellZone extends BaseAdNetwork {
        @Override
        public void onAdRequest(GeneralAdRequestParams params, ActivityEventListener listener) {
            super.onAdRequest(params, listener);
            String zoneId = params.getAdNetworkZoneId();
            Tapsell.requestAd(params.getActivity(), zoneId, new TapsellAdRequestOptions(TapsellAdRequestOptions.CACHE_TYPE_CACHED),
                    new TapsellAdRequestListener() {
                        @Override
                        public void onAdAvailable(TapsellAd ad) {
                            onAdLoaded(zoneId, new ActivityHolder(zoneId));
                        }

                        @Override
                        public void onError(String error) {
                            onRequestError(new AdNetworkError2(zoneId, AdNetworkEnum.TAPSELL, error));
                        }

                        @Override
                        public void onNoAdAvailable() {
                            onRequestError(new AdNetworkError2(zoneId, AdNetworkEnum.TAPSELL, "No ad available"));
                        }

                        @Override
                        public void onNoNetwork() {
                            onRequestError(new AdNetworkError2(zoneId, AdNetworkEnum.TAPSELL, "No network"));
                        }
                    });
        }
    }
}
