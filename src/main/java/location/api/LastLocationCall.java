/*
 * Stateless remote call that reads a LocationAvailability from a zzaz client through zzA and
 * completes the task with it at once.
 */
package location.api;

import android.os.RemoteException;
import com.google.android.gms.location.LocationAvailability;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LastLocationCall implements RemoteCall<zzaz, TaskCompletionSource<LocationAvailability>> {
    public static final RemoteCall<zzaz, TaskCompletionSource<LocationAvailability>> INSTANCE = new LastLocationCall();

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(zzaz locationClient, TaskCompletionSource<LocationAvailability> taskCompletionSource) throws RemoteException {
        // Completes synchronously; if zzA throws a RemoteException, the task is left untouched and
        // the exception propagates out of accept.
        taskCompletionSource.setResult(locationClient.zzA());
    }
}
