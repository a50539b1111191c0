/*
 * A started Android service that, while the service is enabled in preferences, repeatedly
 * refreshes weather for the saved cities and polls a notification server. Each server message is
 * turned into a system notification or a stored setting. onStartCommand installs two static
 * handlers and schedules a Timer whose task hops onto the main thread, sends a comma-joined city
 * list to WeatherManager and then calls fetchNotifications. fetchNotifications reads the newest
 * stored notification id and runs NotifFetchTask, which keeps a JSON-object response in
 * lastPayload and hands it to handleNotification on the main thread, while a 60-second countdown
 * cancels a stalled fetch. handleNotification records each unseen id, dispatches on the message
 * type and finally clears lastPayload, which is the state the task and the dispatcher share.
 */
package com.app.weatherclock;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs as a sticky started service; onBind returns null, so clients start it with an Intent and
 * talk to it only through the two static handlers.
 */
public class apiService extends Service {
    /**
     * Reassigned by initHandlers on every onStartCommand; a message whose obj renders as a
     * non-empty string other than "null" is passed straight to handleNotification, bypassing the
     * network fetch.
     */
    public static Handler notificationHandler;
    /**
     * Reassigned by initHandlers on every onStartCommand; a message with what == 1 starts a fetch,
     * and any other message is ignored.
     */
    public static Handler checkHandler;
    /**
     * Id of the newest notification already in the database, loaded by fetchNotifications just
     * before each fetch and sent as the "last" query parameter.
     */
    public int lastNotifId;
    /**
     * Written on the worker thread by doInBackground and read on the main thread by onPostExecute;
     * handleNotification resets it to null, so a later fetch that gets no valid body hands null
     * onward and nothing is dispatched.
     */
    public String lastPayload;
    public final Handler mainHandler = new Handler();
    /**
     * A new countdown is created in onPreExecute for every fetch and cancelled at the start of
     * handleNotification, so only an unfinished fetch ever reaches its onFinish.
     */
    public CountDownTimer timeoutTimer;
    /**
     * Overwritten on every timer tick with the saved city ids from WeatherRepository; nothing else
     * in this class reads it.
     */
    public ArrayList<String> pendingIds = new ArrayList<>();
    public AppPreferences prefsHelper = new AppPreferences();
    public AsyncTask<Void, Integer, Boolean> initialTask = null;
    /**
     * Shared by all fetches: every onPreExecute overwrites it with the task being started, and
     * both the background check and the timeout act on whatever task it points to at that moment.
     */
    public AsyncTask<Void, Integer, Boolean> fetchTask = null;
    /**
     * Database helper that supplies the last stored notification id and answers whether an id was
     * already stored, which is what keeps a message from being shown twice.
     */
    public DatabaseHelper notifHelper = new DatabaseHelper();
    /**
     * Replaced by a fresh Timer in onStartCommand and cancelled by the restart_service message; a
     * cancelled Timer cannot schedule again, which is why it is recreated instead of reused.
     */
    public Timer timer = new Timer();

    /**
     * One network poll: onPreExecute runs on the main thread, doInBackground on a pool thread, and
     * onPostExecute back on the main thread, where the result is dispatched.
     */
    public class NotifFetchTask extends AsyncTask<Void, Integer, Boolean> {

        public NotifFetchTask() {

        }

