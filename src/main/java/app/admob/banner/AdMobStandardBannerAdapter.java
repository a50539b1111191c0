/*
 * Loads and shows AdMob banner ads for the ad network layer, turning AdMob callbacks into the base
 * class's loaded, refreshed, failed and shown notifications. A request maps the banner type to an
 * AdSize, builds an AdView on the main thread and starts loading it with the shared AdRequest. A
 * successful load hands an AdMobBannerAd back to the caller. A later show call attaches that view
 * to an empty container and sets the loaded flag. From then on, further AdMob loads of the same
 * view count as refreshes, and clearContainer destroys the view.
 */
package app.admob.banner;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import ir.tapsell.plus.Logger;
import ir.tapsell.plus.MainThreadRunner;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;

import app.ads.BannerAdNetwork;
import app.adnetwork.ActivityEventListener;
import app.adnetwork.ActivityHolder;
import app.adnetwork.AdNetworkError2;
import app.adnetwork.AdZoneId;
import tapsell.adutil.BannerSizeMapper;

public class AdMobStandardBannerAdapter extends BannerAdNetwork {
    /**
     * Shared by every banner this adapter loads; each loadAd call reuses this one request.
     */
    public final AdRequest adRequest;

    public AdMobStandardBannerAdapter(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    @Override
    public void onBannerRequest(StandardBannerAdRequestParams params, ActivityEventListener activityEventListener) {
        super.onBannerRequest(params, activityEventListener);
        // The base class sees the request first; the AdView is then built and loaded through
        // MainThreadRunner.run, because Android views belong to the main thread.
        MainThreadRunner.run(() -> loadBanner(params));
    }

    private void loadBanner(StandardBannerAdRequestParams params) {
        // BannerSizeMapper gives null for a banner type that has no AdMob size. That takes the
        // else branch, which fails the load without creating any view.
        AdSize adSize = BannerSizeMapper.toAdSize(params.getTapsellPlusBannerType());
        if (adSize != null) {
            AdView adView = new AdView(params.getActivity());
            adView.setAdSize(adSize);
            adView.setAdUnitId(params.getAdNetworkZoneId());
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Logger.logError("AdMobStandardBanner", "onAdFailedToLoad " + loadAdError.getCode());
                    notifyLoadFailed(new AdNetworkError2(
                            params.getAdNetworkZoneId(),
                            AdNetworkEnum.AD_MOB,
                            loadAdError.getCode(),
                            loadAdError.getMessage()
                    ));
                    // isLoaded only turns true in showBanner. So a failure before showing destroys
                    // the unused view, while a failed refresh of a banner already on screen leaves
                    // it in place.
                    if (!isLoaded())
                        MainThreadRunner.post(adView::destroy);
                }

                @Override
                public void onAdLoaded() {
                    Logger.logInfo(false, "AdMobStandardBanner", "onAdLoaded");

                    // A banner that is already shown only reports the refresh
                    if (isLoaded())
                        notifyRefreshed(new AdZoneId(params.getAdNetworkZoneId()));
                    else
                        notifyLoaded(new AdMobBannerAd(adView, params.getAdNetworkZoneId()));
                }
            });
            adView.loadAd(adRequest);
        } else {
            Logger.logError("AdMobStandardBanner", "This Banner Size is not Valid for AdMob!");
            notifyLoadFailed(new AdNetworkError2(
                    params.getAdNetworkZoneId(),
                    AdNetworkEnum.AD_MOB,
                    "This Banner Size is not Valid for AdMob!"
            ));
        }

    }

    @Override
    public void onBannerShow(AdNetworkStandardShowParams adNetworkShowParams) {
        super.onBannerShow(adNetworkShowParams);
        String tag = "AdMobStandardBanner";
        Logger.logInfo(false, tag, "showStandardBannerAd() Called.");
        // Only an AdMobBannerAd made in onAdLoaded can be shown; any other response, null
        // included, fails with a show error.
        if (adNetworkShowParams.getAdResponse() instanceof AdMobBannerAd) {
            AdMobBannerAd adResponse = (AdMobBannerAd) adNetworkShowParams.getAdResponse();
            if (adResponse.getAdView() != null) {
                MainThreadRunner.run(() -> showBanner(adNetworkShowParams, adResponse));
            } else {
                Logger.logInfo(false, tag, "The Ad Is Null to Show!");
                notifyShowFailed(new AdNetworkError2(
                        adNetworkShowParams.getAdNetworkZoneId(),
                        AdNetworkEnum.AD_MOB,
                        "The Ad Is Null to Show!"
                ));
            }
        } else {
            Logger.logInfo(false, tag, "The Ad Response Is Not Instance of " + AdNetworkEnum.AD_MOB.name());
            notifyShowFailed(new AdNetworkError2(
                    adNetworkShowParams.getAdNetworkZoneId(),
                    AdNetworkEnum.AD_MOB,
                    "The Ad Response Is Not Instance of " + AdNetworkEnum.AD_MOB.name()
            ));
        }
    }

    private void showBanner(AdNetworkStandardShowParams adNetworkShowParams, AdMobBannerAd adResponse) {
        // A container that already holds any child view is refused rather than stacked on.
        if (adNetworkShowParams.getAdContainer().getChildCount() == 0) {
            adNetworkShowParams.getAdContainer().addView(adResponse.getAdView());
            notifyShown(new AdZoneId(adNetworkShowParams.getAdNetworkZoneId()));
            // Setting the flag only after the view is attached makes later onAdLoaded calls report
            // refreshes and keeps onAdFailedToLoad from destroying the shown view.
            setLoaded(true);
        } else {
            notifyShowFailed(new AdNetworkError2(
                    adNetworkShowParams.getAdNetworkZoneId(),
                    AdNetworkEnum.AD_MOB,
                    "adContainer should not have child!"
            ));
        }
    }

    @Override
    public void clearContainer(ActivityHolder activityHolder, ViewGroup adContainer) {
        super.clearContainer(activityHolder, adContainer);
        // Only an AdMobBannerAd holder has its AdView destroyed; other holders are left to the
        // base class.
        if (activityHolder instanceof AdMobBannerAd)
            ((AdMobBannerAd) activityHolder).getAdView().destroy();
    }
}
