/*
 * Stateless remote call that invokes zzK on a zzaz client and completes a Void task through a
 * TaskResultCallback.
 */
package location.api;

import android.os.RemoteException;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FlushLocationsCall implements RemoteCall<zzaz, TaskCompletionSource<Void>> {
    /**
     * The class holds no fields, so this one shared instance serves every call.
     */
    public static final RemoteCall<zzaz, TaskCompletionSource<Void>> INSTANCE = new FlushLocationsCall();

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(zzaz locationClient, TaskCompletionSource<Void> taskCompletionSource) throws RemoteException {
        locationClient.zzK(new TaskResultCallback(taskCompletionSource));
    }
}
