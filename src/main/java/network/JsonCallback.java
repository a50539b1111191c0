package network;

import com.google.gson.Gson;

import f8.b0_2;
import f8.c0_2;
import f8.d_2;
import f8.e_2;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Type arguments are read from the direct superclass, so a subclass must extend JsonCallback
 * itself with concrete types. A raw subclass fails the ParameterizedType cast. Index 0 is R and
 * index 1 is E.
 */
public abstract class JsonCallback<R, E> implements e_2 {
    public Type errorType;
    public Type successType;

    public JsonCallback() {
        // type arguments are read from the concrete (anonymous) subclass declaration
        errorType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        successType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public abstract void onSuccess(d_2 call, R data);

    public abstract void onErrorResponse(d_2 call, E error);

    public abstract void onException(d_2 call, Throwable throwable);

    @Override
    public final void f(d_2 call, IOException e) {
        onException(call, e);
    }

    // successful bodies are parsed as R, bodies of responses with code >= 400 as E
    @Override
    public void c(d_2 call, b0_2 response) {
        try {
            c0_2 body = response.a();
            // No callback fires for a missing body, and none fires when neither branch below
            // matches.
            if (body == null) return;
            if (response.t()) {
                onSuccess(call, new Gson().fromJson(body.A(), successType));
            } else if (response.f() >= 400) {
                onErrorResponse(call, new Gson().fromJson(body.A(), errorType));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            onException(call, e);
        }
    }
}
