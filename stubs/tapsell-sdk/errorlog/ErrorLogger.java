// Stand-in for Tapsell SDK 4.7.4's Sentry sender errorlog.ErrorLogger (not served): posts the event through the tree's HTTP client.
package errorlog;

import ir.tapsell.sdk.sentry.model.SentryEventPayload;
import network.WebServices;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ErrorLogger {
    public static void sendSentryEvent(SentryEventPayload event, String url, String authHeader) {
        String json = ir.tapsell.sdk.utils.GsonHelper.getCustomGson().toJson(event);
        Request request = new Request.Builder().url(url).header("X-Sentry-Auth", authHeader)
                .post(RequestBody.create(WebServices.JSON_MEDIA_TYPE, json)).build();
        WebServices.httpClient.newCall(request).enqueue(WebServices.EMPTY_CALLBACK);
    }
}
