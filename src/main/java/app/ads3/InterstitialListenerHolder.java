/*
 * Turns the AdListener events of an interstitial into calls on an InterstitialCallback target, one
 * event to one call. Load failures are reduced to the error code and the error's string form. An
 * optional AdCallback, set per request, also hears of a successful load. The listener object is
 * created with the holder, so every getListener call returns the same instance.
 */
package app.ads3;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import listener.InterstitialCallback;
import model.AdCallback;

public class InterstitialListenerHolder {

    public InterstitialAd interstitialAd;
    public InterstitialCallback target;
    public AdCallback callback;

    public AdListener listener = new AdListener() {
        @Override
        public void onAdLoaded() {
            target.onAdLoaded();
            // callback stays null until setCallback runs. target has no such check and must be
            // non-null before any event arrives.
            if (callback != null) {
                callback.onAdLoaded();
            }
        }

        @Override
        public void onAdClicked() {
            target.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            target.onAdClosed();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            target.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
        }

        @Override
        public void onAdLeftApplication() {
            target.onAdLeftApplication();
        }

        @Override
        public void onAdOpened() {
            target.onAdOpened();
        }
    };

    public InterstitialListenerHolder(InterstitialAd interstitialAd, InterstitialCallback target) {
        this.interstitialAd = interstitialAd;
        this.target = target;
    }

    public AdListener getListener() {
        return listener;
    }

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }
}
