/*
 * A banner adapter base class. loadAd and showAd run the superclass step, cast the generic
 * parameters to their banner types and pass them to onBannerRequest and onBannerShow, which store
 * the request listener or show callback. Each new request clears the loaded flag, and parameters
 * of the wrong type fail at the cast with ClassCastException.
 */
package app.ads;

import android.view.ViewGroup;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;

import app.adnetwork.ActivityEventListener;
import app.adnetwork.ActivityHolder;
import adapters.AdNetworkAdapterBase;

public class BannerAdNetwork extends AdNetworkAdapterBase {


    /**
     * Cleared by every onBannerRequest; callers set it through setLoaded.
     */
    public boolean loaded = false;

    @Override
    public void loadAd(GeneralAdRequestParams adRequestParams, ActivityEventListener listener) {
        super.loadAd(adRequestParams, listener);
        StandardBannerAdRequestParams bannerAdRequestParams = (StandardBannerAdRequestParams) adRequestParams;
        onBannerRequest(bannerAdRequestParams, listener);
    }

    @Override
    public void showAd(AdNetworkShowParams showParams) {
        super.showAd(showParams);
        onBannerShow((AdNetworkStandardShowParams) showParams);
    }

    public void onBannerRequest(StandardBannerAdRequestParams bannerAdRequestParams, ActivityEventListener listener) {
        setRequestListener(listener);
        setLoaded(false);
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public void onBannerShow(
            AdNetworkStandardShowParams showParams
    ) {
        setShowCallback(showParams.getAdNetworksShowCallback());
    }

    /**
     * A null container is ignored.
     */
    public void clearContainer(ActivityHolder activity, ViewGroup viewGroup) {
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
    }

}
