/*
 * Remote call that sends a GeofencingRequest and a PendingIntent to zzv on a zzaz client; a
 * GeofenceResultHolder receives the resulting Status and completes the Void task.
 */
package location.api;

import android.os.RemoteException;
import android.app.PendingIntent;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RequestGeofencesCall implements RemoteCall<zzaz, TaskCompletionSource<Void>> {
    public final PendingIntent pendingIntent;
    public final GeofencingRequest request;

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(zzaz locationClient, TaskCompletionSource<Void> taskCompletionSource) throws RemoteException {
        GeofencingRequest geofencingRequest = this.request;
        PendingIntent pendingIntent = this.pendingIntent;
        // The two geofence removal calls use the same holder type, so success always gives a null
        // result and any failing Status gives an ApiException.
        locationClient.zzv(geofencingRequest, pendingIntent, new GeofenceResultHolder(taskCompletionSource));
    }

    public RequestGeofencesCall(GeofencingRequest geofencingRequest, PendingIntent pendingIntent) {
        this.request = geofencingRequest;
        this.pendingIntent = pendingIntent;
    }
}
