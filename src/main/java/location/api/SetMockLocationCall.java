/*
 * Remote call that hands a stored Location to zzJ on a zzaz client and then completes the Void
 * task with null.
 */
package location.api;

import android.os.RemoteException;
import android.location.Location;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SetMockLocationCall implements RemoteCall<zzaz, TaskCompletionSource<Void>> {
    public final Location location;

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(zzaz locationClient, TaskCompletionSource<Void> taskCompletionSource) throws RemoteException {
        Location location = this.location;
        locationClient.zzJ(location);
        // The task is completed without a status check once zzJ returns; a RemoteException from
        // zzJ skips this line and propagates.
        taskCompletionSource.setResult(null);
    }

    public SetMockLocationCall(Location location) {
        this.location = location;
    }
}
