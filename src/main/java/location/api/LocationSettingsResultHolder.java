/*
 * Converts a LocationSettingsResult into the outcome of the LocationSettingsResponse task for
 * CheckLocationSettingsCall. setResult branches on the status. A success wraps the result in a
 * response. A status with a resolution becomes a ResolvableApiException that the caller can start.
 * Any other status becomes an ApiException. setFailedResult always gives a plain ApiException.
 */
package location.api;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationSettingsResultHolder implements BaseImplementation.ResultHolder<LocationSettingsResult> {
    public final TaskCompletionSource<LocationSettingsResponse> source;

    @Override // com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder
    public final void setResult(LocationSettingsResult locationSettingsResult) {
        LocationSettingsResult settingsResult = locationSettingsResult;
        Status status = settingsResult.getStatus();
        if (status.isSuccess()) {
            this.source.setResult(new LocationSettingsResponse(settingsResult));
        } else if (status.hasResolution()) {
            this.source.setException(new ResolvableApiException(status));
        } else {
            this.source.setException(new ApiException(status));
        }
    }

    public LocationSettingsResultHolder(TaskCompletionSource<LocationSettingsResponse> taskCompletionSource) {
        this.source = taskCompletionSource;
    }

    @Override // com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder
    public final void setFailedResult(Status status) {
        // No resolution check is made here, so a resolvable status still reaches the caller as a
        // plain ApiException.
        this.source.setException(new ApiException(status));
    }
}
