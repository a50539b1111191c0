package network;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import config.AdConfig;

import f8.a0_2;
import f8.b0_2;
import f8.d_2;
import f8.t_2;
import f8.u_2;
import f8.w_2;
import f8.z_2;

import ir.tapsell.plus.ErrorReportFactory;
import ir.tapsell.plus.MarketItem;
import ir.tapsell.plus.model.AdNetworkListModel;
import ir.tapsell.plus.model.DefaultErrorModel;
import ir.tapsell.plus.model.LocationEuropean;
import ir.tapsell.plus.model.SdkConfigurationModel;
import ir.tapsell.plus.model.WaterfallModel;
import ir.tapsell.plus.model.WaterfallReportModel;
import ir.tapsell.plus.model.WaterfallRequestModel;

import p8.a_2;

import sentry.SentryEvent;

import java.io.IOException;

/**
 * All requests are asynchronous. Methods that pass EMPTY_CALLBACK give the caller no result or
 * failure signal.
 */
public class WebServices {

    public static final u_2 JSON_MEDIA_TYPE = u_2.c("application/json; charset=utf-8");
    public static final a_2.a_3 LOGGING_LEVEL = a_2.a_3.NONE;

    /**
     * One client is shared by every request in this class, so the interceptor below applies to all
     * of them.
     */
    public static final w_2 httpClient = new w_2.b_2()
            .a(new a_2().e(LOGGING_LEVEL))
            .a(new t_2() {
                // adds the User-Agent header to every request
                @Override
                @NonNull
                public b0_2 a(@NonNull t_2.a_2 chain) throws IOException {
                    z_2 originalRequest = chain.a();
                    z_2.a_2 newRequest = originalRequest.g();
                    // The user agent is read from AdConfig on each request, not once when the
                    // client is built, so a later change applies to the next call.
                    newRequest.e("User-Agent", AdConfig.getInstance().getUserAgent());
                    newRequest.g(originalRequest.f(), originalRequest.a());
                    return chain.d(newRequest.b());
                }
            })
            .c();

    /**
     * Every outcome is dropped. The type arguments still drive parsing in JsonCallback, so a body
     * is parsed first, and any parse failure ends in the empty onException.
     */
    public static final JsonCallback<Void, DefaultErrorModel> EMPTY_CALLBACK = new JsonCallback<Void, DefaultErrorModel>() {
        @Override
        public void onSuccess(d_2 call, Void data) {

        }

        @Override
        public void onErrorResponse(d_2 call, DefaultErrorModel error) {

        }

        @Override
        public void onException(d_2 call, Throwable throwable) {

        }
    };


    //region sdk-error-log
    public static void sendErrorReport(Context context, String metadata, final String type) {
        MarketItem.log(false, "WebServices", "sendErrorReport");
        String url = "https://api.adservice.example/v2/sdk-error-log";
        // The report object is built and serialized at call time on the calling thread.
        String json = new Gson().toJson(ErrorReportFactory.create(context, metadata, type));

        z_2 request = new z_2.a_2()
                .l(url)
                .h(a0_2.d(JSON_MEDIA_TYPE, json))
                .b();

        httpClient.c(request).D(EMPTY_CALLBACK);
    }
    //endregion

    //region location/european

    public static void getEuropeanLocation(JsonCallback<LocationEuropean, DefaultErrorModel> callback) {
        MarketItem.log(false, "WebServices", "getSdkConfigurations");
        String url = "https://api.adservice.example/v2/location/european";

        z_2 request = new z_2.a_2()
                .l(url)
                .d()
                .b();

        httpClient.c(request).D(callback);
    }
    //endregion

    //region SentryError
    public static void sendSentryEvent(final SentryEvent event, String url, String sentryAuthHeader) {
        final String classTag = "WebServices";
        MarketItem.log(false, classTag, "sending sentry event payload");

        String postString = new Gson().toJson(event);

        z_2 request = new z_2.a_2()
                .l(url)
                .e("X-Sentry-Auth", sentryAuthHeader)
                .h(a0_2.d(JSON_MEDIA_TYPE, postString))
                .b();

        httpClient.c(request).D(EMPTY_CALLBACK);
    }
    //endregion

