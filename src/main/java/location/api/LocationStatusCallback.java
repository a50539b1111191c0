/*
 * Completes a Boolean task from a zzaa reply. Status code 0 yields true, and a non-zero status
 * yields an exception built by ApiExceptionUtil. A missing status yields an ApiException carrying
 * status code 8 and a message.
 */
package location.api;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.internal.location.zzaa;
import com.google.android.gms.internal.location.zzah;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationStatusCallback extends zzah {
    public final TaskCompletionSource<Boolean> source;

    @Override // com.google.android.gms.internal.location.zzah
    public final void zzb(zzaa result) {
        Status status = result.getStatus();
        // A null status is turned into a task failure here, so getStatusCode is never called on
        // null.
        if (status == null) {
            this.source.trySetException(new ApiException(new Status(8, "Got null status from location service")));
        } else if (status.getStatusCode() == 0) {
            this.source.setResult(true);
        } else {
            this.source.trySetException(ApiExceptionUtil.fromStatus(status));
        }
    }

    @Override // com.google.android.gms.internal.location.zzah
    public final void zzc() {
    }

    /**
     * The FusedLocationProviderClient argument is not stored; only the task source is kept.
     */
    public LocationStatusCallback(FusedLocationProviderClient fusedLocationProviderClient, TaskCompletionSource<Boolean> taskCompletionSource) {
        this.source = taskCompletionSource;
    }
}
