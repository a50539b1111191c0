// Stand-in for Tapsell SDK 4.7.4's tracking-URL caller network.ErrorLogger (not served): fires a GET at a VAST tracking URL.
package network;

import okhttp3.Request;

public class ErrorLogger {
    public static void callUrl(String url) {
        if (url == null || url.isEmpty()) return;
        WebServices.httpClient.newCall(new Request.Builder().url(url).get().build()).enqueue(WebServices.EMPTY_CALLBACK);
    }
}
