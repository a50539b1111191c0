/*
 * Adapts OkHttp's Callback to typed JSON results. A concrete subclass names a success type R and
 * an error type E, and each response body is parsed with Gson into one of them. Transport failures
 * and any exception raised while handling a response are both passed to onException.
 */
package network;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class JsonCallback<R, E> implements Callback {
    public Type errorType;
    public Type successType;

    /**
     * Works only when the runtime class directly extends JsonCallback with type arguments. With a
     * raw subclass, getGenericSuperclass returns a plain Class and the cast throws during
     * construction. Index 0 is R and index 1 is E.
     */
    public JsonCallback() {
        // type arguments are read from the concrete (anonymous) subclass declaration
        errorType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        successType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public abstract void onSuccess(Call call, R data);

    public abstract void onErrorResponse(Call call, E error);

    public abstract void onException(Call call, Throwable throwable);

    @Override
    public final void onFailure(Call call, IOException e) {
        onException(call, e);
    }

    // successful bodies are parsed as R, bodies of responses with code >= 400 as E
    @Override
    public void onResponse(Call call, Response response) {
        try {
            ResponseBody body = response.body();
            // A response without a body ends silently and reaches none of the handlers.
            if (body == null) return;
            // isSuccessful covers codes 200 to 299. Codes 300 to 399 match neither branch and are
            // dropped.
            if (response.isSuccessful()) {
                // body.string() reads the whole body and closes it, so the body can be consumed
                // only once.
                onSuccess(call, new Gson().fromJson(body.string(), successType));
            } else if (response.code() >= 400) {
                onErrorResponse(call, new Gson().fromJson(body.string(), errorType));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            onException(call, e);
        }
    }
}
