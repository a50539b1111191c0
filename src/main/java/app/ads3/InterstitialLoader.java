/*
 * Loads and shows one interstitial ad. The constructor creates the InterstitialAd with the
 * config's ad unit id and wraps the given callback in an InterstitialListenerHolder. sendRequest
 * attaches that holder's listener and the request's callback, then starts the load. show displays
 * the ad only once it reports loaded; otherwise it gives a not-loaded error to the error handler.
 */
package app.ads3;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import listener.AdErrors;
import listener.ErrorHandler;
import listener.InterstitialCallback;
import model.AdCallback;
import model.AdConfig;
import response.AdUnit;

public class
InterstitialLoader extends BaseAdLoader {

    public InterstitialAd interstitialAd;
    public InterstitialListenerHolder listener;

    public InterstitialLoader(Context context, AdUnit unit, AdConfig config, ErrorHandler errorHandler, InterstitialCallback interstitialCallback) {
        super(context, config, unit, errorHandler);
        interstitialAd = new InterstitialAd(this.context);
        interstitialAd.setAdUnitId(this.config.getAdUnitId());
        listener = new InterstitialListenerHolder(interstitialAd, interstitialCallback);
    }

    @Override
    public void sendRequest(AdCallback callback, AdRequest adRequest) {
        interstitialAd.setAdListener(listener.getListener());
        // Stored before loadAd starts, so the load result can reach this request's callback.
        listener.setCallback(callback);
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void show(Activity activity) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            errorHandler.handleError(AdErrors.notLoaded(config));
        }
    }
}
