package com.app.weatherclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Havashenas.class)
public class CityPickTest extends AppTestBase {

    @Test
    public void searchedPlaceIsAddedAndOpensMain() throws Exception {
        NatCityActivity activity = Robolectric.buildActivity(NatCityActivity.class).setup().get();
        activity.search_text.setText("مشهد");
        // The search runs in the background, and the adapter is set only when results arrive.
        activity.findViewById(R.id.search_btn).performClick();
        await(() -> activity.adapter != null);
        PlaceResult place = activity.adapter.getItem(0);
        // The primary id is the first part of the saved id below.
        assertEquals("36.2605", place.getPrimaryId());
        View row = activity.adapter.getView(0, null, activity.place_list);
        // Runs the row's end-of-animation step directly, which is where the pick happens, instead
        // of waiting out the animation.
        new RecordAnimationListener((RecordClickListener) shadowOf(row).getOnClickListener()).onAnimationEnd(null);
        Intent[] started = new Intent[1];
        // One-element array because the lambda can only capture effectively final locals.
        await(() -> (started[0] = next()) != null);
        assertTrue(started[0].getBooleanExtra("isFromHello", false));
        String id = "36.2605and59.6168";
        assertEquals(Arrays.asList(id), new WeatherRepository().getSavedCities(ctx));
        assertEquals(id, pref.getCurrentCity(ctx));
        assertNotNull(new WeatherRepository().getCurrentSummary(ctx, id));
        // The current city cannot be removed. Once the current city is cleared, removal succeeds.
        assertFalse(new DatabaseHelper().removeLocation(ctx, id));
        pref.setCurrentCity(ctx, "");
        assertTrue(new DatabaseHelper().removeLocation(ctx, id));
        assertFalse(new DatabaseHelper().hasLocation(ctx, id));
    }

    @Test
    public void cityRowPicksTheOfflineCity() {
        // Mode and province are set before CityActivity builds its list.
        pref.setOpenMode(ctx, 3);
        pref.setSelectedProvince(ctx, 8);
        CityActivity activity = Robolectric.buildActivity(CityActivity.class).setup().get();
        activity.cityAdapter.setReady();
        View row = activity.cityAdapter.getView(0, null, activity.cityList);
        RowClickListener listener = (RowClickListener) shadowOf(row).getOnClickListener();
        row.performClick();
        // A tap only starts the animation. The pick is made at its end, which is run directly
        // next.
        assertNotNull(row.getAnimation());
        new ClickAnimationListener(listener).onAnimationEnd(null);
        assertEquals(activity.cityAdapter.getItem(0), pref.getOfflineCity(ctx));
        assertTrue(activity.isFinishing());
    }
}
