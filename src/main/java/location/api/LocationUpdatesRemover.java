/*
 * CompletionListener that tears down a location request when it fires. It disables the paired
 * GuardedRemoteCall, removes the LocationCallback from the FusedLocationProviderClient, and then
 * notifies an optional next listener.
 */
package location.api;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;

public final class LocationUpdatesRemover implements CompletionListener {
    public final FusedLocationProviderClient client;
    public final LocationCallback callback;
    public final CompletionListener onComplete;
    public final GuardedRemoteCall runner;

    @Override // location.api.CompletionListener
    public final void onComplete() {
        // Disabling comes first so that, when the runner is a RegisterLocationListenerCall, any
        // later accept on it skips registration instead of setting the listener up again.
        this.runner.disable(false);
        this.client.removeLocationUpdates(this.callback);
        // The follow-up listener is optional; a null one is skipped.
        if (this.onComplete != null) {
            this.onComplete.onComplete();
        }
    }

    public LocationUpdatesRemover(FusedLocationProviderClient fusedLocationProviderClient, GuardedRemoteCall guardedRemoteCall, LocationCallback locationCallback, CompletionListener completionListener) {
        this.client = fusedLocationProviderClient;
        this.runner = guardedRemoteCall;
        this.callback = locationCallback;
        this.onComplete = completionListener;
    }
}
