/*
 * Remote call that sends a duration and a PendingIntent to zzq on a zzaz client, then completes
 * the Void task with null once zzq returns.
 */
package location.api;

import android.os.RemoteException;
import android.app.PendingIntent;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RequestActivityDetectionCall implements RemoteCall<zzaz, TaskCompletionSource<Void>> {
    /**
     * The duration is passed to zzq as given; no range check is made here, so zero or negative
     * values reach the client unchanged.
     */
    public final long durationMillis;
    public final PendingIntent pendingIntent;

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(zzaz locationClient, TaskCompletionSource<Void> taskCompletionSource) throws RemoteException {
        long durationMillis = this.durationMillis;
        PendingIntent pendingIntent = this.pendingIntent;
        locationClient.zzq(durationMillis, pendingIntent);
        // No status is read; reaching this line only means that zzq returned without throwing.
        taskCompletionSource.setResult(null);
    }

    public RequestActivityDetectionCall(long durationMillis, PendingIntent pendingIntent) {
        this.durationMillis = durationMillis;
        this.pendingIntent = pendingIntent;
    }
}
