/*
 * Keeps one exact wake-up alarm whose broadcast returns to this receiver, which passes it on to
 * AlarmJobIntentService.
 */
package com.app.weatherclock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {

    //Creating the Alarm Pending Intent
    public static PendingIntent createAlarmIntent(Context context) {
        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        alarmIntent.setAction("android.intent.action.ALARM");
        // The same target, action and request code 0 each time give a matching PendingIntent that
        // cancelAlarm can remove; FLAG_IMMUTABLE stops holders from filling in its intent.
        return PendingIntent.getBroadcast(context, 0, alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    //Canceling Alarms
    public static void cancelAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(createAlarmIntent(context));
    }

    //Setting alarm
    public static void setAlarm(boolean force, Context context) {
        // Canceling first leaves at most one pending alarm.
        cancelAlarm(context);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long time;
        // force fires at once; otherwise the alarm fires one hour (3,600,000 ms) later by
        // wall-clock time, waking the device even while it idles.
        if (force)
            time = System.currentTimeMillis();
        else
            time = System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR;
        am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, createAlarmIntent(context));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmJobIntentService.enqueueWork(context, intent);
    }
}
