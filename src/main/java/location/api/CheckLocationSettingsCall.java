/*
 * Holds a LocationSettingsRequest and, when run against a zzaz client, passes it to zzL with a
 * LocationSettingsResultHolder so that the reply completes the caller's LocationSettingsResponse
 * task.
 */
package location.api;

import android.os.RemoteException;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CheckLocationSettingsCall implements RemoteCall<zzaz, TaskCompletionSource<LocationSettingsResponse>> {
    public final LocationSettingsRequest request;

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(zzaz locationClient, TaskCompletionSource<LocationSettingsResponse> taskCompletionSource) throws RemoteException {
        // The result holder wraps this call's task source; the last argument is passed as null.
        locationClient.zzL(this.request, new LocationSettingsResultHolder(taskCompletionSource), null);
    }

    public CheckLocationSettingsCall(LocationSettingsRequest locationSettingsRequest) {
        this.request = locationSettingsRequest;
    }
}
