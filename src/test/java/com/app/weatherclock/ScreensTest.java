package com.app.weatherclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Havashenas.class)
public class ScreensTest extends AppTestBase {

    /** The main screen over a saved city, as Hello leaves it. */
    MainActivity main() throws Exception {
        new WeatherManager().addCity(ctx, "8", 1);
        await(() -> new DatabaseHelper().getCityWeather(ctx, "8") != null);
        pref.setCurrentCity(ctx, "8");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 200 && !main.click; i++) {
            Thread.sleep(50);
            idle(500);
        }
        while (next() != null) { }
        return main;
    }

    /** Taps drawer row `position` and returns the screen it starts. */
    static Intent drawer(MainActivity main, int position) {
        View row = main.DrawerList.getAdapter().getView(position, null, main.DrawerList);
        main.DrawerList.performItemClick(row, position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    /** Lets the clock run for `ms` (animations, delayed posts). */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void timeMachineShowsThePickedDayInThePickedCity() throws Exception {
        pref.setUnit(ctx, 1);
        Intent intent = drawer(main(), 8);
        TimeMachineActivity tm = Robolectric.buildActivity(TimeMachineActivity.class, intent).setup().get();
        tm.start_btn.performClick();
        idle(2000);
        tm.year_down.performClick();
        tm.month_down.performClick();
        tm.day_up.performClick();
        String picked = tm.txt_year.getText() + " " + tm.txt_month.getText() + " " + tm.txt_day.getText();
        tm.btn_picker_yes.performClick();
        NatCityActivity nat = Robolectric.buildActivity(NatCityActivity.class, shadowOf(tm).getNextStartedActivity()).setup().get();
        nat.search_text.setText("مشهد");
        nat.findViewById(R.id.search_btn).performClick();
        await(() -> nat.adapter != null);
        View row = nat.adapter.getView(0, null, nat.place_list);
        new RecordAnimationListener((RecordClickListener) shadowOf(row).getOnClickListener()).onAnimationEnd(null);
        await(() -> tm.w_layout.getVisibility() == View.VISIBLE);
        assertEquals(picked, tm.txt_yearname.getText() + " " + tm.txt_monthname.getText() + " " + tm.txt_daynum.getText());
        assertEquals("C", tm.txt_unit.getText().toString());
        assertTrue(tm.txt_cityname.getText().toString().contains("مشهد"));
        assertTrue(nat.isFinishing());
    }
}
