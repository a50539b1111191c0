/*
 * Loads an ad only when a server response exists: requestAd builds an AdRequest that carries the
 * response id and the configured placement id, then hands it to the subclass's doLoad. Without a
 * response, it reports a no-response error through the shared error handler, and no load starts.
 * Subclasses supply the concrete ad object, doLoad and show, and they use the four fields set
 * here.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;

import handlers.AdErrors;
import handlers.ErrorHandler;
import core.AdCallback;
import core.AdConfig;
import core.AdController;
import response.AdResponse;

public abstract class BaseAdLoader implements AdController {

    public Context context;
    public ErrorHandler errorHandler;
    public AdConfig adConfig;
    public AdResponse adResponse;

    public BaseAdLoader(final Context context, final AdConfig adConfig, final AdResponse adResponse, final ErrorHandler errorHandler) {
        this.context = context;
        this.adConfig = adConfig;
        this.adResponse = adResponse;
        this.errorHandler = errorHandler;
    }

    @Override
    public void requestAd(final AdCallback callback) {
        // A null response is the only case checked here, and the callback is never called on that
        // path, so the caller learns of it only through the error handler.
        if (adResponse != null) {
            AdInfo adInfo = new AdInfo(adResponse.getResponseId(), adConfig.getPlacementId());
            final AdRequest adRequest = new AdRequest.Builder().setAdInfo(adInfo).build();
            doLoad(callback, adRequest);
        } else {
            errorHandler.handleError(AdErrors.noResponse(adConfig));
        }
    }

    /**
     * This is reached only through requestAd, after the request already carries its ad info;
     * implementations receive the caller's callback and the finished request.
     */
    public abstract void doLoad(AdCallback callback, AdRequest adRequest);
}
