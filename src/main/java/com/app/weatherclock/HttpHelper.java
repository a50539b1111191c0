package com.app.weatherclock;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Holds one request's setup. After execute, statusCode, reasonPhrase and body describe the last
 * response. When a request fails, they keep their earlier values, which are 0 and null on a new
 * instance.
 */
public class HttpHelper {


    public int statusCode;
    public String reasonPhrase;

    /**
     * Enumeration for server request methods
     */
    public enum HttpMethod { GET, POST };

    public String url;
    public ArrayList<NameValuePair> params;
    public ArrayList<NameValuePair> headers;
    public String body;

    /**
     * Constructor
     * @param url server request url
     */
    public HttpHelper(String url){
        this.url = url;
        this.params = new ArrayList<>();
        this.headers = new ArrayList<>();
    }

    /**
     * Handles reading data stream from server
     * @param inputStream stream to get data from
     * @return A string representing data from server
     */
    public static String readStream(InputStream inputStream) {
        // Bytes are decoded with the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();

        String line;
        try {
            while ((line = reader.readLine()) != null) {
                // Every line, including the last, gets a trailing "\n", so "a\r\nb" becomes
                // "a\nb\n". An empty stream gives "".
                stringBuilder.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // After an IOException, whatever was read up to that point is returned.
        return stringBuilder.toString();
    }

    /**
     * Sends the request to the server with the given method
     * @param method request method GET | POST
     */
    public void execute(HttpMethod method) {
        try {
            switch (method) {

                case GET:
                    String combinedParams = "";
                    if (!this.params.isEmpty()) {

                        combinedParams += "?";
                        for (NameValuePair p : this.params) {
                            // Only values are URL-encoded. Names are appended as given, so ("q",
                            // "a b") yields "q=a+b".
                            String paramString = p.getName() + "=" + URLEncoder.encode(p.getValue(), "UTF-8");
                            // A length above 1 means a pair already follows the "?". For example,
                            // ("a","1"),("b","2") gives "?a=1&b=2".
                            if (combinedParams.length() > 1) {
                                combinedParams += "&" + paramString;
                            } else {
                                combinedParams += paramString;
                            }
                        }
                    }

                    HttpGet request = new HttpGet(this.url + combinedParams);
                    for (NameValuePair h : headers) {
                        request.addHeader(h.getName(), h.getValue());
                    }
                    this.sendRequest(request, this.url);
                    break;

                case POST:
                    HttpPost request3 = new HttpPost(this.url);
                    for (NameValuePair h : this.headers) {
                        request3.addHeader(h.getName(), h.getValue());
                        String headerValue = h.getValue();

                    }

                    if (!this.params.isEmpty()) {
                        // POST sends params as a UTF-8 form-encoded body. With no params, the
                        // request has no entity.
                        request3.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                    }
                    this.sendRequest(request3, this.url);
                    break;
                default:
                    break;

            }
        } catch (UnsupportedEncodingException e) {
            // The encoding exception is rethrown unchecked, so execute needs no throws clause.
            throw rethrow(e);
        }
    }

    /**
     * Actual request send and retrieval handler functions
     * Sends the request and stores the status and body of the response
     * @param request HttpUriRequest to send request to server
     * @param url server url
     */
    public final void sendRequest(HttpUriRequest request, String url) {

        HttpClient httpClient = new DefaultHttpClient();
        try {
            HttpResponse httpresponse = httpClient.execute(request);
            // These fields are only set once the client returns a response. Protocol and IO errors
            // are printed, and the connection manager is shut down.
            this.statusCode = httpresponse.getStatusLine().getStatusCode();
            this.reasonPhrase = httpresponse.getStatusLine().getReasonPhrase();

            HttpEntity entity = httpresponse.getEntity();
            if (entity != null) {
                InputStream inputStream = entity.getContent();
                this.body = readStream(inputStream);
                inputStream.close();

            }

        } catch (ClientProtocolException e) {
            httpClient.getConnectionManager().shutdown();
            e.printStackTrace();
        } catch (IOException e) {
            httpClient.getConnectionManager().shutdown();
            e.printStackTrace();
        }
    }

    /**
     * Handles adding data to send to server
     * @param name name of data that can be retrieved by functions in server side
     * @param value value of field
     */
    public void addParam(String name, String value) {
        this.params.add(new BasicNameValuePair(name, value));
    }

    public String getBody() {
        return this.body;
    }

    /**
     * Rethrows a checked exception without declaring it
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original checked exception propagates unchanged. The
        // RuntimeException return type lets callers write "throw rethrow(e)".
        throw (T) thrown;
    }
}
