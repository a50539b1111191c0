package net.velnelin.utility.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Acts only on boot. It restarts BackgroundLocationService when the package-named preferences hold
 * runningInBackground as true; other broadcasts are ignored.
 */
public class LocationLoggerServiceManager extends BroadcastReceiver {

    public SharedPreferences prefs;

    public LocationLoggerServiceManager() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // when booting resume any previous session
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {

            // Mode 0 is MODE_PRIVATE.
            prefs = context.getSharedPreferences(context.getPackageName(), 0);
            boolean shouldContinue = false;
            // A missing key counts as false.
            if (prefs.contains("runningInBackground")) {
                shouldContinue = prefs.getBoolean("runningInBackground", false);
            }

            if (shouldContinue) {

                ComponentName cn = new ComponentName(context.getPackageName(),
                        BackgroundLocationService.class.getName());
                Intent serviceIntent = new Intent().setComponent(cn);

                context.startService(serviceIntent);

            }

        }

    }
}