    //region ad-network list
    public static void getAdNetworkList(String appId, JsonCallback<AdNetworkListModel, DefaultErrorModel> callback) {
        MarketItem.log(false, "WebServices", "get ad network list");

        String url = "https://gateway.adservice.example/" + "{appId}/ids".replace("{" + "appId" + "}", appId);
        // The body is whatever adNetworkRequest holds in AdConfig at the moment of the call.
        String postString = new Gson().toJson(AdConfig.getInstance().adNetworkRequest);

        // The version header values are repeated in getWaterfall and fetchSdkConfigurations and
        // must be changed together.
        z_2 request = new z_2.a_2()
                .l(url)
                .e("platform", "android")
                .e("sdk-version-name", "2.1.7")
                .e("sdk-version-code", String.valueOf(200100799))
                .h(a0_2.d(JSON_MEDIA_TYPE, postString))
                .b();

        httpClient.c(request).D(callback);
    }
    //endregion

    //region impression
    public static void sendImpressionReport(String requestId, WaterfallReportModel sendStatusRequestModel) {

        final String classTag = "WebServices";
        MarketItem.log(false, classTag, "send report");
        // requestId is inserted literally. For example, "r1" gives ".../event/impression/r1".
        String url = "https://gateway.adservice.example/" + "event/impression/{requestId}"
                .replace("{" + "requestId" + "}", requestId);
        String json = new Gson().toJson(sendStatusRequestModel);

        z_2 request = new z_2.a_2()
                .l(url)
                .h(a0_2.d(JSON_MEDIA_TYPE, json))
                .b();

        httpClient.c(request).D(EMPTY_CALLBACK);
    }
    //endregion

    //region waterfall
    public static void getWaterfall(String appId, String zoneId, WaterfallRequestModel waterfallRequestModel,
                                    JsonCallback<WaterfallModel, DefaultErrorModel> callback) {
        final String classTag = "WebServices";
        MarketItem.log(false, classTag, "get water fall");
        // appId is replaced first, so an appId that itself contains "{zoneId}" would be filled in
        // as well. For example, appId "a1" and zoneId "z9" give ".../waterfall/a1/z9".
        String url = "https://gateway.adservice.example/" + "waterfall/{appId}/{zoneId}"
                .replace("{" + "appId" + "}", appId)
                .replace("{" + "zoneId" + "}", zoneId);

        String postString = new Gson().toJson(waterfallRequestModel);

        z_2 request = new z_2.a_2()
                .l(url)
                .e("user-id", AdConfig.getInstance().getUserId())
                .e("sdk-version-name", "2.1.7")
                .e("sdk-version-code", String.valueOf(200100799))
                .h(a0_2.d(JSON_MEDIA_TYPE, postString))
                .b();

        httpClient.c(request).D(callback);
    }
    //endregion

    //region config
    public static void fetchSdkConfigurations(String secretKey, JsonCallback<SdkConfigurationModel, DefaultErrorModel> callback) {
        MarketItem.log(false, "WebServices", "getSdkConfigurations");
        // secretKey is appended as a raw query value. Characters such as '&' or '#' in it would
        // change the URL.
        String url = "https://gateway.adservice.example/config?" + "secretKey=" + secretKey;

        z_2 request = new z_2.a_2()
                .l(url)
                .e("content-type", "application/json")
                .e("platform", "android")
                .e("sdk-version-name", "2.1.7")
                .e("sdk-version-code", String.valueOf(200100799))
                .d()
                .b();

        httpClient.c(request).D(callback);
    }
    //endregion

    //region request
    public static void sendRequestEvent(String requestId, WaterfallReportModel sendStatusRequestModel) {
        final String classTag = "WebServices";
        final String methodTag = "sendRequestEvents() Called.";
        MarketItem.log(false, classTag, methodTag);

        // This builds the same kind of request as sendImpressionReport, differing only in the path
        // segment.
        String url = "https://gateway.adservice.example/" + "event/request/{requestId}"
                .replace("{" + "requestId" + "}", requestId);
        String postString = new Gson().toJson(sendStatusRequestModel);

        z_2 request = new z_2.a_2()
                .l(url)
                .h(a0_2.d(JSON_MEDIA_TYPE, postString))
                .b();

        httpClient.c(request).D(EMPTY_CALLBACK);
    }
    //endregion

}
