/*
 * Loads and shows rewarded ads the same way as the interstitial loader, except that the library's
 * rewarded ad takes its callbacks on each call. doLoad passes the listener's load callback to
 * loadAd, and show passes the activity and the listener's show callback. When the ad is not
 * loaded, show reports a not-ready error.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import handlers.AdErrors;
import handlers.ErrorHandler;
import handlers.RewardedCallback;
import core.AdCallback;
import core.AdConfig;
import response.AdResponse;

public class RewardedLoader extends BaseAdLoader {

    public RewardedAd rewardedAd;
    public RewardedListener listener;

    public RewardedLoader(final Context context, final AdResponse adResponse, final AdConfig adConfig,
                          final ErrorHandler errorHandler, final RewardedCallback callback) {
        super(context, adConfig, adResponse, errorHandler);
        rewardedAd = new RewardedAd(context, adConfig.getAdUnitId());
        listener = new RewardedListener(rewardedAd, callback);
    }

    @Override
    public void show(final Activity activity) {
        if (rewardedAd.isLoaded()) {
            rewardedAd.show(activity, listener.getShowCallback());
        } else {
            errorHandler.handleError(AdErrors.notReady(adConfig));
        }
    }

    @Override
    public void doLoad(final AdCallback callback, final AdRequest adRequest) {
        // The request's callback is handed to the listener before loading starts, so it is in
        // place for this request's load callback.
        listener.setCallback(callback);
        rewardedAd.loadAd(adRequest, listener.getLoadCallback());
    }

}
