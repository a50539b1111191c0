/*
 * Adds a hook after each ad request and each show, run after the adapter base's own handling. The
 * request hook stores the event listener, and the show hook stores the callback taken from the
 * show params. Subclasses that override a hook without calling super leave that listener or
 * callback unset.
 */
package adnetwork2;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

import app.adnetwork.ActivityEventListener;
import adapters.AdNetworkAdapterBase;

public abstract class BaseAdNetwork extends AdNetworkAdapterBase {


    @Override
    public void requestAd(GeneralAdRequestParams params, ActivityEventListener listener) {
        super.requestAd(params, listener);
        onAdRequest(params, listener);
    }

    @Override
    public void showAd(AdNetworkShowParams params) {
        super.showAd(params);
        onAdShow(params);
    }

    public void onAdShow(AdNetworkShowParams adNetworkShowParams) {
        setShowCallback(adNetworkShowParams.getAdNetworksShowCallback());
    }

    public void onAdRequest(GeneralAdRequestParams params, ActivityEventListener listener) {
        setEventListener(listener);
    }
}
