// Stand-in for the location-data tracking SDK's front class (app.location.LocationTracker), which no
// registry serves. It starts the tree's background location services (net.velnelin), keeps the last
// location they hand it, and marks the background session in the package-named preferences, which
// LocationLoggerServiceManager reads at boot. The tracking service it reports to cannot be reached,
// so trackIdentifier answers onError on the main thread.
package app.location;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

public class LocationTracker {

    // class names, so this compiles without net.velnelin
    static final String SERVICE = "net.velnelin.utility.service.BackgroundLocationService";
    static final String JOB_SERVICE = "net.velnelin.utility.service.BackgroundLocationJobService";
    static final String KEY_RUNNING = "runningInBackground";
    static final int JOB_ID = 4711;

    public static Config config = new Config(false, false);

    private static LocationTracker instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean foreground;
    public Location lastLocation;

    private LocationTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LocationTracker getInstance(Context context) {
        if (instance == null) {
            instance = new LocationTracker(context);
        }
        return instance;
    }

    /**
     * The tracker of the running background session: the live one, or one restored when the
     * preferences mark a session. Null when no session was started.
     */
    public static synchronized LocationTracker getInstanceFromStore(Context context, boolean foreground) {
        if (instance == null && prefs(context).getBoolean(KEY_RUNNING, false)) {
            instance = new LocationTracker(context);
        }
        if (instance != null) {
            instance.foreground = foreground;
        }
        return instance;
    }

    public void onLocationChanged(Location location) {
        if (location != null) {
            lastLocation = location;
        }
    }

    public void startBackgroundService() {
        Intent intent = new Intent().setComponent(new ComponentName(context.getPackageName(), SERVICE));
        context.startService(intent);
        markRunning();
    }

    /** For API 26+, where a background app may not start a service: runs the job service instead. */
    public void startBackgroundServiceQ() {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(context.getPackageName(), JOB_SERVICE))
                .setOverrideDeadline(0)
                .build();
        scheduler.schedule(job);
        markRunning();
    }

    public void trackIdentifier(final String value, final String type, boolean force, final TrackCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError("Tracking service unreachable: " + type + " not sent");
                }
            }
        });
    }

    private void markRunning() {
        prefs(context).edit().putBoolean(KEY_RUNNING, true).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public interface TrackCallback {
        void onSuccess(String message);

        void onError(String message);
    }

    public static class Config {
        private final boolean loggingEnabled;
        private final boolean smallestDisplacement;

        public Config(boolean loggingEnabled, boolean smallestDisplacement) {
            this.loggingEnabled = loggingEnabled;
            this.smallestDisplacement = smallestDisplacement;
        }

        public boolean isLoggingEnabled() {
            return loggingEnabled;
        }

        public boolean useSmallestDisplacement() {
            return smallestDisplacement;
        }
    }
}
