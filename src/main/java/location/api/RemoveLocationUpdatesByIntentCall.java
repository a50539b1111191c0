/*
 * Remote call that passes a stored PendingIntent to zzG on a zzaz client, with a
 * TaskResultCallback that completes the Void task when zzb delivers a reply.
 */
package location.api;

import android.os.RemoteException;
import android.app.PendingIntent;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoveLocationUpdatesByIntentCall implements RemoteCall<zzaz, TaskCompletionSource<Void>> {
    public final PendingIntent pendingIntent;

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(zzaz locationClient, TaskCompletionSource<Void> taskCompletionSource) throws RemoteException {
        PendingIntent pendingIntent = this.pendingIntent;
        // The TaskResultCallback wraps the caller's task source, so a successful status gives a
        // null result and a failing status gives an ApiException.
        locationClient.zzG(pendingIntent, new TaskResultCallback(taskCompletionSource));
    }

    public RemoveLocationUpdatesByIntentCall(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }
}
