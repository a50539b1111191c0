package com.app.weatherclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Havashenas.class)
public class NotifierTest extends AppTestBase {

    @Test
    public void notifierShowsTheCurrentCityWeather() throws Exception {
        // addCity stores the weather off the main thread, so the service must not start until the
        // row for city 8 exists; the notification is built from it.
        new WeatherManager().addCity(ctx, "8", 1);
        await(() -> new DatabaseHelper().getCityWeather(ctx, "8") != null);
        pref.setNotifStatus1(ctx, 1);
        // Unit 1 is the setting whose notification text ends in the Celsius wording asserted
        // below.
        pref.setUnit(ctx, 1);
        NotifService service = Robolectric.buildService(NotifService.class).create().startCommand(0, 1).get();
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertEquals(new UnitConverter().getShortName(new DatabaseHelper().getCityName(ctx, "8")), n.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(n.extras.getString(Notification.EXTRA_TEXT).endsWith("درجه سانتیگراد"));
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }

    @Test
    public void notifierStopsWhenTurnedOff() {
        // With the notification setting left at its default, starting the service must make it
        // stop itself.
        NotifService service = Robolectric.buildService(NotifService.class).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
