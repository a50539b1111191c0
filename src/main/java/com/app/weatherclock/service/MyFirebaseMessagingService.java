package com.app.weatherclock.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.weatherclock.AirActivity;
import com.app.weatherclock.EqActivity;
import com.app.weatherclock.Havashenas;
import com.app.weatherclock.MainActivity;
import com.app.weatherclock.R;
import com.app.weatherclock.apiService;
import com.app.weatherclock.HttpHelper;
import com.app.weatherclock.AppPreferences;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.notify.NotificationHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    public final int playServicesRequestCode = 9000;
    public AppPreferences settings = new AppPreferences();
    public GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
    public NotificationHelper notificationHelper;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        Log.e("Your TOKEN:", "11111");
        if (message == null)
            return;
        // Check if message contains a notification payload.
        if (message.getNotification() != null && message.getNotification().getBody() != null) {
            NotificationHelper notificationHelper = new NotificationHelper(getApplicationContext());
            notificationHelper.showPromptNotification(message.getNotification().getBody());
        }

        // Check if message contains a data payload.
        if (message.getData().size() > 0) {
            try {
                // The data map's string form is parsed as JSON. processData needs a "data" key
                // holding an object; anything else is only logged and the message is dropped.
                JSONObject json = new JSONObject(message.getData().toString());
                processData(json);
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Without Play services the token is neither saved nor sent. The error flag is set and the
        // event records whether the user can resolve it.
        int googleApiAvailableCode = availability.isGooglePlayServicesAvailable(this.getApplicationContext());
        if (googleApiAvailableCode == ConnectionResult.SUCCESS) {
            try {
                // sendRegistrationToServer ignores its token argument; the task reads "regId"
                // through AppPreferences instead.
                FirebaseMessaging.getInstance().subscribeToTopic("all");
                saveRegId(token);
                sendRegistrationToServer(token);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            settings.setGoogleError(getApplicationContext(), 1);
            if (availability.isUserResolvableError(googleApiAvailableCode)) {
                Havashenas.getInstance().trackEvent("Firebase", "Error-Resolveable", "");
            } else {
                Havashenas.getInstance().trackEvent("Firebase", "Error-Not Resolveable", "");
            }
        }
    }

    public final void processData(JSONObject json) {
        try {

            JSONObject data = json.getJSONObject("data");

            // Without "is_system", every key read here is required. A missing one throws
            // JSONException and nothing is shown. In the foreground the message goes out as a
            // local "pushNotification" broadcast with a sound; in the background it goes to the
            // tray.
            if (!data.has("is_system")) {
                String title = data.getString("title");
                String message = data.getString("message");
                boolean isBackground = data.getBoolean("is_background");
                String imageUrl = data.getString("image");
                String timestamp = data.getString("timestamp");
                JSONObject payload = data.getJSONObject("payload");

                if (!NotificationHelper.isAppInBackground(getApplicationContext())) {
                    Intent pushNotification = new Intent("pushNotification");
                    pushNotification.putExtra("message", message);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
                    NotificationHelper notificationHelper = new NotificationHelper(getApplicationContext());
                    notificationHelper.playNotificationSound();
                } else {
                    // app is in background, show the notification in notification tray
                    Intent resultIntent = new Intent(getApplicationContext(), MainActivity.class);
                    resultIntent.putExtra("message", message);
                    // check for image attachment
                    if (TextUtils.isEmpty(imageUrl)) {
                        sendNotification(getApplicationContext(), title, message, timestamp, resultIntent);
                    } else {
                        // image is present, show notification with image
                        sendImageNotification(getApplicationContext(), title, message, timestamp, resultIntent, imageUrl);
                    }
                }
            } else {
                // System messages are dropped while apiService.notificationHandler is null. Only
                // the first matching flag in this chain acts.
                if (apiService.notificationHandler == null)
                    return;
                JSONObject localpayload = data.getJSONObject("payload");
                if (localpayload == null)
                    return;
                if (localpayload.has("isairalert")) {
                    showAirAlertNotification(getApplicationContext(), String.valueOf(localpayload.get("stationName")), String.valueOf(localpayload.get("stateName")), Integer.parseInt(String.valueOf(localpayload.get("stationId"))));
                } else if (localpayload.has("iseqalert")) {
                    showEarthquakeNotification(getApplicationContext(), String.valueOf(localpayload.get("state_name")), String.valueOf(localpayload.get("loc_name")), String.valueOf(localpayload.get("mag")));

                } else if (localpayload.has("isActivity")) {
                    showActivityNotification(getApplicationContext(), String.valueOf(localpayload.get("activityName")), String.valueOf(localpayload.get("notifTitle")), String.valueOf(localpayload.get("notifDesc")));
                } else if (localpayload.has("isURL")) {
                    showUrlNotification(getApplicationContext(), String.valueOf(localpayload.get("urlName")), String.valueOf(localpayload.get("notifTitle")), String.valueOf(localpayload.get("notifDesc")));
                } else if (localpayload.has("isStopApp")) {
                    try {
                        Log.e("Notiff", "stop app");
                        // Ends the process at once; nothing after this runs.
                        System.exit(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        } catch (JSONException e) {
            Log.e(TAG, "Json Exception: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
    }

    //********************************************* Activity Notification **************************************************
    public final void showActivityNotification(Context context, String activityName, String notifTitle, String notifDesc) {
        // All three strings must be non-empty, otherwise nothing is posted.
        if (activityName == null || activityName.equals("")) {
            return;
        }
        if (notifTitle == null || notifTitle.equals("")) {
            return;
        }
        if (notifDesc == null || notifDesc.equals("")) {
            return;
        }

        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = "my_channel_03";
            // Channels exist only from API 26. Every notification here shares "my_channel_03", and
            // creating it again with the same id does not create a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId, "Havashenas Notification", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId);

            // activityName must be a fully qualified class name. If it is not found, the exception
            // is printed and no notification is posted.
            Intent intent = new Intent(getApplicationContext(), Class.forName(activityName));
            // Keeps the low 28 bits, so the value is never negative. For example, 0x123456789 &
            // 0xfffffff = 0x23456789. As the request code, it keeps each PendingIntent distinct,
            // so FLAG_UPDATE_CURRENT does not overwrite an earlier notification's intent.
            int notificationId = (int) (System.currentTimeMillis() & 0xfffffff);
            builder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            builder.setAutoCancel(true);

            builder.setTicker(notifTitle);
            builder.setContentTitle(notifTitle);
            builder.setContentText(notifDesc);
            builder.setSmallIcon(R.drawable.newlogo);

            // The id is fixed, so each new activity notification replaces the previous one.
            notificationManager.notify(239, builder.build());

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    //********************************************* Air Alert Notification **************************************************
    public final void showAirAlertNotification(Context context, String stationName, String stateName, int stationId) {
        if (stationName == null || stationName.equals(""))
            return;
        if (stateName == null || stateName.equals(""))
            return;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "my_channel_03";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "Havashenas Notification", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId);
        Intent intent = new Intent(getApplicationContext(), AirActivity.class);
        intent.putExtra("statename", stateName);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int notificationId = (int) (System.currentTimeMillis() & 0xfffffff);
        builder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        builder.setAutoCancel(true);

        builder.setTicker("هشدار آلودگی هوا");
        builder.setContentTitle("هشدار آلودگی هوا");
        builder.setContentText("هوای ایستگاه " + stationName + " در استان " + stateName + " آلوده است. کلیک کنید...");
        builder.setSmallIcon(R.drawable.notif_air_48);

        // The station id is the notification id, so a newer alert for the same station replaces
        // the older one. A stationId that is not an int throws before this point and is only
        // logged by processData.
        notificationManager.notify(stationId, builder.build());
    }

    //********************************************* Earthquake Notification **************************************************
    public final void showEarthquakeNotification(Context context, String stateName, String locName, String dateTime) {
        if (stateName == null || stateName.equals(""))
            return;
        if (locName == null || locName.equals(""))
            return;
        if (dateTime == null || dateTime.equals(""))
            return;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "my_channel_03";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "Havashenas Notification", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId);
        Intent intent = new Intent(getApplicationContext(), EqActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int notificationId = (int) (System.currentTimeMillis() & 0xfffffff);
        builder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        builder.setAutoCancel(true);

        builder.setTicker("هشدار زلزله");
        builder.setContentTitle("هشدار زلزله");
        builder.setContentText("زلزله «" + locName + "» را در " + stateName + " لرزاند، برای مشاهده کلیک کنید");
        builder.setSmallIcon(R.drawable.notif_eq_48);

        // Earthquake alerts use the time-derived id, so each alert stays as its own notification.
        notificationManager.notify(notificationId, builder.build());


    }

    //********************************************* Simple **************************************************
    public final void sendNotification(Context context, String title, String message, String timeStamp, Intent intent) {
        notificationHelper = new NotificationHelper(context);
        // NEW_TASK together with CLEAR_TASK starts a fresh task with MainActivity at its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationHelper.showSimpleNotification(title, message, timeStamp, intent);
    }

    //********************************************* Image **************************************************
    public final void sendImageNotification(Context context, String title, String message, String timeStamp, Intent intent, String imageUrl) {
        notificationHelper = new NotificationHelper(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationHelper.showNotification(title, message, timeStamp, intent, imageUrl);
    }


    //********************************************* Url Notification **************************************************
    public final void showUrlNotification(Context context, String url, String notifTitle, String notifDesc) {
        if (url == null || url.equals(""))
            return;
        if (notifTitle == null || notifTitle.equals(""))
            return;
        if (notifDesc == null || notifDesc.equals(""))
            return;

        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = "my_channel_03";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId, "Havashenas Notification", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
            stackBuilder.addNextIntent(intent);
            builder.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            builder.setAutoCancel(true);

            builder.setTicker(notifTitle);
            builder.setContentTitle(notifTitle);
            builder.setContentText(notifDesc);
            builder.setSmallIcon(R.drawable.newlogo);

            // The id is fixed, so a new URL notification replaces the previous one.
            notificationManager.notify(312, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void saveRegId(String regId) {
        // Mode 0 is MODE_PRIVATE. commit writes synchronously on the calling thread.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("regId", regId);
        editor.commit();
    }

    public final void sendRegistrationToServer(String token) {
        // The thread pool executor lets this run alongside other tasks instead of waiting on the
        // default serial executor.
        new TokenRegistrationTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public class TokenRegistrationTask extends AsyncTask<Void, Integer, Boolean> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Boolean doInBackground(Void... params) {

            // When offline, the task returns without sending and without retrying. The result is
            // never used.
            if (!settings.isOnline(getApplicationContext())) {
                return true;
            }
            // register this device in the server
            String versioncode = null;
            String osversion = "";
            try {

                // versioncode stays null if the package lookup fails, and it is still added as a
                // parameter.
                versioncode = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }
            try {
                String regid = settings.getPreferenceString(getApplicationContext(), "regId");
                osversion = String.valueOf(Build.VERSION.SDK_INT);
                HttpHelper httpreq = new HttpHelper(settings.getPreferenceString(getApplicationContext(), "push_token_url"));
                httpreq.addParam("versioncode", versioncode);
                httpreq.addParam("osversion", osversion);
                if (!regid.equals("")) {
                    httpreq.addParam("regid", regid);
                }
                if (!settings.getEmail(getApplicationContext()).equals("") && settings.getEmail(getApplicationContext()) != null) {
                    httpreq.addParam("registeredmail", settings.getEmail(getApplicationContext()));
                }
                if (!settings.getPhone(getApplicationContext()).equals("") && settings.getPhone(getApplicationContext()) != null) {
                    httpreq.addParam("registeredphone", settings.getPhone(getApplicationContext()));
                }
                // This is the raw ConnectionResult code, 0 when Play services are available.
                httpreq.addParam("googleplaystatus", String.valueOf(availability.isGooglePlayServicesAvailable(getApplicationContext())));
                httpreq.addParam("androidid", Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));
                httpreq.execute(HttpHelper.HttpMethod.POST);

            } catch (Exception e) {
                // Any failure building or sending the request is only printed, and the task still
                // returns true.
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {

        }
    }
}
