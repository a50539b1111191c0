package com.app.weatherclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** apiService: started by the main screen; refreshes saved cities and acts on the server's messages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Havashenas.class, shadows = {HostShadows.PlayServices.class, HostShadows.Messaging.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.firebase.messaging"})
public class ApiServiceTest extends AppTestBase {

    /** What a posted notification opens: the activity class, or the address. */
    String target(int id) {
        // Assumes a notification was posted under this id; the content intent is read as saved
        // when it was built.
        Notification n = shadowOf(manager()).getNotification(id);
        Intent i = shadowOf(n.contentIntent).getSavedIntent();
        // A screen link carries a component, while an address link carries only data, so the data
        // string is returned instead.
        return i.getComponent() != null ? i.getComponent().getClassName() : i.getDataString();
    }

    @Test
    public void mainScreenStartsTheServiceWhoseTimerRefreshesCitiesAndFetchesTheNextMessage() throws Exception {
        DatabaseHelper db = new DatabaseHelper();
        new WeatherManager().addCity(ctx, "8", 1);
        // addCity fetches in the background. Wait for the weather row before making "8" current.
        await(() -> db.getCityWeather(ctx, "8") != null);
        pref.setCurrentCity(ctx, "8");
        // "17" is saved as a location only. Its weather appears once the service's refresh has
        // run, which is checked below.
        db.addLocation(ctx, "17");
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent started = null;
        // Main starts the service after a delay. This polls for up to 100 × 300 ms = 30 s of
        // looper time.
        for (int i = 0; i < 100 && started == null; i++) {
            run(300);
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertEquals(apiService.class.getName(), started.getComponent().getClassName());
        // Built from the intent Main started, so the service gets the same extras.
        apiService service = Robolectric.buildService(apiService.class, started).create().startCommand(0, 1).get();
        await(() -> db.hasNotif(ctx, "1") && db.getCityWeather(ctx, "17") != null);
        // The timer keeps firing after the test. Cancelling it keeps fetches out of the next test.
        service.timer.cancel();
        // Notification 4 opens the message screen, as in the table of the next test.
        assertEquals(NotifContentActivity.class.getName(), target(4));
    }

    @Test
    public void eachServedMessageDoesWhatItsTypeSays() throws Exception {
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(ctx, apiService.class);
        // Lists apiService as running in the ActivityManager, so code that checks for the running
        // service finds it.
        shadowOf((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        apiService service = Robolectric.buildService(apiService.class).create().startCommand(0, 1).get();
        for (int i = 1; i <= 20; i++) {
            String id = String.valueOf(i);
            // Each empty message 1 makes one fetch, and the server serves the next message each
            // time. Waiting for message i keeps the 20 in order.
            apiService.checkHandler.sendEmptyMessage(1);
            await(() -> new DatabaseHelper().hasNotif(ctx, id));
        }
        service.timer.cancel();
        String base = server.baseUrl(), bazaar = "bazaar://details?id=com.app.weatherclock";
        // Pairs of notification id and what its tap opens: a screen class or an address.
        Object[][] shown = {{12, bazaar}, {1, bazaar}, {10, bazaar}, {9, "market://details?id=com.app.weatherclock"},
                {11, base + "link?id=12"}, {2, base + "link?id=13"}, {3, base + "link?id=4"}, {4, NotifContentActivity.class},
                {5, MarketActivity.class}, {13, AirActivity.class}, {6, LinkActivity.class}, {17, WeekActivity.class},
                {7, LinkActivity.class}};
        for (Object[] s : shown) {
            Object want = s[1] instanceof Class ? ((Class<?>) s[1]).getName() : s[1];
            assertEquals("notification " + s[0], want, target((Integer) s[0]));
        }
        // One notification for each table row. The other messages only change settings, restart
        // the service, or fall outside the version window.
        assertEquals(13, shadowOf(manager()).size());
        assertEquals(base + "link?id=6", pref.getWebLink(ctx));
        assertEquals(1, pref.getPreferenceInt(ctx, "v2_main_air_anim"));
        assertEquals(1, pref.getPreferenceInt(ctx, "showmainad"));
        assertEquals(3000, pref.getPreferenceInt(ctx, "v2_addelay1"));
        assertEquals(base + "ad?v=2", pref.getPreferenceString(ctx, "hava_ad_url"));
        assertEquals(1, pref.getPreferenceInt(ctx, "v2_main_alternate_icon1"));
        assertEquals(7200000, pref.getPreferenceInt(ctx, "v2_service_update_time"));
        // One of the served messages starts the service again.
        assertEquals(apiService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // texts 7 (from version 50) and 20 (up to version 0) are outside version 1's window: stored, not shown
        assertTrue(new DatabaseHelper().hasNotif(ctx, "20"));
        assertEquals(1, pref.getCurrentNotif(ctx));
    }

    @Test
    public void aMessageAlreadySeenIsNotShownAgain() {
        // Only the static handlers are needed. The timer is cancelled at once so no fetch mixes
        // in.
        Robolectric.buildService(apiService.class).create().startCommand(0, 1).get().timer.cancel();
        // A message stored beforehand counts as already seen.
        new DatabaseHelper().addNotif(ctx, 30, "air", "seen", "");
        for (String id : new String[]{"30", "31"}) {
            String payload = "{\"id\":\"" + id + "\",\"type\":\"air\",\"title\":\"t\",\"description\":\"\",\"minver\":\"1\",\"maxver\":\"9\"}";
            apiService.notificationHandler.obtainMessage(0, payload).sendToTarget();
            // The handler's work is queued on the main looper, and idling runs it before the
            // check.
            shadowOf(Looper.getMainLooper()).idle();
            // Only the unseen "31" posts. Air messages go out under notification 13, as in the
            // other test's table.
            assertEquals(id.equals("31"), shadowOf(manager()).getNotification(13) != null);
        }
    }
}
