/*
 * A stateless click listener that ignores every click; one shared instance serves both the
 * interstitial and rewarded adapters.
 */
package applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

public final class NoOpAdClickListener implements AppLovinAdClickListener {
    public static final NoOpAdClickListener INSTANCE = new NoOpAdClickListener();

    @Override
    public void adClicked(AppLovinAd ad) {
    }

}
