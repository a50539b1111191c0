/*
 * Sends the SDK's HTTP requests through one shared OkHttp client, whose interceptor stamps a
 * User-Agent from AdConfig on each request. Each static method appends a path to baseUrl,
 * serializes its model with Gson and enqueues the call asynchronously. Replies go to the caller's
 * JsonCallback, or to EMPTY_CALLBACK for reports whose outcome is discarded.
 */
package network;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import config.AdConfig;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import ir.tapsell.plus.ErrorReportFactory;
import ir.tapsell.plus.MarketItem;
import ir.tapsell.plus.model.AdNetworkListModel;
import ir.tapsell.plus.model.DefaultErrorModel;
import ir.tapsell.plus.model.LocationEuropean;
import ir.tapsell.plus.model.SdkConfigurationModel;
import ir.tapsell.plus.model.WaterfallModel;
import ir.tapsell.plus.model.WaterfallReportModel;
import ir.tapsell.plus.model.WaterfallRequestModel;

import okhttp3.logging.HttpLoggingInterceptor;

import sentry.SentryEvent;

import java.io.IOException;

public class WebServices {

    // the ad service's address: a setting (system property tapsell.plus.url) that points at this machine
    public static String baseUrl = System.getProperty("tapsell.plus.url", "http://127.0.0.1:8787/ads/");
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");
    /**
     * NONE turns off the logging interceptor's output, so no headers or bodies are logged.
     */
    public static final HttpLoggingInterceptor.Level LOGGING_LEVEL = HttpLoggingInterceptor.Level.NONE;

