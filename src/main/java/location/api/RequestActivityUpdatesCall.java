/*
 * Remote call that passes a stored PendingIntent to zzs on a zzaz client, with a VoidResultHolder
 * that later completes the Void task.
 */
package location.api;

import android.os.RemoteException;
import android.app.PendingIntent;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RequestActivityUpdatesCall implements RemoteCall<zzaz, TaskCompletionSource<Void>> {
    public final PendingIntent pendingIntent;

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(zzaz locationClient, TaskCompletionSource<Void> taskCompletionSource) throws RemoteException {
        PendingIntent pendingIntent = this.pendingIntent;
        // The holder checks that the task source is non-null, so a null source fails here with a
        // NullPointerException before zzs runs.
        locationClient.zzs(pendingIntent, new VoidResultHolder(taskCompletionSource));
    }

    public RequestActivityUpdatesCall(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }
}
