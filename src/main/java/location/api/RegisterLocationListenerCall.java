/*
 * Remote call that, while its GuardedRemoteCall flag is set, passes the ListenerHolder's key and a
 * LocationStatusCallback to zzH on a zzaz client; the callback later completes the Boolean task.
 * Once the flag has been disabled, for example by LocationUpdatesRemover, accept does nothing and
 * leaves the task as it is.
 */
package location.api;

import android.os.RemoteException;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RegisterLocationListenerCall extends GuardedRemoteCall {
    public final FusedLocationProviderClient client;
    public final ListenerHolder holder;

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(zzaz locationClient, TaskCompletionSource<Boolean> taskCompletionSource) throws RemoteException {
        zzaz serviceClient = locationClient;
        TaskCompletionSource<Boolean> resultSource = taskCompletionSource;
        if (isEnabled()) {
            LocationStatusCallback locationStatusCallback = new LocationStatusCallback(this.client, resultSource);
            try {
                ListenerHolder.ListenerKey listenerKey = this.holder.getListenerKey();
                // A null key skips zzH and leaves the task uncompleted.
                if (listenerKey != null) {
                    serviceClient.zzH(listenerKey, locationStatusCallback);
                }
            } catch (RuntimeException e) {
                // Runtime failures while reading the key or calling zzH fail the task instead of
                // escaping; a RemoteException is not caught and leaves accept.
                resultSource.trySetException(e);
            }
        }
    }

    public RegisterLocationListenerCall(FusedLocationProviderClient fusedLocationProviderClient, ListenerHolder listenerHolder) {
        this.client = fusedLocationProviderClient;
        this.holder = listenerHolder;
    }
}
