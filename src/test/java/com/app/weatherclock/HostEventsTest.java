package com.app.weatherclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import app.location.LocationTracker;
import com.app.weatherclock.service.MyFirebaseMessagingService;
import com.google.android.gms.location.LocationResult;
import com.google.firebase.messaging.RemoteMessage;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import net.velnelin.utility.service.BackgroundLocationService;
import net.velnelin.utility.service.LocationLoggerServiceManager;
import net.velnelin.utility.service.LocationReceiver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/** Jobs Android starts: Firebase pushes, the notifier alarm, background location. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Havashenas.class, shadows = {HostShadows.PlayServices.class, HostShadows.Messaging.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.firebase.messaging"})
public class HostEventsTest extends AppTestBase {

    Intent nextService() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    static RemoteMessage push(String data) {
        return new RemoteMessage.Builder("app").setData(Collections.singletonMap("data", data)).build();
    }

    @Test
    public void newTokenSubscribesStoresAndRegistersIt() throws Exception {
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, "9f3c2a1b");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("tok1");
        await(() -> !server.posted("token").isEmpty());
        assertEquals(Collections.singletonList("+all"), HostShadows.Messaging.topics);
        assertEquals("tok1", pref.getRegId(ctx));
        assertEquals("tok1", server.posted("token").get(0).get("regid"));
    }

    @Test
    public void pushPayloadsGiveTheirNotifications() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle note = new Bundle();
        note.putString("gcm.n.e", "1");
        note.putString("gcm.n.body", "بارش برف در راه است");
        service.onMessageReceived(new RemoteMessage(note));
        assertEquals("بارش برف در راه است", shadowOf(manager()).getNotification(100).extras.getString(Notification.EXTRA_TEXT));
        ActivityManager.RunningAppProcessInfo app = new ActivityManager.RunningAppProcessInfo(ctx.getPackageName(), 1, null);
        app.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(app));
        service.onMessageReceived(push("{\"title\":\"t\",\"message\":\"m\",\"is_background\":true,\"image\":\"\",\"timestamp\":\"1700000000000\",\"payload\":{}}"));
        // system payloads are handled while apiService runs
        Robolectric.buildService(apiService.class).create().startCommand(0, 1).get().timer.cancel();
        String[] system = {"\"isairalert\":1,\"stationName\":\"s\",\"stateName\":\"تهران\",\"stationId\":5",
                "\"iseqalert\":1,\"state_name\":\"کرمان\",\"loc_name\":\"l\",\"mag\":4.1",
                "\"isActivity\":1,\"activityName\":\"com.app.weatherclock.WeekActivity\",\"notifTitle\":\"t\",\"notifDesc\":\"d\"",
                "\"isURL\":1,\"urlName\":\"" + server.baseUrl() + "link?id=4\",\"notifTitle\":\"t\",\"notifDesc\":\"d\""};
        for (String payload : system) {
            service.onMessageReceived(push("{\"is_system\":1,\"payload\":{" + payload + "}}"));
        }
        Set<String> targets = new HashSet<>();
        for (Notification n : shadowOf(manager()).getAllNotifications()) {
            Intent i = shadowOf(n.contentIntent).getSavedIntent();
            targets.add(i.getComponent() != null ? i.getComponent().getShortClassName() : i.getDataString());
        }
        assertEquals(new HashSet<>(Arrays.asList(".MainActivity", ".AirActivity", ".EqActivity", ".WeekActivity",
                server.baseUrl() + "link?id=4")), targets);
        assertEquals("m", shadowOf(manager()).getNotification(100).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void alarmRestartsTheNotifierAndRearms() {
        AlarmManager alarms = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        for (int status = 1; status >= 0; status--) {
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
            pref.setNotifStatus1(ctx, status);
            shadowOf(alarms).fireAlarm(alarm);
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(shadowOf((android.app.job.JobScheduler) ctx.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1000));
            Robolectric.buildService(AlarmJobIntentService.class).create().get().onHandleWork(shadowOf(alarm.operation).getSavedIntent());
            Intent started = nextService();
            assertEquals(status == 1, started != null && started.getComponent().getClassName().equals(NotifService.class.getName()));
            long next = shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs() - System.currentTimeMillis();
            assertTrue(next > AlarmManager.INTERVAL_HOUR - 60000 && next <= AlarmManager.INTERVAL_HOUR);
        }
    }

    @Test
    public void notifierRefreshesOnMessage1() {
        pref.setNotifStatus1(ctx, 1);
        pref.setCurrentCity(ctx, "8");
        Robolectric.buildService(NotifService.class).create().startCommand(0, 1);
        pref.setCurrentCity(ctx, "17");
        pref.setNotifDelay(ctx, 1000);
        NotifService.messageHandler.sendEmptyMessage(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(new UnitConverter().getShortName(new DatabaseHelper().getCityName(ctx, "17")),
                shadowOf(manager()).getNotification(NotifService.NOTIFICATION_ID).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void trackerFlagsStartBackgroundLocationWhoseFixesReachTheTracker() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        shadowOf((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        for (String flag : new String[]{"v2_venpath_activation", "v2_main_activity_venpath_location", "v2_venpath_phone_permission"}) {
            pref.savePreferenceInt(ctx, flag, 1);
        }
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent started = nextService();
        assertEquals(BackgroundLocationService.class.getName(), started.getComponent().getClassName());
        Location fix = new Location("fused");
        fix.setLatitude(35.6892);
        fix.setLongitude(51.389);
        Intent delivered = new Intent(ctx, LocationReceiver.class)
                .putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(Collections.singletonList(fix)));
        new LocationReceiver().onReceive(ctx, delivered);
        assertEquals(35.6892, LocationTracker.getInstance(ctx).lastLocation.getLatitude(), 1e-9);
        new LocationLoggerServiceManager().onReceive(ctx, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(BackgroundLocationService.class.getName(), nextService().getComponent().getClassName());
    }
}
