package app.notify;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.app.weatherclock.MainActivity;
import com.app.weatherclock.R;

import java.io.InputStream;
import java.net.URL;

/**
 * Posts the push messages as notifications: plain, with a big picture, or a prompt that opens the
 * app.
 */
public class NotificationHelper {

    /**
     * This id and the channel name in notify() are registered together. On Android 8 and later,
     * changing the id creates a new channel, and the settings the user chose for the old one are
     * not carried over.
     */
    public static final String CHANNEL_ID = "my_channel_03";
    /**
     * Every notification posted here uses the same id, so a new one replaces the one still shown
     * instead of adding to it.
     */
    public static final int NOTIFICATION_ID = 100;
    public final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns false only when a process with this package's name is in the foreground. A null
     * process list counts as background.
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && process.processName.equals(context.getPackageName())) {
                    return false;
                }
            }
        }
        return true;
    }

    public void showPromptNotification(String message) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TASK drops
        // the app's existing task, so MainActivity opens fresh.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The current time goes in as a string because builder() parses the timestamp back into a
        // long.
        showSimpleNotification(context.getString(R.string.app_name), message, String.valueOf(System.currentTimeMillis()), intent);
    }

    public void showSimpleNotification(String title, String message, String timeStamp, Intent intent) {
        notify(builder(title, message, timeStamp, intent).setStyle(new NotificationCompat.BigTextStyle().bigText(message)));
    }

    /**
     * The image is downloaded on the calling thread, so this must not run on the main thread. A
     * failed download or an undecodable image falls back to the text-only notification.
     */
    public void showNotification(String title, String message, String timeStamp, Intent intent, String imageUrl) {
        Bitmap image = null;
        try (InputStream in = new URL(imageUrl).openStream()) {
            image = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (image == null) {
            showSimpleNotification(title, message, timeStamp, intent);
            return;
        }
        notify(builder(title, message, timeStamp, intent).setLargeIcon(image)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image).setSummaryText(message)));
    }

    public void playNotificationSound() {
        try {
            RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private NotificationCompat.Builder builder(String title, String message, String timeStamp, Intent intent) {
        // A timeStamp that is not a whole number of milliseconds, such as "abc" or null, leaves
        // the post time as now.
        long when = System.currentTimeMillis();
        try {
            when = Long.parseLong(timeStamp);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // With request code 0 and FLAG_UPDATE_CURRENT, all these notifications share one
        // PendingIntent whose extras are replaced by the latest intent. A mutability flag is
        // required when targeting Android 12 and later.
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.newlogo)
                .setTicker(title)
                .setContentTitle(title)
                .setContentText(message)
                .setWhen(when)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pending);
    }

    private void notify(NotificationCompat.Builder builder) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating an existing channel again does not reset its importance, so changing it
            // here has no effect where the channel already exists.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Havashenas Notification", NotificationManager.IMPORTANCE_HIGH));
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