        /**
         * Returns true whenever the task was not cancelled at entry, even if the service is
         * disabled, the request throws or the body is not a JSON object; in those cases
         * lastPayload is left as it was, normally null after the previous dispatch.
         */
        @Override
        public Boolean doInBackground(Void... params) {
            if(!fetchTask.isCancelled()) {
                // The enabled flag is checked again here on the worker thread; when it is off no
                // request is sent, but the method still returns true and onPostExecute dispatches
                // the current lastPayload.
                Boolean status = prefsHelper.isServiceEnabled(getApplicationContext());
                if (status) {
                    String versionCode = null;
                    try {
                        // The version code is sent as text; if the package lookup fails the stack
                        // trace is printed and versionCode stays null when it is added as a
                        // parameter.
                        versionCode = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // fetch notifications
                    String url=prefsHelper.getPreferenceString(getApplicationContext(),"notif_server_url");
                    // The server URL comes from the "notif_server_url" preference; for example,
                    // with lastNotifId 41 and version code 120 the GET carries last=41 and
                    // versioncode=120.
                    HttpHelper request = new HttpHelper(url);
                    request.addParam("last", String.valueOf(lastNotifId));
                    request.addParam("versioncode", versionCode);
                    try {
                        // Any exception from the request, including the interrupt caused by the
                        // timeout's cancel(true), is printed and swallowed; whether getBody
                        // returned anything decides what happens next.
                        request.execute(HttpHelper.HttpMethod.GET);
                    }
                    catch(Exception e) {
                        e.printStackTrace();
                    }
                    if (request.getBody() != null) {
                        // validate json
                        if(isJsonObject(prefsHelper.prepareJson(request.getBody()))) {
                            // prepareJson is used only for validation; the raw body is stored, so
                            // handleNotification repeats the same prepare-and-validate step before
                            // parsing fields.
                            String payload = request.getBody();

                            lastPayload = payload;
                        }

                    }
                }
                return true;
            }

            return false;
        }

        /**
         * AsyncTask calls onCancelled instead of this method once the task was cancelled, so a
         * fetch stopped by the 60-second timeout never reaches handleNotification.
         */
        @Override
        public void onPostExecute(Boolean integer) {
            if(integer) {
                handleNotification(lastPayload);
            }

        }

        /**
         * Publishes this task as fetchTask before the background work starts, then arms a 60 000
         * ms countdown that ticks every 1 000 ms; only onFinish does anything.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            fetchTask = this;
            timeoutTimer = new CountDownTimer(60000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                // Fires only if handleNotification did not cancel the countdown first, that is,
                // when no result was dispatched within 60 seconds.
                @Override
                public void onFinish() {
                    if(!fetchTask.isCancelled()) {
                        // cancel(true) also interrupts the worker thread, which can cut a blocking
                        // request short; the isCancelled guard avoids cancelling the same task
                        // twice.
                        fetchTask.cancel(true);
                    }
                }
            };
            timeoutTimer.start();
        }
    }

    /**
     * Must be called on a thread that can create an AsyncTask; here that is the main thread,
     * through the timer's posted Runnable or checkHandler. The last id is read synchronously
     * before the task starts.
     */
    public void fetchNotifications() {
        Boolean r=prefsHelper.isServiceEnabled(this);
        if(r) {
            lastNotifId = notifHelper.getLastNotifId(this);
            NotifFetchTask task = new NotifFetchTask();
            // THREAD_POOL_EXECUTOR lets this fetch run in parallel instead of queuing behind other
            // AsyncTasks on the default serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Central dispatcher. A payload acts only if it is a JSON object with an id that is not null,
     * empty or "null" and not yet stored, and if both minver and maxver are present with the app's
     * version code between them inclusive. The id is stored before that version check, so an
     * out-of-range message is recorded and later skipped by hasNotif. Each type check below is an
     * independent if; any exception inside a branch is printed and ends only that branch.
     */
    public void handleNotification(String payload) {
        // The fetch has delivered its result, so the timeout must not fire; payloads that arrive
        // through notificationHandler may run with no countdown active, hence the null guard.
        if(timeoutTimer!=null) {
            timeoutTimer.cancel();
        }
        // Stays 0 if the package lookup fails, so then only messages whose minver is 0 or lower
        // pass the range check.
        int versionCode=0;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // get notif info
        if(payload!=null) {
            // A null payload, or one that is not a JSON object after prepareJson, skips all
            // dispatch but still reaches the reset of lastPayload at the end.
            if(isJsonObject(prefsHelper.prepareJson(payload))) {
                WeatherJsonParser marketParser=new WeatherJsonParser();
                // Each field is parsed separately from the raw payload by WeatherJsonParser; a
                // missing field can come back as null, which is why id is checked against null,
                // "null" and the empty string.
                String id=marketParser.parseMessageField(getApplicationContext(), payload, "id");
                String type=marketParser.parseMessageField(getApplicationContext(), payload, "type");
                String title=marketParser.parseMessageField(getApplicationContext(), payload, "title");
                String content=marketParser.parseMessageField(getApplicationContext(), payload, "content");
                String maxVer=marketParser.parseMessageField(getApplicationContext(), payload, "maxver");
                String minVer=marketParser.parseMessageField(getApplicationContext(), payload, "minver");
                if(id!=null&&!id.equals("null")&&!id.equals("")) {
                    // hasNotif is checked with the id text, then addNotif stores it with
                    // Integer.parseInt(id); a non-numeric id throws NumberFormatException out of
                    // handleNotification because no try block encloses this call.
                    if(!notifHelper.hasNotif(getApplicationContext(), id)) {
                        // save notif
                        notifHelper.addNotif(getApplicationContext(), Integer.parseInt(id), type, title, content);
                        // Worked example: minver 100, maxver 150 and version code 120 pass;
                        // version code 151 fails, so the message is stored but nothing is shown or
                        // applied. Non-numeric bounds throw from parseInt here, outside any try
                        // block.
                        if(maxVer!=null&&minVer!=null) {
                            // check version code
                            if(versionCode <= Integer.parseInt(maxVer) && versionCode >= Integer.parseInt(minVer)) {
                                // The type strings below each lead to one action: most build a
                                // notification with its own fixed notify id, while sys, setting,
                                // setting_string, settingv2 and restart_service only change stored
                                // settings or the service.
                                if(type.equals("star")) {
                                    try {
                                        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                        // Notification channels exist only from Android O on;
                                        // creating a channel whose id already exists does not add
                                        // a second one, so repeating this in every branch is
                                        // harmless.
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                            int importance = NotificationManager.IMPORTANCE_HIGH;
                                            NotificationChannel notificationChannel = new NotificationChannel("my_channel_02", "Havashenas Notification", importance);
                                            notificationManager.createNotificationChannel(notificationChannel);
                                        }

                                        // NotificationCompat ignores the channel id on versions
                                        // before O, so the same builder call works on every API
                                        // level.
                                        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "my_channel_02");

                                        Intent intent1 = new Intent();
                                        // This type alone uses ACTION_EDIT; the data URI is the
                                        // store details address with content taken as the package
                                        // id, for example content "a.b.c" gives
                                        // "...details?id=a.b.c".
                                        intent1.setAction(Intent.ACTION_EDIT);
                                        intent1.addCategory(Intent.CATEGORY_BROWSABLE);
                                        intent1.setData(Uri.parse("bazaar://details?id=" + content + ""));

                                        // Request code 0 with no flags: a PendingIntent is reused
                                        // only when the action, data, categories and component are
                                        // equal, so different content values get different
                                        // intents.
                                        PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0, intent1, 0);

                                        builder.setContentIntent(intent);
                                        // Auto-cancel removes the notification from the shade once
                                        // the user taps it.
                                        builder.setAutoCancel(true);

                                        builder.setTicker(title);
                                        builder.setContentTitle(title);
                                        builder.setContentText(""+"کلیک کنید");

                                        builder.setSmallIcon(R.drawable.new_logo_white);

                                        // Each type posts under its own notify id (12 here), so a
                                        // newer message of the same type replaces the one on
                                        // screen while messages of different types stack.
                                        notificationManager.notify(12, builder.build());
                                    }
                                    catch(Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Same store details URI as above but with ACTION_VIEW, a fixed
                                // title, the message title as body text and notify id 1.
                                if(type.equals("bazaar")) {
                                    try {
                                        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                            int importance = NotificationManager.IMPORTANCE_HIGH;
                                            NotificationChannel notificationChannel = new NotificationChannel("my_channel_02", "Havashenas Notification", importance);
                                            notificationManager.createNotificationChannel(notificationChannel);
                                        }

                                        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "my_channel_02");

                                        Intent intent1 = new Intent();
                                        intent1.setAction(Intent.ACTION_VIEW);
                                        intent1.addCategory(Intent.CATEGORY_BROWSABLE);
                                        intent1.setData(Uri.parse("bazaar://details?id=" + content + ""));

                                        PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0, intent1, 0);

                                        builder.setContentIntent(intent);
                                        builder.setAutoCancel(true);

                                        builder.setTicker("دانلود نرم افزار جدید");
                                        builder.setContentTitle("دانلود نرم افزار جدید");
                                        builder.setContentText(title);

                                        builder.setSmallIcon(R.drawable.new_logo_white);

                                        notificationManager.notify(1, builder.build());
                                    }
                                    catch(Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if(type.equals("gp")) {
                                    try {
                                        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                            int importance = NotificationManager.IMPORTANCE_HIGH;
                                            NotificationChannel notificationChannel = new NotificationChannel("my_channel_02", "Havashenas Notification", importance);
                                            notificationManager.createNotificationChannel(notificationChannel);
                                        }

                                        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "my_channel_02");

                                        Intent intent1 = new Intent();
                                        intent1.setAction(Intent.ACTION_VIEW);
                                        intent1.addCategory(Intent.CATEGORY_BROWSABLE);
                                        intent1.setData(Uri.parse("market://details?id=" + content + ""));

                                        PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0, intent1, 0);

                                        builder.setContentIntent(intent);
                                        builder.setAutoCancel(true);

                                        builder.setTicker("دانلود نرم افزار جدید");
                                        builder.setContentTitle("دانلود نرم افزار جدید");
                                        builder.setContentText(title);

                                        builder.setSmallIcon(R.drawable.ic_google);

                                        notificationManager.notify(9, builder.build());
                                    }
                                    catch(Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Same as the ACTION_VIEW store branch above except for notify id
                                // 10, so both notifications can be visible at once.
                                if(type.equals("bazaar3")) {
                                    try {
                                        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                            int importance = NotificationManager.IMPORTANCE_HIGH;
                                            NotificationChannel notificationChannel = new NotificationChannel("my_channel_02", "Havashenas Notification", importance);
                                            notificationManager.createNotificationChannel(notificationChannel);
                                        }

                                        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "my_channel_02");

                                        Intent intent1 = new Intent();
                                        intent1.setAction(Intent.ACTION_VIEW);
                                        intent1.addCategory(Intent.CATEGORY_BROWSABLE);
                                        intent1.setData(Uri.parse("bazaar://details?id=" + content + ""));

                                        PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0, intent1, 0);

                                        builder.setContentIntent(intent);
                                        builder.setAutoCancel(true);

                                        builder.setTicker("دانلود نرم افزار جدید");
                                        builder.setContentTitle("دانلود نرم افزار جدید");
                                        builder.setContentText(title);

                                        builder.setSmallIcon(R.drawable.new_logo_white);

                                        notificationManager.notify(10, builder.build());
                                    }
                                    catch(Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // content is used as the whole URI, so the server chooses any
                                // scheme and path; notify id 11.
                                if(type.equals("telegram")) {
                                    try {
                                        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                            int importance = NotificationManager.IMPORTANCE_HIGH;
                                            NotificationChannel notificationChannel = new NotificationChannel("my_channel_02", "Havashenas Notification", importance);
                                            notificationManager.createNotificationChannel(notificationChannel);
                                        }

                                        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "my_channel_02");

                                        Intent intent1 = new Intent();
                                        intent1.setAction(Intent.ACTION_VIEW);
                                        intent1.addCategory(Intent.CATEGORY_BROWSABLE);
                                        // Uri.parse does not check its input; a content value that
                                        // no installed app can handle makes the tap fail when the
                                        // activity is started, not here.
                                        intent1.setData(Uri.parse(content));

                                        PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0, intent1, 0);

                                        builder.setContentIntent(intent);
                                        builder.setAutoCancel(true);

                                        builder.setTicker(title);
                                        builder.setContentTitle(title);
                                        builder.setContentText("برای مشاهده کلیک کنید");

                                        builder.setSmallIcon(R.drawable.telegram);

                                        notificationManager.notify(11, builder.build());
                                    }
                                    catch(Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Same URI handling as the previous branch but with a fixed title
                                // and the message title as body text; notify id 2.
                                if(type.equals("app")) {
                                    try {
                                        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                            int importance = NotificationManager.IMPORTANCE_HIGH;
                                            NotificationChannel notificationChannel = new NotificationChannel("my_channel_02", "Havashenas Notification", importance);
                                            notificationManager.createNotificationChannel(notificationChannel);
                                        }

                                        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "my_channel_02");

                                        Intent intent1 = new Intent();
                                        intent1.setAction(Intent.ACTION_VIEW);
                                        intent1.addCategory(Intent.CATEGORY_BROWSABLE);
                                        intent1.setData(Uri.parse(content));

                                        PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0, intent1, 0);

                                        builder.setContentIntent(intent);
                                        builder.setAutoCancel(true);

                                        builder.setTicker("برای مشاهده کلیک کنید");
                                        builder.setContentTitle("برای مشاهده کلیک کنید");
                                        builder.setContentText(title);

                                        builder.setSmallIcon(R.drawable.new_logo_white);

                                        notificationManager.notify(2, builder.build());
                                    }
                                    catch(Exception e) {
                                        e.printStackTrace();
                                    }
                                }


                                // Opens content as a URI through a one-entry TaskStackBuilder,
                                // with no parent stack added; notify id 3.
                                if(type.equals("link")) {
                                    try {
                                        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                            int importance = NotificationManager.IMPORTANCE_HIGH;
                                            NotificationChannel notificationChannel = new NotificationChannel("my_channel_02", "Havashenas Notification", importance);
                                            notificationManager.createNotificationChannel(notificationChannel);
                                        }

                                        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "my_channel_02");

                                        Intent intent1 = new Intent();
                                        intent1.setAction(Intent.ACTION_VIEW);
                                        intent1.setData(Uri
                                                .parse(content));

                                        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
                                        // Adds the Intent to the top of the stack
                                        stackBuilder.addNextIntent(intent1);

                                        // FLAG_UPDATE_CURRENT lets a later message of this type
                                        // update an existing matching PendingIntent instead of
                                        // keeping the stale one.
                                        PendingIntent intent = stackBuilder.getPendingIntent(
                                                0,
                                                PendingIntent.FLAG_UPDATE_CURRENT
                                        );

                                        builder.setContentIntent(intent);
                                        builder.setAutoCancel(true);

                                        builder.setTicker(title);
                                        builder.setContentTitle(title);
                                        builder.setContentText("برای مشاهده کلیک کنید");

                                        builder.setSmallIcon(R.drawable.new_logo_white);

                                        notificationManager.notify(3, builder.build());
                                    }
                                    catch(Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Stores the message id via setCurrentNotif before notifying; the
                                // intent to NotifContentActivity carries no extras, so the stored
                                // preference is the only id this code hands along. Notify id 4.
                                if(type.equals("text")) {
                                    try {
                                        prefsHelper.setCurrentNotif(getApplicationContext(), Integer.parseInt(id));
                                        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                            int importance = NotificationManager.IMPORTANCE_HIGH;
                                            NotificationChannel notificationChannel = new NotificationChannel("my_channel_02", "Havashenas Notification", importance);
                                            notificationManager.createNotificationChannel(notificationChannel);
                                        }

                                        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "my_channel_02");

                                        Intent intent1 = new Intent(getApplicationContext(), NotifContentActivity.class);

                                        // addParentStack reads the parent declared for
                                        // NotifContentActivity, so Back from the opened screen
                                        // leads to that parent instead of leaving the app.
                                        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
                                        // Adds the back stack for the explicit Intent.
                                        stackBuilder.addParentStack(NotifContentActivity.class);
                                        // Adds the Intent to the top of the stack via addNextIntent() method
                                        stackBuilder.addNextIntent(intent1);

                                        PendingIntent intent = stackBuilder.getPendingIntent(
                                                0,
                                                PendingIntent.FLAG_UPDATE_CURRENT
                                        );

                                        builder.setContentIntent(intent);
                                        builder.setAutoCancel(true);

                                        builder.setTicker(title);
                                        builder.setContentTitle(title);
                                        builder.setContentText("برای مشاهده کلیک کنید");

                                        builder.setSmallIcon(R.drawable.new_logo_white);

                                        notificationManager.notify(4, builder.build());
                                    }
                                    catch(Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Opens MarketActivity directly, with no back stack; content is
                                // not used. Notify id 5.
                                if(type.equals("market")) {
                                    try {
                                        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                            int importance = NotificationManager.IMPORTANCE_HIGH;
                                            NotificationChannel notificationChannel = new NotificationChannel("my_channel_02", "Havashenas Notification", importance);
                                            notificationManager.createNotificationChannel(notificationChannel);
                                        }

                                        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "my_channel_02");

                                        Intent intent1 = new Intent(getApplicationContext(), MarketActivity.class);

                                        PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0, intent1, 0);

                                        builder.setContentIntent(intent);
                                        builder.setAutoCancel(true);

                                        builder.setTicker(title);
                                        builder.setContentTitle(title);
                                        builder.setContentText("برای مشاهده کلیک کنید");

                                        builder.setSmallIcon(R.drawable.new_logo_white);

                                        notificationManager.notify(5, builder.build());
                                    }
                                    catch(Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Opens AirActivity directly; content is not used. Notify id 13.
                                if(type.equals("air")) {
                                    try {
                                        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                            int importance = NotificationManager.IMPORTANCE_HIGH;
                                            NotificationChannel notificationChannel = new NotificationChannel("my_channel_02", "Havashenas Notification", importance);
                                            notificationManager.createNotificationChannel(notificationChannel);
                                        }

                                        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "my_channel_02");

                                        Intent intent1 = new Intent(getApplicationContext(), AirActivity.class);

                                        PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0, intent1, 0);

