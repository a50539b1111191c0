package app.ads.bridge;

import com.adivery.sdk.AdiveryNativeCallback;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Receives native ads loaded by Google Mobile Ads for the held callback.
 */
public final class NativeAdLoadedBridge implements NativeAd.OnNativeAdLoadedListener {

    public final AdiveryNativeCallback callback;

    public NativeAdLoadedBridge(AdiveryNativeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        callback.onAdLoaded(nativeAd);
    }
}
