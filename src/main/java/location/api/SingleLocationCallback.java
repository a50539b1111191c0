/*
 * LocationCallback for a one-shot location request: the first LocationResult completes the
 * Location task with its last location, and the callback then unregisters itself from the
 * FusedLocationProviderClient.
 */
package location.api;

import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SingleLocationCallback extends LocationCallback {
    public final FusedLocationProviderClient client;
    public final TaskCompletionSource<Location> source;

    @Override // com.google.android.gms.location.LocationCallback
    public final void onLocationAvailability(LocationAvailability locationAvailability) {
    }

    @Override // com.google.android.gms.location.LocationCallback
    public final void onLocationResult(LocationResult locationResult) {
        // trySetResult keeps the first value, so a second result that arrives before removal takes
        // effect does not throw.
        this.source.trySetResult(locationResult.getLastLocation());
        this.client.removeLocationUpdates(this);
    }

    public SingleLocationCallback(FusedLocationProviderClient fusedLocationProviderClient, TaskCompletionSource<Location> taskCompletionSource) {
        this.client = fusedLocationProviderClient;
        this.source = taskCompletionSource;
    }
}
