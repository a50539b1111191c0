package com.app.weatherclock;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

/**
 * The notifier: keeps the current city's weather in an ongoing notification. Message 1 on
 * messageHandler refreshes it after the stored notifier delay.
 */
public class NotifService extends Service {

    public static Handler messageHandler;
    public static final int NOTIFICATION_ID = 20;
    public AppPreferences pref = new AppPreferences();
    public final Runnable update = new Runnable() {
        public void run() {
            showWeather();
            messageHandler.removeCallbacks(this);
            // Clearing any pending copy before reposting keeps exactly one refresh queued. The
            // repeat is 30 * 60 * 1000 = 1,800,000 ms, which is 30 minutes.
            messageHandler.postDelayed(this, 30 * 60 * 1000);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // On Android 8 and later, notifications need this channel to exist. Its id must match
            // the one passed to the builder in buildNotification.
            manager.createNotificationChannel(new NotificationChannel("my_channel_04", "Havashenas Notifier", NotificationManager.IMPORTANCE_LOW));
        }
        messageHandler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // Message 1 replaces the queued refresh with one after the stored delay, so
                    // repeated messages never stack refreshes.
                    removeCallbacks(update);
                    postDelayed(update, pref.getNotifDelay(NotifService.this));
                }
            }
        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This runs before the off check, so even a start that stops at once enters the foreground
        // first. On Android 8 and later, a service started with startForegroundService must do so.
        startForeground(NOTIFICATION_ID, buildNotification());
        // A stored status of 0 stops the service and asks the system not to restart it.
        if (pref.getNotifStatus1(this) == 0) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Posting now shows the weather at once, and the runnable then repeats itself.
        messageHandler.post(update);
        return START_STICKY;
    }

    public Notification buildNotification() {
        String city = pref.getCurrentCity(this);
        // With no current city, the title falls back to the app name.
        String title = city.equals("") ? getString(R.string.app_name) : new UnitConverter().getShortName(new DatabaseHelper().getCityName(this, city));
        String text = "";
        ArrayList<String> current = new WeatherRepository().getCurrentSummary(this, city);
        // A null or empty summary leaves the text empty. Only the first element is shown, as the
        // temperature.
        if (current != null && !current.isEmpty()) {
            UnitConverter cnv = new UnitConverter();
            // A unit of 1 shows Celsius; any other value shows Fahrenheit.
            if (pref.getUnit(this) == 1) {
                text = cnv.fahrenheitToCelsius(current.get(0), this) + " درجه سانتیگراد";
            } else {
                text = cnv.fahrenheitWithOffset(current.get(0), this) + " درجه فارنهایت";
            }
        }
        Intent intent = new Intent(this, MainActivity.class);
        // Android 12 and later require a mutability flag on PendingIntents.
        PendingIntent pending = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(this, "my_channel_04")
                .setSmallIcon(R.drawable.new_logo_white)
                .setContentTitle(title)
                .setContentText(text)
                .setOngoing(true)
                .setContentIntent(pending)
                .build();
    }

    public void showWeather() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // This uses the same id as startForeground, so it replaces the ongoing notification
        // instead of adding another.
        manager.notify(NOTIFICATION_ID, buildNotification());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler is static. After destroy it is null, so anything sending message 1 must
        // check for that.
        messageHandler.removeCallbacks(update);
        messageHandler = null;
        stopForeground(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
