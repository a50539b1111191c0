/*
 * Base ad adapter that runs the superclass step first for both request and show, then hands off to
 * overridable hooks. showAd picks a hook by SDK platform: cross-platform hosts go to
 * showCrossPlatformNativeAd, the rest to showNativeAd. The default hooks only notify the callback
 * or listener passed in, so a subclass that overrides one without calling super skips that
 * notification.
 */
package adnetwork;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkNativeShowParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

import adapters.AdNetworkAdapterBase;
import app.adnetwork.ActivityHolder;
import app.adnetwork.ActivityEventListener;

public abstract class BaseAdNetworkAdapter extends AdNetworkAdapterBase {

    @Override
    public void requestAd(GeneralAdRequestParams ctx, ActivityEventListener eventListener) {
        super.requestAd(ctx, eventListener);
        handleAdRequest(ctx, eventListener);
    }

    @Override
    public void showAd(AdNetworkShowParams showParams) {
        super.showAd(showParams);
        // The params must really be an AdNetworkNativeShowParams or the cast throws
        // ClassCastException. A platform not listed here gets only the superclass step, and a null
        // platform throws NullPointerException at the switch.
        switch (showParams.getSdkPlatform()) {
            case Unity:
            case Flutter:
            case ReactNative:
                showCrossPlatformNativeAd((AdNetworkNativeShowParams) showParams);
                break;
            case Android:
            case B4a:
                showNativeAd((AdNetworkNativeShowParams) showParams);
                break;
        }

    }


    public void onAttachShowCallback(ActivityHolder activityHolder) {
    }

    public void showNativeAd(AdNetworkNativeShowParams nativeShowParams) {
        notifyShowCallback(nativeShowParams.getAdNetworksShowCallback());
    }

    public void showCrossPlatformNativeAd(AdNetworkNativeShowParams nativeShowParams) {
        notifyShowCallback(nativeShowParams.getAdNetworksShowCallback());
    }

    /**
     * Called after super.requestAd, so the superclass has already seen the request when this runs.
     */
    public void handleAdRequest(GeneralAdRequestParams ctx, ActivityEventListener eventListener) {
        notifyRequestListener(eventListener);
    }
}
