package com.app.weatherclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.TimeZone;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The main clock screen, its hour panel, its drawer update and week button, and the refresh's error path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Havashenas.class)
public class WeatherJobsTest extends AppTestBase {

    /**
     * Waits until the added city becomes current, then lets the screen's posted work run.
     */
    MainActivity main() throws Exception {
        new WeatherManager().addCity(ctx, "8", 1);
        await(() -> "8".equals(pref.getCurrentCity(ctx)));
        while (next() != null) ;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(4000);
        return main;
    }

    String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void mainShowsTheCityWeatherInTheChosenUnits() throws Exception {
        pref.setUnit(ctx, 1);
        pref.setSpeedUnit(ctx, 1);
        MainActivity main = main();
        java.util.List<String> now = new WeatherRepository().getCurrentSummary(ctx, "8");
        // Stored temperatures are Fahrenheit; unit 1 shows round((F - 32) * 5 / 9), so 50 becomes
        // 10.
        assertEquals(String.valueOf(Math.round((Double.parseDouble(now.get(0)) - 32) * 5 / 9)), text(main, R.id.txt_current_temp));
        assertEquals("C", text(main, R.id.temp_unit_txt));
        // Wind is mph, truncated before the factor is applied: 10.9 becomes 10, then 16.09, shown
        // as 16.
        assertEquals(String.valueOf(Math.round((int) Double.parseDouble(now.get(1)) * 1.609344)), text(main, R.id.txt_current_wind));
        assertEquals(Math.round(Double.parseDouble(now.get(2)) * 100) + "%", text(main, R.id.txt_current_hummidity));
        int[] hours = {R.id.txt_hourly_1, R.id.txt_hourly_2, R.id.txt_hourly_3, R.id.txt_hourly_4, R.id.txt_hourly_5, R.id.txt_hourly_6,
                R.id.txt_hourly_7, R.id.txt_hourly_8, R.id.txt_hourly_9, R.id.txt_hourly_10, R.id.txt_hourly_11, R.id.txt_hourly_12};
        for (int id : hours) assertTrue(text(main, id).matches("-?\\d+"));
    }

    @Test
    public void hourPanelShowsTheDrawnHourOfTheCitysZoneAlsoAfterARedraw() throws Exception {
        // The phone is set to UTC while the city is in Tehran, so a panel keyed on the wrong zone
        // shows another hour.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        pref.setSpeedUnit(ctx, 1);
        MainActivity main = main();
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of("Asia/Tehran"));
        // The last of the twelve hours drawn: read in the phone's zone, its icon opened the hour twelve before.
        int last = (now.getHour() + 11) % 24;
        JSONArray hours = new JSONObject(new WeatherRepository().loadWeatherJson(ctx, "8")).getJSONObject("hourly").getJSONArray("data");
        JSONObject hour = null;
        for (int i = 0; hour == null; i++) {
            ZonedDateTime t = Instant.ofEpochSecond(hours.getJSONObject(i).getLong("time")).atZone(now.getZone());
            // Takes the first entry at or after the current hour that falls on the last drawn
            // hour.
            if (t.getHour() == last && !t.isBefore(now.truncatedTo(ChronoUnit.HOURS))) hour = hours.getJSONObject(i);
        }
        // 24-hour to clock face: 0 and 12 both give 12, and 13 gives 1.
        int clock = last % 12 == 0 ? 12 : last % 12;
        // A settings change redraws the panel through message 5, and the hour must still match.
        for (int redraw = 0; redraw < 2; redraw++) {
            if (redraw == 1) {
                main.close_btn.performClick();
                MainActivity.mHandler.sendEmptyMessage(5);
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Hour cells are looked up by name, layout_time_1 to layout_time_12.
            main.findViewById(ctx.getResources().getIdentifier("layout_time_" + clock, "id", ctx.getPackageName())).performClick();
            assertEquals("میزان رطوبت هوا: " + Math.round(hour.getDouble("humidity") * 100) + " درصد", text(main, R.id.txt_hr_hum));
            assertEquals("سرعت باد: " + new UnitConverter().mphToKmh(hour.getString("windSpeed")) + " کیلومتر در ساعت", text(main, R.id.txt_hr_wind));
        }
    }

    @Test
    public void drawerUpdateRefreshesAndWeekShowsSevenDays() throws Exception {
        Robolectric.buildActivity(HelloActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        MainActivity main = main();
        // Emptied so the await below can tell when the refresh has written a new time.
        pref.setLastUpdate(ctx, "");
        ListView drawer = main.findViewById(R.id.left_drawer);
        // Drawer item 1 is the manual update.
        drawer.performItemClick(drawer.getChildAt(1), 1, 1);
        await(() -> !pref.getLastUpdate(ctx).isEmpty());
        assertEquals("دریافت اطلاعات هواشناسی با موفقیت انجام شد", ShadowToast.getTextOfLatestToast());
        // A successful refresh must not relaunch the main screen.
        for (Intent i; (i = next()) != null; ) assertNotEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        main.findViewById(R.id.week_btn).performClick();
        Intent week = next();
        WeekActivity activity = Robolectric.buildActivity(WeekActivity.class, week).setup().get();
        run(4000);
        int[] days = {R.id.day1_txt, R.id.day2_txt, R.id.day3_txt, R.id.day4_txt, R.id.day5_txt, R.id.day6_txt, R.id.day7_txt};
        for (int id : days) assertTrue(text(activity, id).matches("-?\\d+"));
    }

    @Test
    public void failedRefreshShowsTheProblemToast() throws Exception {
        // Unknown id 999999 must fail while the server answers; city 8 then fails with the server
        // stopped. The server stays stopped, so this order is needed.
        for (String ids : new String[]{"999999", "8"}) {
            // Cleared so the await sees only this round's toast.
            ShadowToast.reset();
            if (ids.equals("8")) server.stop();
            new WeatherManager().refreshWeather(ctx, ids);
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("مشکلی پیش آمده است", ShadowToast.getTextOfLatestToast());
        }
    }
}
