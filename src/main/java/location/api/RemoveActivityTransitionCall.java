/*
 * Remote call that passes a stored PendingIntent to zzu on a zzaz client, with a VoidResultHolder
 * that completes the Void task from the returned Status.
 */
package location.api;

import android.os.RemoteException;
import android.app.PendingIntent;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoveActivityTransitionCall implements RemoteCall<zzaz, TaskCompletionSource<Void>> {
    public final PendingIntent pendingIntent;

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(zzaz locationClient, TaskCompletionSource<Void> taskCompletionSource) throws RemoteException {
        PendingIntent pendingIntent = this.pendingIntent;
        // Completion is left to the holder, so the task is not finished inside accept itself.
        locationClient.zzu(pendingIntent, new VoidResultHolder(taskCompletionSource));
    }

    public RemoveActivityTransitionCall(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }
}
