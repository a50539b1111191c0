package net.velnelin.utility.service;

import android.Manifest;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import app.location.LocationTracker;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import java.util.Iterator;
import java.util.List;

/**
 * Job-scheduled variant of BackgroundLocationService. Once its GoogleApiClient connects, it
 * requests fused updates every 60 s through a callback that hands each location to the
 * LocationTracker.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class BackgroundLocationJobService extends JobService implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    public GoogleApiClient apiClient;
    public LocationRequest locationRequest;
    public boolean connectionPending;
    public PendingIntent locationIntent;
    public Boolean playServicesAvailable = false;
    private LocationCallback activeLocationCallback;

    public BackgroundLocationJobService() {
        super();
    }

    /**
     * Returns 1 only when a process whose name exactly equals the package name has
     * IMPORTANCE_FOREGROUND. Otherwise returns 0, including when the process list is null.
     */
    @SuppressWarnings("deprecation")
    public final int isAppInForeground(Context context) {

        ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        if (l == null)
            return 0;

        Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
        String packageName = context.getPackageName();
        ActivityManager.RunningAppProcessInfo info;

        while (i.hasNext()) {
            info = i.next();
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && info.processName.equals(packageName))
                return (1);
        }

        return (0);

    }

    public synchronized void buildApiClient() {

        // Only builds the client; connect() is issued from onStartJob. This service receives both
        // the connection and the failure callbacks.
        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

    }

    /**
     * Evaluated once in onCreate and cached, so a later change is not seen until the service is
     * recreated.
     */
    public final boolean isPlayServicesAvailable() {

        return (GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS);

    }

    /**
     * An existing client is reused even when it is disconnected.
     */
    public final void ensureApiClient() {

        if (apiClient == null)
            buildApiClient();

    }

    @Override
    public void onConnected(Bundle connectionHint) {

        Intent intent = new Intent(this, LocationReceiver.class);
        // Uses the same receiver and request code as BackgroundLocationService.
        // FLAG_CANCEL_CURRENT cancels whichever PendingIntent was created earlier for that pair.
        locationIntent = PendingIntent.getBroadcast(getApplicationContext(),
                14872, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        // Either fine or coarse permission is enough. With neither, nothing is requested and no
        // retry follows.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            if (apiClient != null) {

                final LocationCallback mLocationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        if (LocationTracker.config != null)
                            LocationTracker.config.isLoggingEnabled();

                        // Passing false here matches LocationReceiver's background path.
                        LocationTracker lt =
                                LocationTracker.getInstanceFromStore(getApplicationContext(), false);
                        if (lt != null && locationResult.getLastLocation() != null) {
                            // pass on location to the tracker
                            lt.onLocationChanged(locationResult.getLastLocation());

                            // debug message is built but not logged
                            if (LocationTracker.config != null && LocationTracker.config.isLoggingEnabled())
                                new StringBuilder().append("Location Received: ")
                                        .append(locationResult.getLastLocation().toString());
                        }
                    }

                    @Override
                    public void onLocationAvailability(LocationAvailability locationAvailability) {
                    }
                };

                FusedLocationProviderClient mFusedLocationClient = LocationServices
                        .getFusedLocationProviderClient(getApplicationContext());

                // Each onConnected replaces the previously registered callback; onDestroy removes
                // the last one.
                if (activeLocationCallback != null)
                    mFusedLocationClient.removeLocationUpdates(activeLocationCallback);
                activeLocationCallback = mLocationCallback;
                mFusedLocationClient.requestLocationUpdates(locationRequest
                        , mLocationCallback
                        , null
                );

            }

        }

    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {

        // Clearing the flag lets the next onStartJob call connect() again.
        connectionPending = false;
        result.hasResolution();

    }

    @Override
    public void onConnectionSuspended(int cause) {

        apiClient.connect();

    }

    @Override
    public void onCreate() {

        super.onCreate();

        // Any exception here is swallowed. If it happens before the Play services check,
        // playServicesAvailable stays false and onStartJob never connects.
        try {

            connectionPending = false;

            // 60000 ms for both intervals gives at most one update a minute.
            locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            locationRequest.setInterval(60000);
            locationRequest.setFastestInterval(60000);

            playServicesAvailable = isPlayServicesAvailable();
            ensureApiClient();

        } catch (Exception e) {

            if (LocationTracker.config != null)
                LocationTracker.config.isLoggingEnabled();

        }

    }

    @Override
    public boolean onStartJob(JobParameters jobparams) {

        if (LocationTracker.config != null)
            LocationTracker.config.isLoggingEnabled();

        if (isAppInForeground(getApplicationContext()) != 1) {

            // Executed when in background
            if (apiClient != null &&
                    apiClient.isConnected()) {

                // The cast holds only while the client was built with this service as its context,
                // as buildApiClient does.
                BackgroundLocationJobService lrs = (BackgroundLocationJobService) apiClient.getContext();
                // getInterval is in milliseconds, so 60000 is 60 s.
                long seconds = lrs.locationRequest.getInterval();

                // rebuild the request when the running one uses another interval
                if (seconds != 60000) {

                    // The new request only takes effect at the next onConnected, which reconnect()
                    // triggers.
                    locationRequest = LocationRequest.create();
                    locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                    locationRequest.setInterval(60000);
                    locationRequest.setFastestInterval(60000);

                    // Sets a minimum movement of 10 meters between updates.
                    if (LocationTracker.config.useSmallestDisplacement())
                        locationRequest.setSmallestDisplacement(10);
                    apiClient.reconnect();

                }

            }

        }

        if (playServicesAvailable) {

            if (apiClient == null || !apiClient.isConnected()) {
                if (!connectionPending) {
                    ensureApiClient();

                    if (apiClient != null && apiClient.isConnected()) {

                        if (apiClient == null ||
                                apiClient.isConnecting() || connectionPending) {

                            return true;

                        }

                    }

                    // connectionPending is cleared only in onConnectionFailed and onCreate.
                    connectionPending = true;
                    apiClient.connect();
                }
            }

        }

        // Returning true keeps the job running, and nothing here calls jobFinished.
        return true;

    }

    @Override
    public boolean onStopJob(JobParameters jobparams) {

        if (LocationTracker.config != null)
            LocationTracker.config.isLoggingEnabled();
        // Returning true asks the scheduler to reschedule the job.
        return true;
    }

    @Override
    public void onDestroy() {

        if (activeLocationCallback != null) {
            LocationServices.getFusedLocationProviderClient(getApplicationContext())
                    .removeLocationUpdates(activeLocationCallback);
            activeLocationCallback = null;
        }
        super.onDestroy();

    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

}
