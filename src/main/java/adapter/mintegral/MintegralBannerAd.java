/*
 * Loads and shows Mintegral banner ads for the framework's banner slots. A request is first
 * checked for a unitId in its extra params, then loadBanner runs off the calling thread to build
 * an MBBannerView, size it, attach a listener and start loading. On a successful load the view is
 * wrapped in a BannerAdResponse and handed to onBannerRequestFilled. The show step later receives
 * that response back in its parameters, checks it, and attaches the view to the ad container
 * through MainThreadRunner. clearContainer releases the view once the container is cleared.
 */
package adapter.mintegral;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;

import ir.tapsell.plus.LogHelper;
import ir.tapsell.plus.MainThreadRunner;
import ir.tapsell.plus.ThreadHelper;
import ir.tapsell.plus.TapsellPlusBannerType;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;

import java.util.Map;

import app.adnetwork.AdZoneId;
import app.adnetwork.AdNetworkError2;
import app.adnetwork.ActivityHolder;
import app.adnetwork.ActivityEventListener;

import app.ads.BannerAdNetwork;

import tapsell.adutil.BannerSizeMapper;

public class MintegralBannerAd extends BannerAdNetwork {

    public MintegralBannerAd() {
        super();
    }

    private void loadBanner(StandardBannerAdRequestParams standardBannerAdRequestParams, String unitId) {
        try {
            // The view is built from the request's activity; any exception thrown here or further
            // down becomes an error whose message starts with "Unknown: ".
            MBBannerView banner = new MBBannerView(standardBannerAdRequestParams.getActivity());
            BannerSize bannerSize = BannerSizeMapper.toBannerSize(standardBannerAdRequestParams.getTapsellPlusBannerType());

            // BannerSizeMapper returns null for a banner type Mintegral cannot serve; this branch
            // only logs and returns, so no view is initialised or loaded.
            if (bannerSize == null) {
                LogHelper.logError("MintegralStandardBanner", "This Banner Size is not Valid for Mintegral!");
                return;
            }
            // Layout params are set before init and load, so the view already carries its pixel
            // size when it is attached; applyBannerSize maps the banner type on its own, apart
            // from BannerSizeMapper.
            applyBannerSize(standardBannerAdRequestParams.getActivity(), banner, standardBannerAdRequestParams.getTapsellPlusBannerType());
            banner.init(bannerSize, standardBannerAdRequestParams.getAdNetworkZoneId(), unitId);
            // The banner gets a refresh time of 60 and no close button, so the user cannot dismiss
            // it from inside the view.
            banner.setRefreshTime(60);
            banner.setAllowShowCloseBtn(false);

            banner.setBannerAdListener(new BannerAdListener() {
                @Override
                public void onLoadFailed(String unitId, String reason, int errorCode) {
                    LogHelper.logError("MintegralStandardBanner", "onLoadFailed(" + unitId + "," + reason + "," + errorCode + ")");
                    notifyError(new AdNetworkError2(standardBannerAdRequestParams.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "onLoadFailed(" + unitId + "," + reason + "," + errorCode + ")"));
                }

                @Override
                public void onLoadSuccessed(String unitId) {
                    LogHelper.logDebug(false, "MintegralStandardBanner", "onLoadSuccessed(" + unitId + ")");
                    // The response object carries the loaded view to onBannerShow, which reads it
                    // back from the show parameters.
                    BannerAdResponse bannerAdResponse = new BannerAdResponse();
                    bannerAdResponse.banner = banner;
                    onBannerRequestFilled(standardBannerAdRequestParams, bannerAdResponse);
                }

                // Impression, click, close, leave-app and full-screen callbacks are only logged;
                // none of them reaches the framework's listeners.
                @Override
                public void onLogImpression(String unitId) {
                    LogHelper.logDebug(false, "MintegralStandardBanner", "onLogImpression(" + unitId + ")");
                }

                @Override
                public void onClick(String unitId) {
                    LogHelper.logDebug(false, "MintegralStandardBanner", "onClick(" + unitId + ")");
                }

                @Override
                public void onCloseFullScreen(String unitId) {
                    LogHelper.logDebug(false, "MintegralStandardBanner", "onCloseFullScreen(" + unitId + ")");
                }

                @Override
                public void onCloseBanner(String unitId) {
                    LogHelper.logDebug(false, "MintegralStandardBanner", "onCloseBanner(" + unitId + ")");
                }

                @Override
                public void onLeaveApp(String unitId) {
                    LogHelper.logDebug(false, "MintegralStandardBanner", "onLeaveApp(" + unitId + ")");

                }

                @Override
                public void showFullScreen(String unitId) {
                    LogHelper.logDebug(false, "MintegralStandardBanner", "showFullScreen(" + unitId + ")");
                }
            });

            // The load starts only after the listener is set, so its success or failure has a
            // receiver.
            banner.load();
        } catch (Exception e) {
            notifyError(new AdNetworkError2(standardBannerAdRequestParams.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "Unknown: " + e.getLocalizedMessage()));
        }
    }

