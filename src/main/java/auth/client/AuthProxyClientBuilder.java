/*
 * Supplies the factory that the Google Play services Api framework calls to create a zzak client
 * from AuthProxyOptions, passing all six arguments on unchanged.
 */
package auth.client;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.AuthProxyOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth.zzak;

public final class AuthProxyClientBuilder extends Api.AbstractClientBuilder<zzak, AuthProxyOptions> {
    /**
     * Builds a new zzak on each call and caches nothing, so each connection gets its own instance.
     */
    @Override // com.google.android.gms.common.api.Api.AbstractClientBuilder
    public final zzak buildClient(Context context, Looper looper, ClientSettings clientSettings, AuthProxyOptions authProxyOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        return new zzak(context, looper, clientSettings, authProxyOptions, connectionCallbacks, onConnectionFailedListener);
    }
}
