package net.velnelin.utility.service;

import android.Manifest;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.location.LocationTracker;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.Iterator;
import java.util.List;

/**
 * Started service that connects a GoogleApiClient and requests fused location updates. Updates are
 * delivered as broadcasts to LocationReceiver through locationIntent, not to this service.
 */
@SuppressWarnings("ALL")
public class BackgroundLocationService extends Service implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    public GoogleApiClient apiClient;
    public LocationRequest locationRequest;
    public boolean connectionPending;
    public PendingIntent locationIntent;
    /**
     * LocalBinder adds no methods, so a bound client gets only a handle.
     */
    public IBinder binder = new LocalBinder();
    public Boolean playServicesAvailable = false;
    public String channelId = "locatix_channel_01";


    /**
     * Same rule as the job service: returns 1 only for an exact package-name process at
     * IMPORTANCE_FOREGROUND, else 0.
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

        // Only builds the client; onStartCommand issues connect().
        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

    }

    public final boolean isPlayServicesAvailable() {

        return (GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS);

    }

    public final void ensureApiClient() {

        if (apiClient == null)
            buildApiClient();

    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;

    }

    @Override
    public void onConnected(Bundle connectionHint) {

        Intent intent = new Intent(this, LocationReceiver.class);
        // Shares receiver and request code with BackgroundLocationJobService. FLAG_CANCEL_CURRENT
        // cancels the PendingIntent created earlier for that pair.
        locationIntent = PendingIntent.getBroadcast(getApplicationContext(),
                14872, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            if (apiClient != null) {

                // Below API 26 the GoogleApiClient FusedLocationApi is used; from 26 on, the
                // FusedLocationProviderClient. Both deliver to the same locationIntent.
                if (android.os.Build.VERSION.SDK_INT < 26) {

                    if (LocationTracker.config != null)
                        LocationTracker.config.isLoggingEnabled();
                    LocationServices.FusedLocationApi.requestLocationUpdates(
                            apiClient, locationRequest, locationIntent
                    );

                } else {

                    if (LocationTracker.config != null)
                        LocationTracker.config.isLoggingEnabled();

                    FusedLocationProviderClient mFusedLocationClient = LocationServices
                            .getFusedLocationProviderClient(getApplicationContext());

                    mFusedLocationClient.requestLocationUpdates(locationRequest, locationIntent
                    );

                }

            }

        } else {
            // Logged only when config exists and logging is enabled.
            if (LocationTracker.config != null && LocationTracker.config.isLoggingEnabled())
                Log.e("Locatix", "Error:  No location permissions.");
        }

    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {

        connectionPending = false;
        result.hasResolution();

    }

    @Override
    public void onConnectionSuspended(int cause) {

        // The client is dropped instead of reconnected. The next onStartCommand builds a fresh one
        // and connects it.
        connectionPending = false;
        apiClient = null;
    }

    @Override
    public void onCreate() {

        super.onCreate();

        // Any exception here is swallowed. If it happens before the Play services check,
        // playServicesAvailable stays false and no connect is ever issued.
        try {

            connectionPending = false;

            // Interval 60 s and fastest 30 s, so updates requested by other apps can arrive as
            // often as every 30 s.
            locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            locationRequest.setInterval(60000);
            locationRequest.setFastestInterval(30000);

            playServicesAvailable = isPlayServicesAvailable();
            ensureApiClient();

            if (LocationTracker.config != null)
                LocationTracker.config.isLoggingEnabled();

        } catch (Exception e) {

            if (LocationTracker.config != null)
                LocationTracker.config.isLoggingEnabled();

        }

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        super.onStartCommand(intent, flags, startId);

        // Each branch rebuilds its own request and calls reconnect(). The rebuilt locationRequest
        // is only registered at the next onConnected.
        if (isAppInForeground(getApplicationContext()) == 1) {

            if (apiClient != null &&
                    apiClient.isConnected()) {
                BackgroundLocationService lrs = (BackgroundLocationService) apiClient.getContext();
                long seconds = lrs.locationRequest.getInterval();

                // rebuild the request when the running one uses another fastest interval
                if (seconds != 30000) {

                    locationRequest = LocationRequest.create();
                    locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                    locationRequest.setInterval(60000);
                    locationRequest.setFastestInterval(30000);

                    apiClient.reconnect();
                }

            }

        } else {

            // Executed when in background
            if (apiClient != null &&
                    Build.VERSION.SDK_INT < 26 && apiClient.isConnected()) {

                BackgroundLocationService lrs = (BackgroundLocationService) apiClient.getContext();
                long seconds = lrs.locationRequest.getInterval();

                // rebuild the request when the running one uses another interval
                if (seconds != 60000) {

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

                            return START_STICKY;

                        }

                    }

                    // connectionPending is cleared only in onConnectionFailed,
                    // onConnectionSuspended, onCreate and onDestroy.
                    connectionPending = true;
                    apiClient.connect();

                }

            }

        }

        // START_STICKY makes the system recreate the service after it is killed, possibly with a
        // null intent, which this method never reads.
        return START_STICKY;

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

    @Override
    public void onDestroy() {
        connectionPending = false;

        if (locationIntent != null) {
            if (Build.VERSION.SDK_INT < 26) {
                if (apiClient != null && apiClient.isConnected())
                    LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, locationIntent);
            } else {
                LocationServices.getFusedLocationProviderClient(getApplicationContext())
                        .removeLocationUpdates(locationIntent);
            }
        }

        // Skipped when Play services was unavailable at onCreate; the client built there is then
        // left as is.
        if (playServicesAvailable && apiClient != null) {
            // Callbacks are unregistered before disconnect so that none reach this instance after
            // it is destroyed.
            apiClient.unregisterConnectionCallbacks(this);
            apiClient.unregisterConnectionFailedListener(this);
            apiClient.disconnect();
            apiClient = null;

        }

        if (LocationTracker.config != null)
            LocationTracker.config.isLoggingEnabled();
        super.onDestroy();
    }

    public class LocalBinder extends Binder {

    }
}