    private void showBanner(AdNetworkStandardShowParams standardShowParameters, BannerAdResponse bannerAdResponse) {
        // The container must be empty; if it has any child, for example a banner from an earlier
        // show, a show error is reported instead of adding a second view.
        if (standardShowParameters.getAdContainer().getChildCount() == 0) {
            standardShowParameters.getAdContainer().addView(bannerAdResponse.getBanner());
            notifyAdShown(new AdZoneId(standardShowParameters.getAdNetworkZoneId()));
            // setLoaded(true) is called only after the view is attached and the shown notification
            // has gone out.
            setLoaded(true);
        } else {
            notifyShowError(new AdNetworkError2(standardShowParameters.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "adContainer should not have child!"));
        }
    }

    @Override
    public void onBannerRequest(StandardBannerAdRequestParams standardBannerAdRequestParams, ActivityEventListener adapterHolder) {super.onBannerRequest(standardBannerAdRequestParams, adapterHolder);
        LogHelper.logInfo(false, "requesting an standard banner");

        Map<String, String> extraParams = standardBannerAdRequestParams.getExtraParams();

        // A missing extras map and a missing unitId key are treated alike and stop the request
        // before any background work is scheduled.
        if (extraParams == null || extraParams.get("unitId") == null) {
            LogHelper.logError("MintegralStandardBanner", "requestStandardBanner: Failed to retrieve unit id");
            notifyError(new AdNetworkError2(standardBannerAdRequestParams.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "requestStandardBanner: Failed to retrieve unit id"));
            return;
        }

        String unitId = extraParams.get("unitId");
        // unitId is read here on the calling thread and captured by the lambda, so loadBanner does
        // not look it up again.
        ThreadHelper.runInBackground(() -> loadBanner(standardBannerAdRequestParams, unitId));
    }

    /**
     * Rejects a response of any other type, or one without a banner, before handing the attach
     * step to the main thread.
     */
    @Override
    public void onBannerShow(AdNetworkStandardShowParams standardShowParameters) {
        if (!(standardShowParameters.getAdResponse() instanceof BannerAdResponse)) {
            notifyShowError(new AdNetworkError2(standardShowParameters.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "Unexpected error occurred retrieving adResponse"));
            return;
        }

        BannerAdResponse bannerAdResponse = (BannerAdResponse) standardShowParameters.getAdResponse();

        if (bannerAdResponse.getBanner() == null) {
            notifyShowError(new AdNetworkError2(standardShowParameters.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "Banner is not Ready!"));
            return;
        }

        MainThreadRunner.post(() -> showBanner(standardShowParameters, bannerAdResponse));
    }

    @Override
    public void clearContainer(ActivityHolder activityHolder, ViewGroup adContainer) {
        super.clearContainer(activityHolder, adContainer);
        // The superclass clears first; only a BannerAdResponse holding a non-null view has its
        // banner released.
        if (activityHolder instanceof BannerAdResponse) {
            MBBannerView banner = ((BannerAdResponse) activityHolder).getBanner();
            if (banner != null) {
                banner.release();
            }
        }

    }

    public final int dpToPx(Context context, int dp) {
        // Negative values pass through unchanged, so layout constants such as WRAP_CONTENT (-2)
        // are not scaled into a size.
        if (dp < 0) return dp;
        // applyDimension multiplies by the display density and the cast truncates: for example, 50
        // dp at density 2.75 gives 137.5, which becomes 137 px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        return px;
    }

    public final void applyBannerSize(Context context, MBBannerView banner, TapsellPlusBannerType tapsellPlusBannerType) {
        // Both sides start as WRAP_CONTENT and the default branch keeps them, so an unlisted
        // banner type ends up wrapping its content.
        int width = ViewGroup.LayoutParams.WRAP_CONTENT, height = ViewGroup.LayoutParams.WRAP_CONTENT;
        switch (tapsellPlusBannerType) {
            case BANNER_320x50:
                width = 320;
                height = 50;
                break;
            case BANNER_320x90:
                width = 320;
                height = 90;
                break;
            case BANNER_320x100:
                width = 320;
                height = 100;
                break;
            case BANNER_250x250:
                width = 250;
                height = 250;
                break;
            case BANNER_300x250:
                width = 300;
                height = 250;
                break;
            case BANNER_468x60:
                width = 468;
                height = 60;
                break;
            case BANNER_728x90:
                width = 728;
                height = 90;
                break;
            case BANNER_160x600:
                width = 160;
                height = 600;
                break;
            default:
                break;
        }
        // Each side goes through dpToPx, so BANNER_300x250 on a density-3 screen gives 900 by 750
        // px; the params are always FrameLayout ones.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dpToPx(context, width), dpToPx(context, height));
        banner.setLayoutParams(params);
    }



}