                                        builder.setContentIntent(intent);
                                        builder.setAutoCancel(true);

                                        builder.setTicker(title);
                                        builder.setContentTitle(title);
                                        builder.setContentText("برای مشاهده کلیک کنید");

                                        builder.setSmallIcon(R.drawable.new_logo_white);

                                        notificationManager.notify(13, builder.build());
                                    }
                                    catch(Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                if(type.equals("webviewv2")) {
                                    try {
                                        if(content!=null&&isJsonArray(prefsHelper.prepareJson(content))) {
                                            JSONArray configArray = new JSONArray(content);
                                            String link=null;
                                            for (int i = 0; i < configArray.length(); i++) {
                                                // getJSONObject throws if an element is not an
                                                // object; the catch below then stops the loop,
                                                // keeping entries applied so far and skipping the
                                                // notification.
                                                JSONObject obj = configArray.getJSONObject(i);
                                                // first entry holds the link
                                                if (i == 0) {
                                                    // A first object with a key count other than three
                                                    // leaves link null, so the settings are still
                                                    // applied but no notification is posted.
                                                    if (obj.length() == 3) {
                                                        link = obj.getString("value");
                                                    }
                                                }
                                                else {
                                                    // A new pair list is built for each object; objects
                                                    // without exactly three keys are skipped, and each
                                                    // accepted object is applied by its own
                                                    // applyPreferenceEntries call after its keys are
                                                    // read.
                                                    ArrayList<NamePair> pairs=new ArrayList<>();
                                                    // get keys from obj
                                                    Iterator<String> keys = obj.keys();
                                                    // iterate and get data
                                                    if (obj.length() == 3) {
                                                        while (keys.hasNext()) {
                                                            String key = keys.next();
                                                            // getString turns numbers and booleans into their
                                                            // text form and throws only if the key is absent, so
                                                            // any scalar value becomes a string pair.
                                                            String item = obj.getString(key);
                                                            if (key != null && item != null) {
                                                                if(key.getClass().getName().equals("java.lang.String")&&item.getClass().getName().equals("java.lang.String")) {
                                                                    NamePair namePair=new NamePair();
                                                                    namePair.name=key;
                                                                    namePair.value=item;
                                                                    pairs.add(namePair);

                                                                }
                                                            }
                                                        }
                                                        // save data
                                                        prefsHelper.applyPreferenceEntries(getApplicationContext(), pairs);
                                                    }
                                                }
                                            }
                                            // The link is saved through setWebLink before
                                            // LinkActivity is opened; the intent carries no
                                            // extras, so the saved link is the only way this code
                                            // passes it on.
                                            if(link!=null&&!link.equals("")) {
                                                prefsHelper.setWebLink(getApplicationContext(), link);
                                                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                                    int importance = NotificationManager.IMPORTANCE_HIGH;
                                                    NotificationChannel notificationChannel = new NotificationChannel("my_channel_02", "Havashenas Notification", importance);
                                                    notificationManager.createNotificationChannel(notificationChannel);
                                                }

                                                NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "my_channel_02");

                                                Intent intent1 = new Intent(getApplicationContext(), LinkActivity.class);

                                                TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
                                                // Adds the back stack for the explicit Intent.
                                                stackBuilder.addParentStack(LinkActivity.class);
                                                // Adds the Intent to the top of the stack via addNextIntent() method
                                                stackBuilder.addNextIntent(intent1);

                                                PendingIntent intent = stackBuilder.getPendingIntent(
                                                        0,
                                                        PendingIntent.FLAG_UPDATE_CURRENT
                                                );

                                                builder.setContentIntent(intent);
                                                builder.setAutoCancel(true);

                                                builder.setTicker(title);
                                                builder.setContentTitle(title);
                                                builder.setContentText("برای مشاهده کلیک کنید");

                                                builder.setSmallIcon(R.drawable.new_logo_white);

                                                notificationManager.notify(6, builder.build());
                                            }
                                        }
                                    }
                                    catch(Exception e) {
                                        e.printStackTrace();
                                    }
                                }


                                // content must be a fully qualified class name; Class.forName
                                // throws ClassNotFoundException for an unknown name, the catch
                                // prints it and no notification is shown. Notify id 17.
                                if(type.equals("activity")) {
                                    // create notif
                                    try {
                                        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                            int importance = NotificationManager.IMPORTANCE_HIGH;
                                            NotificationChannel notificationChannel = new NotificationChannel("my_channel_02", "Havashenas Notification", importance);
                                            notificationManager.createNotificationChannel(notificationChannel);
                                        }

                                        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "my_channel_02");

                                        // Class.forName resolves the name through this class's
                                        // loader, so only classes packaged with the app are found.
                                        Intent intent1 = new Intent(getApplicationContext(), Class.forName(content));

                                        PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0, intent1, 0);

                                        builder.setContentIntent(intent);
                                        builder.setAutoCancel(true);

                                        builder.setTicker(title);
                                        builder.setContentTitle(title);
                                        builder.setContentText("برای مشاهده کلیک کنید");

                                        builder.setSmallIcon(R.drawable.new_logo_white);

                                        notificationManager.notify(17, builder.build());
                                    }
                                    catch(Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // title selects which setting content updates. Because the titles
                                // are distinct, at most one check matches, and a parse failure
                                // simply aborts the branch through the outer catch.
                                if(type.equals("sys")) {
                                    try {
                                        // mainad and geocode take integers; for example content
                                        // "1" stores 1, while "yes" throws NumberFormatException
                                        // and nothing is stored.
                                        if (title.equals("mainad")) {
                                            int value=Integer.parseInt(content);
                                            prefsHelper.setShowMainAd(getApplicationContext(), value);
                                        }
                                        if (title.equals("geocode")) {
                                            // toggle geocode
                                            int value=Integer.parseInt(content);
                                            prefsHelper.setGeocode(getApplicationContext(), value);
                                        }
                                        // The link and server titles store content as text without
                                        // parsing; String.valueOf turns a null content into the
                                        // text "null".
                                        if (title.equals("airlink")) {
                                            prefsHelper.setAirLink(getApplicationContext(), String.valueOf(content));
                                        }
                                        if (title.equals("maplink")) {
                                            prefsHelper.setMapLink(getApplicationContext(), String.valueOf(content));
                                        }

                                        if (title.equals("notifserver")) {
                                            prefsHelper.setNotifServer(getApplicationContext(), String.valueOf(content));
                                        }
                                        if (title.equals("updateserver")) {
                                            prefsHelper.setUpdateServer(getApplicationContext(), String.valueOf(content));
                                        }
                                        if (title.equals("forceupdate")) {

                                        }
                                        if (title.equals("clickyabdisable")) {
                                            try {
                                                int value=Integer.parseInt(content);
                                            }
                                            catch(Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    catch(Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Each key of each object is saved as an int preference. A
                                // non-numeric value throws, and the catch ends the whole loop, so
                                // keys handled before it stay saved: for [{"a":"1","b":"x"}], a is
                                // stored as 1 only if it comes before b in the key order.
                                if(type.equals("setting")) {
                                    if(content!=null) {
                                        try {
                                            if(isJsonArray(prefsHelper.prepareJson(content))) {
                                                JSONArray configArray = new JSONArray(content);
                                                for (int i = 0; i < configArray.length(); i++) {
                                                    JSONObject obj = configArray.getJSONObject(i);
                                                    // get keys from obj
                                                    Iterator<String> keys = obj.keys();

                                                    while (keys.hasNext()) {
                                                        String key = keys.next();
                                                        String item = obj.getString(key);
                                                        // getString never returns null, so this guard always
                                                        // passes; values such as true or 2.5 become text
                                                        // that parseInt then rejects.
                                                        if(key!=null&&item!=null) {
                                                            // parse item to int
                                                            int intItem=Integer.parseInt(item);
                                                            prefsHelper.savePreferenceInt(getApplicationContext(), key, intItem);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        catch(Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }
                                // Same walk as the int branch, but values are stored as strings
                                // with no parsing, so only a non-object element or a non-array
                                // content stops it.
                                if(type.equals("setting_string")) {
                                    if(content!=null) {
                                        try {
                                            if(isJsonArray(prefsHelper.prepareJson(content))) {
                                                JSONArray configArray = new JSONArray(content);
                                                for (int i = 0; i < configArray.length(); i++) {
                                                    JSONObject obj = configArray.getJSONObject(i);
                                                    // get keys from obj
                                                    Iterator<String> keys = obj.keys();

                                                    while (keys.hasNext()) {
                                                        String key = keys.next();
                                                        String item = obj.getString(key);
                                                        if(key!=null&&item!=null) {
                                                            prefsHelper.savePreferenceString(getApplicationContext(), key, item);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        catch(Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // Same three-key handling as the later objects of the
                                // link-and-settings branch, but every element, including the
                                // first, is applied as settings and no notification is shown.
                                if(type.equals("settingv2")) {
                                    if(content!=null) {
                                        try {
                                            if(isJsonArray(prefsHelper.prepareJson(content))) {
                                                JSONArray configArray = new JSONArray(content);
                                                for (int i = 0; i < configArray.length(); i++) {
                                                    JSONObject obj = configArray.getJSONObject(i);
                                                    ArrayList<NamePair> pairs=new ArrayList<>();
                                                    // get keys from obj
                                                    Iterator<String> keys = obj.keys();
                                                    // iterate and get data
                                                    if (obj.length() == 3) {
                                                        // The pair list is in key order and the server
                                                        // chooses the key names; the restart_service branch
                                                        // below builds the same type/name/value triple by
                                                        // hand.
                                                        while (keys.hasNext()) {
                                                            String key = keys.next();
                                                            String item = obj.getString(key);
                                                            if (key != null && item != null) {
                                                                if(key.getClass().getName().equals("java.lang.String")&&item.getClass().getName().equals("java.lang.String")) {
                                                                    NamePair namePair=new NamePair();
                                                                    namePair.name=key;
                                                                    namePair.value=item;
                                                                    pairs.add(namePair);

                                                                }
                                                            }
                                                        }
                                                        // save data
                                                        prefsHelper.applyPreferenceEntries(getApplicationContext(), pairs);
                                                    }
                                                }
                                            }
                                        }
                                        catch(Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                // content is a new timer period in milliseconds and must exceed
                                // 1800000 (30 minutes): "3600000" is accepted and "600000" is
                                // ignored. A non-numeric value throws and is caught below.
                                if(type.equals("restart_service")) {
                                    if(content!=null) {

                                        try {
                                            if(!content.equals("")&&Integer.parseInt(content)>1800000) {

                                                final ActivityManager manager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
                                                // Looks for this service class among the running
                                                // services; since this code runs inside the service,
                                                // a match means the current instance, and without
                                                // one nothing is saved or restarted.
                                                for (final ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                                                    if (apiService.class.getName().equals(service.service.getClassName())) {
                                                        // store the new update interval
                                                        ArrayList<NamePair> pairs3=new ArrayList<>();

                                                        // The triple encodes an int preference named
                                                        // v2_service_update_time, the same key
                                                        // onStartCommand reads as the Timer period.
                                                        NamePair namePair7=new NamePair();
                                                        namePair7.name="type";
                                                        namePair7.value="int";
                                                        pairs3.add(namePair7);

                                                        NamePair namePair8=new NamePair();
                                                        namePair8.name="name";
                                                        namePair8.value="v2_service_update_time";
                                                        pairs3.add(namePair8);

                                                        NamePair namePair9=new NamePair();
                                                        namePair9.name="value";
                                                        namePair9.value=content;
                                                        pairs3.add(namePair9);

                                                        prefsHelper.applyPreferenceEntries(getApplicationContext(), pairs3);

                                                        // service is running, reset intvl
                                                        timer.cancel();
                                                        // The old schedule is cancelled before the restart;
                                                        // cancel stops future runs and purge drops cancelled
                                                        // tasks from the Timer's queue.
                                                        timer.purge();

                                                        // The period is saved before stopping so that the
                                                        // onStartCommand triggered by startService
                                                        // reschedules with the new value, and the first run
                                                        // again comes 10 s later.
                                                        stopService(new Intent(this, apiService.class));
                                                        startService(new Intent(this, apiService.class));

                                                    }
                                                }
                                            }

                                        }
                                        catch(Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }


                                // content is saved as the web link without any check, then the
                                // same LinkActivity notification as the link-and-settings branch
                                // is posted under notify id 7.
                                if(type.equals("ad1")) {
                                    try {
                                        prefsHelper.setWebLink(getApplicationContext(), content);
                                        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                            int importance = NotificationManager.IMPORTANCE_HIGH;
                                            NotificationChannel notificationChannel = new NotificationChannel("my_channel_02", "Havashenas Notification", importance);
                                            notificationManager.createNotificationChannel(notificationChannel);
                                        }

                                        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "my_channel_02");

                                        Intent intent1 = new Intent(getApplicationContext(), LinkActivity.class);

                                        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
                                        // Adds the back stack for the explicit Intent.
                                        stackBuilder.addParentStack(LinkActivity.class);
                                        // Adds the Intent to the top of the stack via addNextIntent() method
                                        stackBuilder.addNextIntent(intent1);

                                        PendingIntent intent = stackBuilder.getPendingIntent(
                                                0,
                                                PendingIntent.FLAG_UPDATE_CURRENT
                                        );

                                        builder.setContentIntent(intent);
                                        builder.setAutoCancel(true);

                                        builder.setTicker(title);
                                        builder.setContentTitle(title);
                                        builder.setContentText("برای مشاهده کلیک کنید");

                                        builder.setSmallIcon(R.drawable.new_logo_white);

                                        notificationManager.notify(7, builder.build());
                                    }
                                    catch(Exception e) {
                                        e.printStackTrace();
                                    }
                                }


                            }
                        }
                    }
                }
            }
        }

        // Cleared on every path, including rejected or duplicate payloads, so a stale body is
        // never dispatched a second time by a later fetch.
        lastPayload=null;
    }

    /**
     * The no-argument Handler binds to the looper of the calling thread; onStartCommand runs on
     * the main thread, so both handlers run there and can start AsyncTasks. Each call replaces the
     * previous static instances.
     */
    public final void initHandlers() {

        // message 1 triggers a notification fetch
        checkHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                if(msg!=null&&msg.what==1) {
                    fetchNotifications();
                }
            }
        };

        // Accepts a payload object from other code and dispatches it directly; msg.obj is
        // converted with String.valueOf, so any object type is turned into its toString text.
        notificationHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                if(msg.obj!=null) {
                    // Both checks act on the text form, so a String "null", an empty string and a
                    // null obj are all ignored.
                    if(!String.valueOf(msg.obj).equals("null")&&!String.valueOf(msg.obj).equals("")) {
                        // handle notif
                        handleNotification(String.valueOf(msg.obj));
                    }
                }
            }
        };
    }

    /**
     * Each start reinstalls the handlers and, if the service is enabled, cancels any previous
     * timer and schedules a new one. When the service is disabled, no timer is created and an
     * already running one is left as it is. START_STICKY asks the system to recreate the service
     * after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        initHandlers();
        Boolean r=this.prefsHelper.isServiceEnabled(getApplicationContext());
        if(r) {
            final Handler handler = new Handler();
            timer.cancel();
            // A cancelled Timer throws IllegalStateException on schedule, so a new one is created
            // after cancelling.
            timer = new Timer();
            // First run 10 000 ms after scheduling, then repeated every v2_service_update_time
            // milliseconds; a stored period of 0 or less makes schedule throw
            // IllegalArgumentException from onStartCommand.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The Timer thread only posts to a handler created on the main thread, so the
                    // database, weather and AsyncTask work all run on the main thread.
                    handler.post(new Runnable() {
                        public void run() {

                            try {
                                // The whole tick is wrapped in a try block whose catch is empty,
                                // so any failure during the refresh or the fetch ends that tick
                                // silently, and the next tick still runs.
                                WeatherRepository locationsHelper = new WeatherRepository();
                                pendingIds = locationsHelper.getSavedCities(getApplicationContext());
                                int lastIndex = pendingIds.size();
                                String locations = "";

                                // An empty city list skips the weather refresh, but the
                                // notification fetch below still runs.
                                if (!pendingIds.isEmpty()) {
                                    // WRITE COMMAs
                                    for (int i = 0; i < pendingIds.size(); i++) {
                                        // lastIndex equals the list size, so a comma follows every
                                        // entry except the last one: ids [5, 12, 30] give
                                        // "5,12,30".
                                        locations += pendingIds.get(i);
                                        if (i != lastIndex - 1) {
                                            locations += ",";
                                        }
                                    }

                                    // REQUEST WSC
                                    WeatherManager request = new WeatherManager();
                                    // The joined list goes to WeatherManager as a single string;
                                    // this call returns before the fetch below starts.
                                    request.autoRefreshWeather(getApplicationContext(), locations);

                                }
                                // Polls the server on every tick, after the weather request;
                                // fetchNotifications checks again whether the service is enabled.
                                fetchNotifications();
                            }
                            catch(Exception e) {

                            }
                        }
                    });
                }
            }, 10000, this.prefsHelper.getPreferenceInt(getApplicationContext(),"v2_service_update_time"));
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Returns true exactly when the JSONArray constructor accepts the input; the parsed array is
     * discarded, and callers parse content again afterwards.
     */
    public boolean isJsonArray(String input) {
        try {
            JSONArray jo = new JSONArray(input);
        }

        catch (JSONException oe) {
            return false;
        }
        return true;
    }

    /**
     * Returns true exactly when the JSONObject constructor accepts the input; it is used on
     * prepareJson output both before storing a response and before dispatching it.
     */
    public boolean isJsonObject(String input) {
        try {
            JSONObject jo = new JSONObject(input);
        }
        catch (JSONException oe) {
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
