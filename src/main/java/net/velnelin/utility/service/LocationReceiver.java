package net.velnelin.utility.service;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.location.LocationTracker;

import com.google.android.gms.location.LocationResult;

import java.util.Iterator;
import java.util.List;

/**
 * Receives the fused-location broadcasts sent through BackgroundLocationService's PendingIntent
 * and passes the last location to the LocationTracker loaded from the store.
 */
public class LocationReceiver extends BroadcastReceiver {

    /**
     * Overwritten by each broadcast that carries a result.
     */
    public LocationResult locationResult;
    public String tag = getClass().getSimpleName();

    /**
     * Same foreground rule as the services: returns 1 only for an exact package-name process at
     * IMPORTANCE_FOREGROUND.
     */
    @SuppressWarnings("deprecation")
    public final int isAppInForeground(Context context) {

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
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

    @SuppressWarnings({"NonConstantStringShouldBeStringBuffer", "StringConcatenationInLoop",
            "SuspiciousMethodCalls"})
    @Override
    public void onReceive(Context context, Intent intent) {


        // Any Exception raised in here, including one from the tracker, is caught and dropped, so
        // one bad broadcast does not crash the receiver.
        try {

            // Broadcasts without a LocationResult are ignored apart from the config check.
            if (LocationResult.hasResult(intent)) {

                locationResult = LocationResult.extractResult(intent);

                // load the tracker, flagged when the app is in the foreground
                LocationTracker lt;

                // The second argument is true only in the foreground, whereas the job service's
                // callback always passes false.
                if (isAppInForeground(context) == 1) {
                    lt = LocationTracker.getInstanceFromStore(context, true);
                } else {
                    lt = LocationTracker.getInstanceFromStore(context, false);
                }
                // Nothing is forwarded when the store yields no tracker or the result has no
                // location.
                if (lt != null && locationResult.getLastLocation() != null) {
                    // pass location to the tracker
                    lt.onLocationChanged(locationResult.getLastLocation());
                    // debug messages are built but not logged
                    if (LocationTracker.config != null && LocationTracker.config.isLoggingEnabled()) {
                        new StringBuilder().append("Location Received: ")
                                .append(locationResult.getLastLocation().toString());
                        new StringBuilder().append("Foreground: ")
                                .append(String.valueOf(isAppInForeground(context)));
                    }
                } else {
                    // debug messages are built but not logged
                    if (LocationTracker.config != null && LocationTracker.config.isLoggingEnabled()) {
                        new StringBuilder().append("Location Received but null (this.): ")
                                .append(locationResult.getLastLocation().toString());
                        new StringBuilder().append("Location Received but null: ")
                                .append(locationResult.getLastLocation().toString());
                        new StringBuilder().append("Foreground: ")
                                .append(String.valueOf(isAppInForeground(context)));
                    }

                }

            } else {

                if (LocationTracker.config != null)
                    LocationTracker.config.isLoggingEnabled();
            }

        } catch (Exception e) {
            if (LocationTracker.config != null)
                LocationTracker.config.isLoggingEnabled();
        }

    }

}
