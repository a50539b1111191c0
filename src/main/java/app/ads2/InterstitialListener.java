/*
 * Relays the ads library's listener events for one interstitial to an InterstitialCallback, and
 * also sends load success to an optional AdCallback for each request. The loader installs
 * adListener on the ad and calls setCallback before each load. Every event goes to handler, but
 * only onAdLoaded also reaches callback.
 */
package app.ads2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import handlers.InterstitialCallback;
import core.AdCallback;

public class InterstitialListener {

    public InterstitialAd interstitialAd;
    public InterstitialCallback handler;
    public AdCallback callback;

    public InterstitialListener(final InterstitialAd interstitialAd, final InterstitialCallback handler) {
        this.interstitialAd = interstitialAd;
        this.handler = handler;
    }

    /**
     * The anonymous listener reads handler and callback when an event fires, not when it is
     * created, so a later setCallback still takes effect for the next load.
     */
    public AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            handler.onAdLoaded();
            // callback stays null until setCallback runs, so a load event that arrives without one
            // still reaches handler.
            if (callback != null) {
                callback.onAdLoaded();
            }
        }

        @Override
        public void onAdClicked() {
            handler.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            handler.onAdClosed();
        }

        @Override
        public void onAdFailedToLoad(int error) {
            // The library's integer error code is passed on unchanged, together with a fixed
            // message text.
            handler.onAdFailedToLoad(error, "SCAR ad failed to load");
        }

        @Override
        public void onAdLeftApplication() {
            handler.onAdLeftApplication();
        }

        @Override
        public void onAdOpened() {
            handler.onAdOpened();
        }
    };

    public AdListener getAdListener() {
        return adListener;
    }

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }
}
