/*
 * Remote call that hands a stored PendingIntent to zzt on a zzaz client and then completes the
 * Void task itself with a null result.
 */
package location.api;

import android.os.RemoteException;
import android.app.PendingIntent;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoveActivityUpdatesCall implements RemoteCall<zzaz, TaskCompletionSource<Void>> {
    public final PendingIntent pendingIntent;

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(zzaz locationClient, TaskCompletionSource<Void> taskCompletionSource) throws RemoteException {
        PendingIntent pendingIntent = this.pendingIntent;
        locationClient.zzt(pendingIntent);
        // The result is set right after zzt returns, with no status check; if zzt throws a
        // RemoteException, this line is skipped and the task stays open.
        taskCompletionSource.setResult(null);
    }

    public RemoveActivityUpdatesCall(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }
}
