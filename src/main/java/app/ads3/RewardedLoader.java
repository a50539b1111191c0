/*
 * Loads and shows one rewarded ad. The RewardedAd is built from the config's ad unit id.
 * sendRequest stores the request's callback in the listener holder, then starts the load with the
 * holder's load callback. show passes the given activity and the holder's show callback only if
 * the ad reports loaded; otherwise it gives a not-loaded error to the error handler.
 */
package app.ads3;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import listener.AdErrors;
import listener.ErrorHandler;
import listener.RewardedCallback;
import model.AdCallback;
import model.AdConfig;
import response.AdUnit;

public class RewardedLoader extends BaseAdLoader {

    public RewardedAd rewardedAd;
    public RewardedListenerHolder listener;

    public RewardedLoader(Context context, AdUnit unit, AdConfig config, ErrorHandler errorHandler, RewardedCallback rewardedCallback) {
        super(context, config, unit, errorHandler);
        rewardedAd = new RewardedAd(this.context, this.config.getAdUnitId());
        listener = new RewardedListenerHolder(rewardedAd, rewardedCallback);
    }

    @Override
    public void sendRequest(AdCallback callback, AdRequest adRequest) {
        // Set before loadAd so the load callback can reach this request's callback.
        listener.setCallback(callback);
        rewardedAd.loadAd(adRequest, listener.getLoadCallback());
    }

    @Override
    public void show(Activity activity) {
        if (rewardedAd.isLoaded()) {
            Activity activityContext = activity;
            rewardedAd.show(activityContext, listener.getShowCallback());
        } else {
            errorHandler.handleError(AdErrors.notLoaded(config));
        }
    }
}
