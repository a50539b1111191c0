package com.app.weatherclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Havashenas.class)
public class StartTest extends AppTestBase {

    @Test
    public void firstStartSeedsSettingsAndCreatesTheDatabaseOnce() {
        // The application's first onCreate seeds the URLs from the server base and turns the
        // service on.
        assertEquals(server.baseUrl() + "timemachine?", pref.getPreferenceString(ctx, "timemachine_url"));
        assertTrue(pref.getPreferenceInt(ctx, "v2_service_update_time") > 0);
        assertTrue(pref.isServiceEnabled(ctx));
        // Seeding happens once. A second onCreate must leave the service setting turned off, as
        // the test set it.
        pref.savePreferenceInt(ctx, "isServiceEnabled", 0);
        Havashenas.getInstance().onCreate();
        assertFalse(pref.isServiceEnabled(ctx));
        // The database holds 31 root cities and city 1 after creation.
        assertEquals(31, new DatabaseHelper().getRootCityIds(ctx).size());
        assertTrue(new DatabaseHelper().hasCity(ctx, "1"));
    }

    @Test
    public void firstRunGoesToOnboarding() {
        // Without the first-run flag, start goes straight to onboarding.
        Robolectric.buildActivity(HelloActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        assertEquals(ReshapeActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void laterRunChecksVersionThenRefreshesAndOpensMain() throws Exception {
        new DatabaseHelper().addLocation(ctx, "8");
        // With onboarding done, start first relaunches itself after the version check; the second
        // launch refreshes and opens main.
        pref.setFirstRun(ctx, 1);
        Robolectric.buildActivity(HelloActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        Intent[] started = new Intent[1];
        await(() -> (started[0] = next()) != null);
        assertEquals(HelloActivity.class.getName(), started[0].getComponent().getClassName());
        Robolectric.buildActivity(HelloActivity.class, started[0]).setup();
        await(() -> (started[0] = next()) != null);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        assertNotNull(new DatabaseHelper().getCityWeather(ctx, "8"));
    }

    @Test
    public void newerServerVersionOpensMarket() throws Exception {
        // A server version above the app's sends start to the market screen instead.
        server.version = 99;
        new DatabaseHelper().addLocation(ctx, "8");
        Robolectric.buildActivity(HelloActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        Intent[] started = new Intent[1];
        await(() -> (started[0] = next()) != null);
        assertEquals(MarketActivity.class.getName(), started[0].getComponent().getClassName());
        MarketActivity market = Robolectric.buildActivity(MarketActivity.class, started[0]).setup().get();
        await(() -> market.adapter != null);
        assertEquals(4, market.adapter.getCount());
    }

    @Test
    public void marketInfoReachesTheMarketScreen() throws Exception {
        Message[] got = new Message[1];
        MarketActivity.marketHandler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                // Copied because the dispatched message may be recycled once handleMessage
                // returns.
                got[0] = Message.obtain(msg);
            }
        };
        new WeatherManager().fetchMarketInfo(ctx, "a@b.c");
        await(() -> got[0] != null);
        WeatherJsonParser parser = new WeatherJsonParser();
        String info = String.valueOf(got[0].obj);
        assertEquals("sysad", parser.parseProduct(ctx, info, "0").get(1));
        // Fetching market info must not start any screen.
        assertNull(next());
    }
}
