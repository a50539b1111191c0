/*
 * Loads and shows AdColony banner views for one zone. A request first maps the banner type to an
 * AdColony size on the main thread. It then configures the SDK with the app id and this zone and
 * asks for a view, and the filled callback wraps that view for onBannerRequestFilled. A show
 * checks the stored response, then adds the view to an empty container on the main thread and
 * reports success. clearContainer later destroys the view. Each failure the code detects is
 * reported through reportRequestError or reportShowError instead of being thrown.
 */
package app.ads.adcolony;

import android.view.ViewGroup;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyZone;
import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyAppOptions;

import app.ads.BannerAdNetwork;
import app.adnetwork.ActivityEventListener;
import app.adnetwork.ActivityHolder;
import app.adnetwork.AdNetworkError2;
import app.adnetwork.AdZoneId;
import app.config.AdConfig;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;
import ir.tapsell.plus.Logger;
import ir.tapsell.plus.MainThreadRunner;
import tapsell.adutil.BannerSizeMapper;

public class AdColonyBannerLoader extends BannerAdNetwork {

    /**
     * Options passed to every configure call; AdColonyNetwork supplies them from the network
     * config when it creates this loader for a zone.
     */
    public final AdColonyAppOptions appOptions;

    public AdColonyBannerLoader(AdColonyAppOptions appOptions) {
        this.appOptions = appOptions;
    }

    //________________________________________________________________________________________________
    // Request Callback
    @Override
    public void onBannerRequest(StandardBannerAdRequestParams params,
                                                     ActivityEventListener appLifeCycle) {
        super.onBannerRequest(params, appLifeCycle);
        requestAd(params);
    }

    private void requestAd(StandardBannerAdRequestParams params) {
        // Unlike the two interstitial loaders, both configure and the request run inside MainThreadRunner.run.
        MainThreadRunner.run(
                () -> loadBanner(params)
        );
    }

    private void loadBanner(StandardBannerAdRequestParams params) {
        // A null result means the mapper has no AdColony size for this banner type, and it sends
        // the request into the else branch below.
        AdColonyAdSize adSize = BannerSizeMapper.toAdColonySize
                (params.getTapsellPlusBannerType());

        if (adSize != null) {
            // Configure runs again on every banner request, with the app id from AdConfig and a
            // zone array that holds only this request's zone id.
            AdColony.configure(params.getActivity(),
                    appOptions, AdConfig.getInstance().appIds.adColonyId,
                    new String[]{params.getAdNetworkZoneId()});

            // The listener closes over params, so whichever callback fires uses this request's
            // zone id and activity.
            AdColonyAdViewListener callback = new AdColonyAdViewListener() {
                @Override
                public void onRequestFilled(AdColonyAdView ad) {
                    // A banner response sets only adView and leaves interstitial null. The
                    // request's activity is attached because the response is built with a null
                    // activity.
                    AdColonyAdResponse adResponse = new AdColonyAdResponse();
                    adResponse.adView = ad;
                    adResponse.setActivity(params.getActivity());
                    onBannerRequestFilled(params, adResponse);
                }

                @Override
                public void onRequestNotFilled(AdColonyZone zone) {
                    // The zone argument is ignored, and every unfilled request is reported with
                    // the same fixed message.
                    reportRequestError(new AdNetworkError2(params.getAdNetworkZoneId(), AdNetworkEnum.AD_COLONY, "No Ad Fill"));
                }
            };

            // The size chosen above goes with the zone id, and the view arrives later through the
            // listener.
            AdColony.requestAdView(params.getAdNetworkZoneId(),
                    callback, adSize);
        } else {
            // Reached only when no size was found. Nothing is configured or requested, and the
            // error is both logged and reported.
            String msg = "This Banner Size is not Valid for AdColony!";
            Logger.logError("AdColonyStandardBanner", msg);
            reportRequestError(new AdNetworkError2(params.getAdNetworkZoneId(),
                    AdNetworkEnum.AD_COLONY, msg));
        }
    }

    //________________________________________________________________________________________________
    // Show Callback
    @Override
    public void onBannerShow(AdNetworkStandardShowParams params) {
        super.onBannerShow(params);
        showAd(params);
    }

    private void showAd(AdNetworkStandardShowParams params) {
        String tag = "AdColonyStandardBanner";
        Logger.logInfo(false, tag, "showStandardBannerAd() Called.");

        // The instanceof test is false for null as well as for responses from other networks.
        // Either case reports a show error and returns before anything touches the container.
        if (!(params.getAdResponse() instanceof AdColonyAdResponse)) {
            AdNetworkEnum adNetwork = AdNetworkEnum.AD_COLONY;
            String msg = "The Ad Response Is Not Instance of " + adNetwork.name();
            Logger.logInfo(false, tag, msg);
            reportShowError(new AdNetworkError2(params.getAdNetworkZoneId(),
                    adNetwork, msg));
            return;
        }

        AdColonyAdResponse adResponse =
                (AdColonyAdResponse) params.getAdResponse();

        // A response built by the interstitial or rewarded loader has a null adView, so it is
        // rejected here.
        if (adResponse.getAdView() == null) {
            String msg = "The Ad Is Null to Show!";
            Logger.logInfo(false, tag, msg);
            reportShowError(new AdNetworkError2(params.getAdNetworkZoneId(),
                    AdNetworkEnum.AD_COLONY, msg));
            return;
        }

        // The type and null checks run on the calling thread; only the container work moves to the
        // main thread.
        MainThreadRunner.run(
                () -> {
                    showBanner(params, adResponse);
                }
        );
    }

    private void showBanner(AdNetworkStandardShowParams params, AdColonyAdResponse adResponse) {
        // The container must be empty. For example, a container still holding one child from an
        // earlier banner gets a show error, and the new view is not added.
        if (params.getAdContainer().getChildCount() == 0) {
            params.getAdContainer().addView(adResponse.getAdView());
            reportShowSuccess(new AdZoneId(params.getAdNetworkZoneId()));
            // The loaded flag is set only after the view is in the container and success has been
            // reported.
            setLoaded(true);
        } else {
            reportShowError(new AdNetworkError2(params.getAdNetworkZoneId(),
                    AdNetworkEnum.AD_COLONY,
                    "adContainer should not have child!"));
        }
    }

    @Override
    public void clearContainer(ActivityHolder holder, ViewGroup adContainer) {
        super.clearContainer(holder, adContainer);
        // After the superclass has cleared the container, an AdColony holder's banner view is
        // destroyed. Holders of any other type are left to the superclass alone.
        if (holder instanceof AdColonyAdResponse)
            ((AdColonyAdResponse) holder).getAdView().destroy();
    }

}
