/*
 * Remote call that passes a stored PendingIntent to zzx on a zzaz client with a
 * GeofenceResultHolder, which later completes the Void task from the Status it receives.
 */
package location.api;

import android.os.RemoteException;
import android.app.PendingIntent;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoveGeofencesCall implements RemoteCall<zzaz, TaskCompletionSource<Void>> {
    public final PendingIntent pendingIntent;

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(zzaz locationClient, TaskCompletionSource<Void> taskCompletionSource) throws RemoteException {
        PendingIntent pendingIntent = this.pendingIntent;
        // Differs from RemoveGeofencesByIdsCall only in passing a PendingIntent to zzx rather than
        // an id list to zzy.
        locationClient.zzx(pendingIntent, new GeofenceResultHolder(taskCompletionSource));
    }

    public RemoveGeofencesCall(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }
}
