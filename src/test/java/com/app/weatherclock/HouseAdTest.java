package com.app.weatherclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Havashenas.class)
public class HouseAdTest extends AppTestBase {

    /** The WebView under `view` that loaded `url`. */
    static WebView find(View view, String url) {
        if (view instanceof WebView && url.equals(shadowOf((WebView) view).getLastLoadedUrl())) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = find(((ViewGroup) view).getChildAt(i), url);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void houseAdLoadsAndItsScreenLinkOpensThatScreen() throws Exception {
        new WeatherManager().addCity(ctx, "8", 1);
        await(() -> new DatabaseHelper().getCityWeather(ctx, "8") != null);
        pref.setCurrentCity(ctx, "8");
        for (int n = 1; n <= 17; n++) pref.savePreferenceInt(ctx, "v2_hava_ad_" + n, 1);
        String ad = pref.getPreferenceString(ctx, "hava_ad_url");
        List<Class<? extends Activity>> screens = Arrays.asList(MainActivity.class, MapActivity.class, MarketActivity.class,
                MessagesActivity.class, OfflineActivity.class, PlacesActivity.class, SettingsActivity.class, TimeMachineActivity.class,
                WeekActivity.class, RouteActivity.class, EqActivity.class, LinkActivity.class, NotifContentActivity.class,
                AirMapActivity.class, EqMapActivity.class);
        StringBuilder failed = new StringBuilder();
        for (Class<? extends Activity> screen : screens) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            DrawerScreensTest.idle(3000);
            WebView web = find(activity.getWindow().getDecorView(), ad);
            if (web == null) {
                failed.append(screen.getSimpleName()).append(" no-load ");
                continue;
            }
            while (shadowOf(activity).getNextStartedActivity() != null) { }
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + "%7B%7Bcom.app.weatherclock.MessagesActivity%7D%7D");
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started == null || !MessagesActivity.class.getName().equals(started.getComponent().getClassName())) failed.append(screen.getSimpleName()).append(" no-open ");
        }
        assertEquals("", failed.toString());
    }
}