    /**
     * One client is shared by every call, so OkHttp can pool connections and dispatcher threads.
     * The interceptors run in the order they were added.
     */
    public static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .addInterceptor(new HttpLoggingInterceptor().setLevel(LOGGING_LEVEL))
            .addInterceptor(new Interceptor() {
                // adds the User-Agent header to every request
                @Override
                @NonNull
                public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
                    Request originalRequest = chain.request();
                    Request.Builder newRequest = originalRequest.newBuilder();
                    // header() replaces any existing User-Agent rather than adding a second one.
                    // AdConfig's singleton is consulted anew for each request.
                    newRequest.header("User-Agent", AdConfig.getInstance().getUserAgent());
                    newRequest.method(originalRequest.method(), originalRequest.body());
                    return chain.proceed(newRequest.build());
                }
            })
            .build();

    /**
     * A shared callback whose three handlers do nothing, so success, error replies and failures of
     * the calls using it are all discarded.
     */
    public static final JsonCallback<Void, DefaultErrorModel> EMPTY_CALLBACK = new JsonCallback<Void, DefaultErrorModel>() {
        @Override
        public void onSuccess(Call call, Void data) {

        }

        @Override
        public void onErrorResponse(Call call, DefaultErrorModel error) {

        }

        @Override
        public void onException(Call call, Throwable throwable) {

        }
    };


    //region sdk-error-log
    public static void sendErrorReport(Context context, String metadata, final String type) {
        MarketItem.log(false, "WebServices", "sendErrorReport");
        String url = baseUrl + "v2/sdk-error-log";
        // The report content is built by ErrorReportFactory from the context, metadata and type,
        // then serialized to a JSON body.
        String json = new Gson().toJson(ErrorReportFactory.create(context, metadata, type));

        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON_MEDIA_TYPE, json))
                .build();

        httpClient.newCall(request).enqueue(EMPTY_CALLBACK);
    }
    //endregion

    //region location/european

    public static void getEuropeanLocation(JsonCallback<LocationEuropean, DefaultErrorModel> callback) {
        MarketItem.log(false, "WebServices", "getSdkConfigurations");
        String url = baseUrl + "v2/location/european";

        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        // A bodiless GET whose result reaches the caller's callback as LocationEuropean on 2xx
        // replies, or as DefaultErrorModel on codes of 400 or more.
        httpClient.newCall(request).enqueue(callback);
    }
    //endregion

    //region SentryError
    public static void sendSentryEvent(final SentryEvent event, String url, String sentryAuthHeader) {
        final String classTag = "WebServices";
        MarketItem.log(false, classTag, "sending sentry event payload");

        // Gson maps the event's fields by their declared names unless the model annotates them
        // otherwise.
        String postString = new Gson().toJson(event);

        Request request = new Request.Builder()
                .url(url)
                .header("X-Sentry-Auth", sentryAuthHeader)
                .post(RequestBody.create(JSON_MEDIA_TYPE, postString))
                .build();

        httpClient.newCall(request).enqueue(EMPTY_CALLBACK);
    }
    //endregion

    //region ad-network list
    public static void getAdNetworkList(String appId, JsonCallback<AdNetworkListModel, DefaultErrorModel> callback) {
        MarketItem.log(false, "WebServices", "get ad network list");

        // The placeholder is filled by plain string replacement without URL encoding. Method calls
        // bind before +, so only the path literal is edited and never baseUrl.
        String url = baseUrl + "{appId}/ids".replace("{" + "appId" + "}", appId);
        // The body is the shared AdConfig request model as it stands at call time.
        String postString = new Gson().toJson(AdConfig.getInstance().adNetworkRequest);

        Request request = new Request.Builder()
                .url(url)
                .header("platform", "android")
                .header("sdk-version-name", "2.1.7")
                .header("sdk-version-code", String.valueOf(200100799))
                .post(RequestBody.create(JSON_MEDIA_TYPE, postString))
                .build();

        httpClient.newCall(request).enqueue(callback);
    }
    //endregion

    //region impression
    public static void sendImpressionReport(String requestId, WaterfallReportModel sendStatusRequestModel) {

        final String classTag = "WebServices";
        MarketItem.log(false, classTag, "send report");
        // requestId is inserted into the path literal without encoding.
        String url = baseUrl + "event/impression/{requestId}"
                .replace("{" + "requestId" + "}", requestId);
        String json = new Gson().toJson(sendStatusRequestModel);

        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON_MEDIA_TYPE, json))
                .build();

        httpClient.newCall(request).enqueue(EMPTY_CALLBACK);
    }
    //endregion

    //region waterfall
    public static void getWaterfall(String appId, String zoneId, WaterfallRequestModel waterfallRequestModel,
                                    JsonCallback<WaterfallModel, DefaultErrorModel> callback) {
        final String classTag = "WebServices";
        MarketItem.log(false, classTag, "get water fall");
        // Both placeholders are replaced in the literal only; for example, appId a1 and zoneId z9
        // produce baseUrl followed by waterfall/a1/z9.
        String url = baseUrl + "waterfall/{appId}/{zoneId}"
                .replace("{" + "appId" + "}", appId)
                .replace("{" + "zoneId" + "}", zoneId);

        String postString = new Gson().toJson(waterfallRequestModel);

        Request request = new Request.Builder()
                .url(url)
                .header("user-id", AdConfig.getInstance().getUserId())
                .header("sdk-version-name", "2.1.7")
                .header("sdk-version-code", String.valueOf(200100799))
                .post(RequestBody.create(JSON_MEDIA_TYPE, postString))
                .build();

        httpClient.newCall(request).enqueue(callback);
    }
    //endregion

    //region config
    public static void fetchSdkConfigurations(String secretKey, JsonCallback<SdkConfigurationModel, DefaultErrorModel> callback) {
        MarketItem.log(false, "WebServices", "getSdkConfigurations");
        // secretKey is appended to the query string without encoding.
        String url = baseUrl + "config?" + "secretKey=" + secretKey;

        Request request = new Request.Builder()
                .url(url)
                .header("content-type", "application/json")
                .header("platform", "android")
                .header("sdk-version-name", "2.1.7")
                .header("sdk-version-code", String.valueOf(200100799))
                .get()
                .build();

        httpClient.newCall(request).enqueue(callback);
    }
    //endregion

    //region request
    public static void sendRequestEvent(String requestId, WaterfallReportModel sendStatusRequestModel) {
        final String classTag = "WebServices";
        final String methodTag = "sendRequestEvents() Called.";
        MarketItem.log(false, classTag, methodTag);

        // Same path scheme as the impression report, with requestId inserted unencoded.
        String url = baseUrl + "event/request/{requestId}"
                .replace("{" + "requestId" + "}", requestId);
        String postString = new Gson().toJson(sendStatusRequestModel);

        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON_MEDIA_TYPE, postString))
                .build();

        // Fire-and-forget like the impression report: its result goes to EMPTY_CALLBACK.
        httpClient.newCall(request).enqueue(EMPTY_CALLBACK);
    }
    //endregion

}
