/*
 * Base class for ad loaders. load builds an AdRequest carrying an AdInfo made from the ad unit's
 * query info and the config's ad string, and passes it to the subclass's sendRequest together with
 * the caller's AdCallback. With no ad unit it sends nothing and gives a missing-response error for
 * the config to the error handler. Subclasses supply sendRequest and show.
 */
package app.ads3;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;

import listener.ErrorHandler;
import listener.AdErrors;
import model.AdCallback;
import model.AdConfig;
import model.AdController;
import response.AdUnit;

public abstract class BaseAdLoader implements AdController {
    public AdConfig config;
    public Context context;
    public AdUnit unit;
    public ErrorHandler errorHandler;

    public BaseAdLoader(Context context, AdConfig config, AdUnit unit, ErrorHandler errorHandler) {
        this.context = context;
        this.config = config;
        this.unit = unit;
        this.errorHandler = errorHandler;
    }

    public abstract void sendRequest(AdCallback callback, AdRequest request);

    public void load(AdCallback callback) {
        // A null unit leaves no query info to build the AdInfo from, so this branch is the only
        // guard against that.
        if (unit != null) {
            AdInfo adInfo = new AdInfo(unit.getQueryInfo(), config.getAdString());
            sendRequest(callback, new AdRequest.Builder()
                    .setAdInfo(adInfo)
                    .build());
        } else {
            errorHandler.handleError(AdErrors.missingResponse(config));
        }
    }
}
