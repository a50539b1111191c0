/*
 * Remote call that forwards an ActivityTransitionRequest and a PendingIntent to zzr on a zzaz
 * client. A VoidResultHolder then completes the Void task from the Status, giving null on success
 * and an ApiException otherwise.
 */
package location.api;

import android.os.RemoteException;
import android.app.PendingIntent;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RequestActivityTransitionCall implements RemoteCall<zzaz, TaskCompletionSource<Void>> {
    public final PendingIntent pendingIntent;
    public final ActivityTransitionRequest request;

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(zzaz locationClient, TaskCompletionSource<Void> taskCompletionSource) throws RemoteException {
        ActivityTransitionRequest activityTransitionRequest = this.request;
        PendingIntent pendingIntent = this.pendingIntent;
        // Unlike RequestActivityDetectionCall, this call does not complete the task here. The task
        // stays pending until the holder gets a result or a failure, and a null failure status
        // leaves it pending.
        locationClient.zzr(activityTransitionRequest, pendingIntent, new VoidResultHolder(taskCompletionSource));
    }

    public RequestActivityTransitionCall(ActivityTransitionRequest activityTransitionRequest, PendingIntent pendingIntent) {
        this.request = activityTransitionRequest;
        this.pendingIntent = pendingIntent;
    }
}
