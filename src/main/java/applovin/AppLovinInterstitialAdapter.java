package applovin;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;
import ir.tapsell.plus.q_2;
import ir.tapsell.plus.w_2;

import app.adnetwork.AdNetworkError2;
import app.adnetwork.ActivityEventListener;
import adnetwork2.BaseAdNetwork;

public class AppLovinInterstitialAdapter extends BaseAdNetwork {
    @Override
    public void onAdRequest(GeneralAdRequestParams params, ActivityEventListener listener) {
        super.onAdRequest(params, listener);
        q_2.i(false, "AppLovinInterstitial", "requestInterstitialAd() Called.");
        AppLovinSdk sdk = AppLovinSdk.getInstance(params.getActivity());
        if (sdk == null) {
            q_2.d("AppLovinInterstitial", "sdk not initialized");
            onRequestError(new AdNetworkError2(params.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, "sdk not initialized"));
            return;
        }
        AppLovinAdLoadListener appLovinAdLoadListener = new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                q_2.i(false, "AppLovinInterstitial", "Interstitial ad loaded");
                AppLovinAdResponse adResponse = new AppLovinAdResponse();
                adResponse.interstitialAd = ad;
                adResponse.setActivity(params.getActivity());
                onAdLoaded(params.getAdNetworkZoneId(), adResponse);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                q_2.i(false, "AppLovinInterstitial", "Failed to load interstitial with error: " + errorCode);
                onRequestError(new AdNetworkError2(params.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, "errorCode: " + errorCode));
            }
        };
        w_2.f(() -> loadNextAd(sdk, params, appLovinAdLoadListener));
    }

    @Override
    public void onAdShow(AdNetworkShowParams params) {
        super.onAdShow(params);
        q_2.i(false, "AppLovinInterstitial", "showInterstitialAd() Called.");
        AppLovinSdk sdk = AppLovinSdk.getInstance(params.getActivity());
        if (sdk == null) {
            q_2.d("AppLovinInterstitial", "sdk not initialized");
            onShowError(new AdNetworkError2(params.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, "sdk not initialized"));
            return;
        }
        if (params.getAdResponse() instanceof AppLovinAdResponse) {
            AppLovinAdResponse adResponse = (AppLovinAdResponse) params.getAdResponse();
            if (adResponse.getInterstitialAd() == null) {
                q_2.i(false, "AppLovinInterstitial", "The Ad Is Null to Show!");
                onShowError(new AdNetworkError2(params.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, "The Ad Is Null to Show!"));
                return;
            }
            AppLovinInterstitialAdDialog dialog = AppLovinInterstitialAd.create(sdk, params.getActivity());
            dialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd ad) {
                    q_2.i(false, "AppLovinInterstitial", "Interstitial Displayed");

                    onAdDisplayed(params.getAdZoneId());
                }

                @Override
                public void adHidden(AppLovinAd ad) {
                    q_2.i(false, "AppLovinInterstitial", "Interstitial Dismissed");
                    onAdClosed(params.getAdZoneId());
                }
            });
            dialog.setAdClickListener(NoOpAdClickListener.INSTANCE);
            dialog.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
                @Override
                public void videoPlaybackBegan(AppLovinAd ad) {
                }

                @Override
                public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
                    q_2.i(false, "AppLovinInterstitial", "Interstitial Video Completed - Watched " + percentViewed + "% ... Fully Watched: " + fullyWatched);
                    onAdCompleted(params.getAdZoneId());
                }
            });
            w_2.f(() -> showDialog(dialog, adResponse));
        } else {
            AdNetworkEnum adNetworkEnum = AdNetworkEnum.APPLOVIN;
            q_2.i(false, "AppLovinInterstitial", "The Ad Response Is Not Instance of " + adNetworkEnum.name());
            onShowError(new AdNetworkError2(params.getAdNetworkZoneId(), adNetworkEnum, "The Ad Response Is Not Instance of " + adNetworkEnum.name()));
        }
    }

    public static void showDialog(final AppLovinInterstitialAdDialog dialog, AppLovinAdResponse adResponse) {
        dialog.showAndRender(adResponse.getInterstitialAd());
    }

    public static void loadNextAd(final AppLovinSdk sdk, final GeneralAdRequestParams adProvider, AppLovinAdLoadListener appLovinAdLoadListener) {
        sdk.getAdService().loadNextAdForZoneId(adProvider.getAdNetworkZoneId(), appLovinAdLoadListener);
    }

}
