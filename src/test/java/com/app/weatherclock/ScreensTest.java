package com.app.weatherclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Places, the city pickers, air quality, earthquakes, route and weather maps against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Havashenas.class, shadows = {HostShadows.PlayServices.class, HostShadows.Messaging.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.firebase.messaging"})
public class ScreensTest extends AppTestBase {
    final DatabaseHelper db = new DatabaseHelper();

    @Before
    public void clearTopics() {
        HostShadows.Messaging.reset();
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    Intent started(Class<?> cls) {
        for (Intent i = next(); i != null; i = next()) if (i.getComponent().getClassName().equals(cls.getName())) return i;
        return null;
    }

    @Test
    public void placesListsSwitchesDeletesAndAdds() throws Exception {
        db.addLocation(ctx, "8");
        db.addLocation(ctx, "4");
        pref.setCurrentCity(ctx, "8");
        new WeatherManager().refreshWeather(ctx, "8,4");
        await(() -> db.getCityWeather(ctx, "4") != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.DrawerList.performItemClick(new View(main), 2, 2);
        PlacesActivity places = Robolectric.buildActivity(PlacesActivity.class, started(PlacesActivity.class)).setup().get();
        idle(0);
        ListView list = places.list_location;
        assertEquals(2, list.getCount());
        list.getChildAt(1).performClick();
        idle(2);
        assertEquals("4", main.current_city);
        assertEquals(new UnitConverter().getShortName(db.getCityName(ctx, "4")), main.txt_city_name.getText().toString());
        assertTrue(places.isFinishing());
        list.getChildAt(0).findViewById(R.id.imgWeather).performClick();
        confirm();
        idle(3);
        assertEquals(Arrays.asList("4"), db.getLocationIds(ctx));
        assertEquals(1, list.getCount());
        assertEquals(Arrays.asList("-8"), HostShadows.Messaging.topics);
        places.add_btn.performClick();
        idle(2);
        assertNotNull(started(NatCityActivity.class));
        assertEquals(0, pref.getCityAdd(ctx));
    }

    @Test
    public void searchPickerSetsTheTimeMachineAndMarketCityAndRefusesAnAddedOne() throws Exception {
        List<Integer> got = new ArrayList<>();
        TimeMachineActivity.mHandler = MarketActivity.mHandler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                got.add(msg.what);
            }
        };
        String[] query = {"Tabriz", "Mashhad", "Shiraz"};
        db.addLocation(ctx, "38.0962and46.2738");
        for (int mode : new int[]{1, 2, 0}) {
            pref.setCityAdd(ctx, mode);
            NatCityActivity nat = Robolectric.buildActivity(NatCityActivity.class).setup().get();
            nat.search_text.setText(query[mode]);
            nat.findViewById(R.id.search_btn).performClick();
            await(() -> nat.adapter != null);
            idle(0);
            nat.place_list.getChildAt(0).performClick();
            idle(2);
            assertEquals(mode != 0, nat.isFinishing());
            assertEquals(0, pref.getCityAdd(ctx));
        }
        assertEquals("شهر مورد نظر قبلا انتخاب شده است", ShadowToast.getTextOfLatestToast());
        assertEquals("36.2605and59.6168", pref.getTimeCity(ctx));
        assertTrue(pref.getTimeCityName(ctx).startsWith("مشهد"));
        assertEquals("29.5918and52.5837", pref.getMarketCity(ctx));
        assertEquals(Arrays.asList(1, 6), got);
    }

    @Test
    public void provinceListOpensItsCitiesAndAnAddedCityIsRefused() throws Exception {
        ProvinceActivity province = Robolectric.buildActivity(ProvinceActivity.class).setup().get();
        idle(0);
        assertEquals(31, province.list_province.getCount());
        province.list_province.getChildAt(1).performClick();
        idle(2);
        assertEquals(province.adapter.getItem(1), String.valueOf(pref.getSelectedProvince(ctx)));
        CityActivity city = Robolectric.buildActivity(CityActivity.class, started(CityActivity.class)).setup().get();
        idle(0);
        assertEquals(db.getChildCityIds(ctx, pref.getSelectedProvince(ctx)), city.cityAdapter.items);
        assertFalse(city.cityAdapter.items.isEmpty());
        db.addLocation(ctx, city.cityAdapter.getItem(0));
        city.cityList.getChildAt(0).performClick();
        idle(3);
        assertEquals("شهر مورد نظر قبلا انتخاب شده است", ShadowToast.getTextOfLatestToast());
        assertNull(started(MainActivity.class));
    }

    @Test
    public void airListsProvincesAndStationsTogglesAlertsAndOpensTheMap() throws Exception {
        AirActivity air = Robolectric.buildActivity(AirActivity.class, new Intent().putExtra("isFromActivity", true)).setup().get();
        await(() -> air.ls_stations.getCount() == 5);
        idle(2);
        assertEquals(3, air.spn_provinces.getCount());
        TextView shown = air.spn_provinces.getSelectedView().findViewById(R.id.txt_province);
        assertTrue(shown.isShown());
        assertEquals("تهران", shown.getText().toString());
        air.spn_provinces.setSelection(1);
        await(() -> air.ls_stations.getCount() == 3);
        idle(2);
        assertEquals("اصفهان", pref.getAqiStation(ctx));
        StationItem station = air.stations.get(0);
        View row = air.ls_stations.getChildAt(0);
        assertEquals(station.aqi, ((TextView) row.findViewById(R.id.textView_stationPollutionValue)).getText().toString());
        row.performClick();
        confirm();
        assertTrue(db.hasAirAlertStation(ctx, station.stationId));
        air.ls_stations.getAdapter().getView(0, null, air.ls_stations).performClick();
        confirm();
        assertFalse(db.hasAirAlertStation(ctx, station.stationId));
        assertEquals(Arrays.asList("+airalert201", "-airalert201"), HostShadows.Messaging.topics);
        air.l_map.performClick();
        AirMapActivity map = Robolectric.buildActivity(AirMapActivity.class, started(AirMapActivity.class)).setup().get();
        assertEquals(station.district, map.c_lat);
        map.new StationLoadTask().doInBackground();
        assertEquals(11, map.map_stations.size());
    }

    <T> T fragment(EqActivity eq, Class<T> cls) {
        return cls.cast(eq.getSupportFragmentManager().getFragments().stream().filter(cls::isInstance).findFirst().get());
    }

    @Test
    public void eqListsQuakesNewestFirstOpensTheMapAndTogglesProvinceAlerts() throws Exception {
        EqActivity eq = Robolectric.buildActivity(EqActivity.class, new Intent().putExtra("isFromActivity", true)).setup().get();
        EqLstFragment list = fragment(eq, EqLstFragment.class);
        await(() -> list.lst_eq.getAdapter() != null);
        idle(1);
        assertEquals(1, eq.viewPager.getCurrentItem());
        EarthquakeAdapter quakes = (EarthquakeAdapter) list.lst_eq.getAdapter();
        assertTrue(quakes.getCount() > 2);
        for (int i = 1; i < quakes.getCount(); i++) {
            assertTrue(Long.parseLong(quakes.getItem(i - 1).enEpoch) > Long.parseLong(quakes.getItem(i).enEpoch));
        }
        TextView mag = list.lst_eq.getChildAt(0).findViewById(R.id.eqMag);
        assertEquals(String.valueOf(quakes.getItem(0).magnitude), mag.getText().toString());
        assertEquals(Color.parseColor(quakes.colorForMagnitude(quakes.getItem(0).magnitude)), mag.getCurrentTextColor());
        list.lst_eq.getChildAt(0).performClick();
        EqMapActivity map = Robolectric.buildActivity(EqMapActivity.class, started(EqMapActivity.class)).setup().get();
        assertEquals(quakes.getItem(0).placeName, map.locname);
        assertEquals(quakes.getItem(0).latitude, map.lat);

        assertEquals(39, HostShadows.Messaging.topics.size());
        assertTrue(HostShadows.Messaging.topics.contains("+eq_danger_all"));
        eq.viewPager.setCurrentItem(0);
        EqProvFragment prov = fragment(eq, EqProvFragment.class);
        await(() -> prov.lst_eq_prov.getAdapter() != null);
        idle(1);
        assertEquals(38, prov.lst_eq_prov.getCount());
        prov.lst_eq_prov.getChildAt(0).performClick();
        confirm();
        assertTrue(db.isEqAlerted(ctx, "eq_state_1"));
        pref.setEmail(ctx, "a@b.c");
        prov.lst_eq_prov.getChildAt(0).performClick();
        confirm();
        assertFalse(db.isEqAlerted(ctx, "eq_state_1"));
        prov.lst_eq_prov.getChildAt(0).performClick();
        confirm();
        assertTrue(db.isEqAlerted(ctx, "eq_state_1"));
        assertEquals(Arrays.asList("-eq_state_1", "+eq_state_1"), HostShadows.Messaging.topics.subList(39, 41));
    }

    @Test
    public void magnitudeColourBands() {
        EarthquakeAdapter adapter = new EarthquakeAdapter(ctx, R.layout.earthquake_item, new ArrayList<>());
        String[] colours = {"#1bb1c6", "#4cc43e", "#f47729", "#f47729", "#ed3471", "#ed3471", "#9934ed"};
        double[] mags = {0, 3, 3.1, 4, 4.1, 5, 5.1};
        for (int i = 0; i < mags.length; i++) assertEquals(colours[i], adapter.colorForMagnitude(mags[i]));
    }

    static void pick(AutoCompleteTextView view, String query) throws InterruptedException {
        view.requestFocus();
        view.setText(query);
        await(() -> view.getAdapter().getCount() > 0);
        view.showDropDown();
        idle(0);
        ((ListPopupWindow) ReflectionHelpers.getField(view, "mPopup")).performItemClick(0);
        idle(1);
    }

    RouteActivity route(String from, String to) throws InterruptedException {
        RouteActivity route = Robolectric.buildActivity(RouteActivity.class, new Intent().putExtra("isFromActivity", true)).setup().get();
        pick(route.findViewById(R.id.start_et), from);
        pick(route.findViewById(R.id.end_et), to);
        route.l_search_btn.performClick();
        await(() -> !route.searchLock);
        idle(1);
        return route;
    }

    @Test
    public void routeListsItsPointsWithWeather() throws Exception {
        RouteActivity route = route("Tehran", "Mashhad");
        assertEquals("35.6892,51.389", route.origLatLng);
        assertEquals("36.2605,59.6168", route.destLatLng);
        assertTrue(route.txt_duration.getText().toString().endsWith("کیلومتر)"));
        ListAdapter points = route.route_list.getAdapter();
        assertTrue(points.getCount() > 10);
        RouteStep first = (RouteStep) points.getItem(0), last = (RouteStep) points.getItem(points.getCount() - 1);
        assertEquals("تهران", first.title);
        assertEquals("مشهد", last.title);
        assertNotNull(last.summary);
        assertEquals(last.pointTime, ((TextView) points.getView(points.getCount() - 1, null, route.route_list).findViewById(R.id.textView1)).getText());
    }

    @Test
    public void routeTheServerCannotMakeShowsItsError() throws Exception {
        RouteActivity route = route("Tehran", "Tehran");
        assertEquals("مبدأ و مقصد یکی است", ShadowToast.getTextOfLatestToast());
        assertNull(route.route_list.getAdapter());
    }

    @Test
    public void routeSearchedAgainShowsAFailureNotTheOldRouteAndATimeoutFreesTheSearch() throws Exception {
        RouteActivity route = route("Tehran", "Mashhad");
        int closed;
        try (java.net.ServerSocket gone = new java.net.ServerSocket(0)) {
            closed = gone.getLocalPort();
        }
        pref.savePreferenceString(ctx, "route_link_url", "http://127.0.0.1:" + closed + "/route?");
        route.l_search_btn.performClick();
        await(() -> !route.searchLock);
        assertEquals("مشکلی پیش آمده است", ShadowToast.getTextOfLatestToast());
        try (java.net.ServerSocket silent = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            pref.savePreferenceString(ctx, "route_link_url", "http://127.0.0.1:" + silent.getLocalPort() + "/route?");
            route.l_search_btn.performClick();
            assertTrue(route.searchLock);
            idle(41);
            assertFalse(route.searchLock);
        }
    }

    @Test
    public void routeSuggestionsAskOnceWhenTheServiceRefusesOrSendsNoList() throws Exception {
        java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
        com.sun.net.httpserver.HttpServer service = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        service.createContext("/", ex -> {
            asked.incrementAndGet();
            byte[] body = (ex.getRequestURI().getPath().equals("/denied") ? "{\"error_message\":\"denied\",\"results\":[]}" : "{}").getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        service.start();
        try {
            RouteActivity route = Robolectric.buildActivity(RouteActivity.class, new Intent().putExtra("isFromActivity", true)).setup().get();
            for (String path : new String[]{"/denied?", "/nolist?"}) {
                for (String key : new String[]{"natcity_autocomplete_url", "natcity_autocomplete_google_url"}) {
                    pref.savePreferenceString(ctx, key, "http://127.0.0.1:" + service.getAddress().getPort() + path);
                }
                asked.set(0);
                android.widget.Filter filter = ((android.widget.Filterable) ((AutoCompleteTextView) route.findViewById(R.id.start_et)).getAdapter()).getFilter();
                java.util.concurrent.FutureTask<Object> ask = new java.util.concurrent.FutureTask<>(() -> ReflectionHelpers.callInstanceMethod(filter,
                        "performFiltering", ReflectionHelpers.ClassParameter.from(CharSequence.class, "Tehran")));
                new Thread(ask).start();
                ask.get(20, java.util.concurrent.TimeUnit.SECONDS);
                assertEquals(path, 1, asked.get());
            }
        } finally {
            service.stop(0);
        }
    }

    @Test
    public void mapLoadsTheLayerTheSpinnerOffers() throws Exception {
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        WebView web = map.findViewById(R.id.wb_main);
        Spinner layers = map.findViewById(R.id.sp_map);
        String[] names = {"temp", "cloud", "forecast", "wind_speed", "ozone", "emoji"};
        assertEquals(names.length, layers.getCount());
        for (int i = 0; i < names.length; i++) {
            layers.setSelection(i);
            idle(0);
            String url = shadowOf(web).getLastLoadedUrl();
            assertEquals(server.baseUrl() + "map/" + names[i], url);
            assertEquals(i, pref.getMapOption(ctx));
            HttpHelper page = new HttpHelper(url);
            page.execute(HttpHelper.HttpMethod.GET);
            assertTrue(page.getBody().contains("<table><tr>"));
        }
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        idle(1);
        assertEquals(View.VISIBLE, web.getVisibility());
    }
}
