/*
 * Handles the hourly alarm's work: starts NotifService when it isn't already running and the
 * notification-status preference is nonzero, then schedules the next alarm an hour ahead.
 * AlarmReceiver passes each alarm broadcast here through enqueueWork, and the call to setAlarm
 * closes the loop.
 */
package com.app.weatherclock;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

public class AlarmJobIntentService extends JobIntentService {
    private static final int JOB_ID = 1000;
    public AppPreferences pref = new AppPreferences();

    public static void enqueueWork(Context context, Intent work) {
        // Every enqueue uses JOB_ID 1000, so all the work goes into the same job.
        enqueueWork(context, AlarmJobIntentService.class, JOB_ID, work);
    }

    //Checking if NotifService is running or not
    private boolean isNotifServiceRunning() {
        ActivityManager manager = null;
        try {
            manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            // Any exception, a null manager included, counts as not running, which then leads to a
            // start attempt.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (NotifService.class.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //Handling work
    @Override
    public void onHandleWork(@NonNull Intent intent) {
        if (!isNotifServiceRunning() && pref.getNotifStatus1(this) != 0) {
            try {
                Intent serviceIntent = new Intent(this, NotifService.class);
                // From Android O on, a service started from the background must be started as a
                // foreground service.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(serviceIntent);
                } else {
                    startService(serviceIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            AlarmReceiver.setAlarm(false, this);
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
