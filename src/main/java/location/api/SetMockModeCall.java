/*
 * Remote call that passes a stored boolean to zzI on a zzaz client, then completes the Void task
 * with null.
 */
package location.api;

import android.os.RemoteException;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SetMockModeCall implements RemoteCall<zzaz, TaskCompletionSource<Void>> {
    public final boolean enabled;

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(zzaz locationClient, TaskCompletionSource<Void> taskCompletionSource) throws RemoteException {
        boolean enabled = this.enabled;
        locationClient.zzI(enabled);
        // Only reached if zzI does not throw; no service status is checked.
        taskCompletionSource.setResult(null);
    }

    public SetMockModeCall(boolean enabled) {
        this.enabled = enabled;
    }
}
