package com.app.weatherclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.app.weatherclock.service.MyFirebaseMessagingService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Havashenas.class)
public class NotifierTest extends AppTestBase {

    NotificationManager manager() {
        return (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void notifierShowsTheCurrentCityWeather() throws Exception {
        new WeatherManager().addCity(ctx, "8", 1);
        await(() -> new DatabaseHelper().getCityWeather(ctx, "8") != null);
        pref.setNotifStatus1(ctx, 1);
        pref.setUnit(ctx, 1);
        NotifService service = Robolectric.buildService(NotifService.class).create().startCommand(0, 1).get();
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertEquals(new UnitConverter().getShortName(new DatabaseHelper().getCityName(ctx, "8")), n.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(n.extras.getString(Notification.EXTRA_TEXT).endsWith("درجه سانتیگراد"));
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }

    @Test
    public void notifierStopsWhenTurnedOff() {
        NotifService service = Robolectric.buildService(NotifService.class).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void pushMessagePostsANotification() {
        MyFirebaseMessagingService push = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        push.sendNotification(ctx, "title", "body", "1700000000000", new Intent(ctx, MainActivity.class));
        Notification n = shadowOf(manager()).getAllNotifications().get(0);
        assertEquals("body", n.extras.getString(Notification.EXTRA_TEXT));
        push.saveRegId("token1");
        assertEquals("token1", pref.getRegId(ctx));
    }
}
