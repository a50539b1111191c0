/*
 * Adapts the ResultHolder<Status> callback style to a Void task, and is used by
 * RequestGeofencesCall, RemoveGeofencesCall and RemoveGeofencesByIdsCall. setResult turns a
 * successful status into a null result and any other status into an ApiException, while
 * setFailedResult always fails the task.
 */
package location.api;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GeofenceResultHolder implements BaseImplementation.ResultHolder<Status> {
    public final TaskCompletionSource<Void> source;

    @Override // com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder
    public final void setFailedResult(Status status) {
        // setException throws if the task is already complete, so this holder expects only one
        // outcome.
        this.source.setException(new ApiException(status));
    }

    @Override // com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder
    public final void setResult(Status status) {
        TaskUtil.setResultOrApiException(status, null, this.source);
    }

    public GeofenceResultHolder(TaskCompletionSource<Void> taskCompletionSource) {
        this.source = taskCompletionSource;
    }
}
