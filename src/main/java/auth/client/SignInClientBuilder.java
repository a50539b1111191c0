/*
 * Tells the Api framework how to create a zzg client from GoogleSignInOptions and which scopes
 * those options imply. buildClient passes its arguments on unchanged, and getImpliedScopes reads
 * the scopes from the same options object, so both depend on what the caller put into
 * GoogleSignInOptions.
 */
package auth.client;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zzg;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.Collections;
import java.util.List;

public final class SignInClientBuilder extends Api.AbstractClientBuilder<zzg, GoogleSignInOptions> {
    /**
     * The options may be null here; they are handed to zzg as they are, with no default put in
     * their place.
     */
    @Override // com.google.android.gms.common.api.Api.AbstractClientBuilder
    public final zzg buildClient(Context context, Looper looper, ClientSettings clientSettings, @Nullable GoogleSignInOptions googleSignInOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        return new zzg(context, looper, clientSettings, googleSignInOptions, connectionCallbacks, onConnectionFailedListener);
    }

    @Override // com.google.android.gms.common.api.Api.AbstractClientBuilder
    public final List<Scope> getImpliedScopes(@Nullable GoogleSignInOptions googleSignInOptions) {
        GoogleSignInOptions options = googleSignInOptions;
        // Null options mean no scopes are implied, so an empty list is returned instead of a
        // NullPointerException from getScopes.
        if (options == null) {
            return Collections.emptyList();
        }
        return options.getScopes();
    }
}
