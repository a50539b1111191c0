/*
 * Remote call that sends a list of string ids to zzy on a zzaz client; a GeofenceResultHolder
 * turns the returned Status into the Void task's outcome.
 */
package location.api;

import android.os.RemoteException;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

public final class RemoveGeofencesByIdsCall implements RemoteCall<zzaz, TaskCompletionSource<Void>> {
    /**
     * The list is kept by reference, so changes made to it before accept runs are seen by the
     * call.
     */
    public final List<String> requests;

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(zzaz locationClient, TaskCompletionSource<Void> taskCompletionSource) throws RemoteException {
        List<String> list = this.requests;
        locationClient.zzy(list, new GeofenceResultHolder(taskCompletionSource));
    }

    public RemoveGeofencesByIdsCall(List<String> list) {
        this.requests = list;
    }
}
