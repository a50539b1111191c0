/*
 * Loads and shows interstitial ads. The constructor creates the ad for the configured ad unit id
 * and a listener bound to the caller's InterstitialCallback. The base requestAd leads into doLoad,
 * which wires up the listener and the request's callback and then starts loading. show displays
 * the ad only once the library reports it loaded.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import handlers.AdErrors;
import handlers.ErrorHandler;
import handlers.InterstitialCallback;
import core.AdCallback;
import core.AdConfig;
import response.AdResponse;

public class InterstitialLoader extends BaseAdLoader {

    public com.google.android.gms.ads.InterstitialAd interstitialAd;
    public InterstitialListener listener;

    public InterstitialLoader(final Context context, final AdResponse adResponse, final AdConfig adConfig,
                              final ErrorHandler errorHandler, final InterstitialCallback callback) {
        super(context, adConfig, adResponse, errorHandler);
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adConfig.getAdUnitId());
        listener = new InterstitialListener(interstitialAd, callback);
    }

    @Override
    public void show(final Activity activity) {
        // Calling show before a load finishes, or after a failed one, reports a not-ready error
        // instead of showing anything.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            errorHandler.handleError(AdErrors.notReady(adConfig));
        }
    }

    @Override
    public void doLoad(final AdCallback callback, final AdRequest adRequest) {
        // The listener and the callback are both set before loadAd starts, so events from this
        // load reach the listener and the newest callback.
        interstitialAd.setAdListener(listener.getAdListener());
        listener.setCallback(callback);
        interstitialAd.loadAd(adRequest);
    }
}
