package com.app.weatherclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;
import app.notify.IabHelper;
import app.notify.Purchase;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/** Time machine, offline SMS, settings, first run and help, about, the share sheet and the house ad, reached as the app reaches them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Havashenas.class)
public class DrawerScreensTest extends AppTestBase {

    /** The main screen over a saved city, as Hello leaves it. */
    MainActivity main() throws Exception {
        new WeatherManager().addCity(ctx, "8", 1);
        await(() -> new DatabaseHelper().getCityWeather(ctx, "8") != null);
        pref.setCurrentCity(ctx, "8");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 100 && !main.click; i++) run(500);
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
    static void idle(long ms) throws InterruptedException {
        step(ms);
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

    /** Presses a button of the dialog shown last. */
    static void press(int button) throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle(100);
    }

    /** Presses a button of the newest showing dialog of `owner` (another screen's dialog may be newer). */
    static void press(android.app.Activity owner, int button) throws InterruptedException {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            android.app.Dialog d = ShadowDialog.getShownDialogs().get(i);
            Context c = d.getContext();
            while (c instanceof android.content.ContextWrapper && !(c instanceof android.app.Activity)) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            if (c == owner && d.isShowing()) {
                ((AlertDialog) d).getButton(button).performClick();
                idle(100);
                return;
            }
        }
        fail("no dialog of " + owner);
    }

    @Test
    public void offlineDaySendsAnSmsOnlyWhenRegisteredAndPaid() throws Exception {
        OfflineActivity off = Robolectric.buildActivity(OfflineActivity.class, drawer(main(), 7)).setup().get();
        shadowOf(off.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        off.btn_3.performClick();
        idle(2000);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(RegisterActivity.class.getName(), shadowOf(off).getNextStartedActivity().getComponent().getClassName());
        pref.setEmail(ctx, "a@b.c");
        off.btn_3.performClick();
        idle(2000);
        press(AlertDialog.BUTTON_POSITIVE);
        Intent market = shadowOf(off).getNextStartedActivity();
        assertEquals(MarketActivity.class.getName(), market.getComponent().getClassName());
        Purchase bought = new Purchase("syssmsoff", 1L, "o1", "t1", "");
        IabHelper.addOwnedPurchaseForTest(bought);
        try {
            Robolectric.buildActivity(MarketActivity.class, market).setup();
            await(() -> pref.getMarketState(ctx) == 1);
        } finally {
            new IabHelper(ctx, "").consumeAsync(bought, null);
        }
        off.btn_3.performClick();
        idle(2000);
        ProvinceActivity prov = Robolectric.buildActivity(ProvinceActivity.class, shadowOf(off).getNextStartedActivity()).setup().get();
        prov.list_province.getChildAt(1).performClick();
        idle(2000);
        CityActivity city = Robolectric.buildActivity(CityActivity.class, shadowOf(prov).getNextStartedActivity()).setup().get();
        city.cityList.getChildAt(1).performClick();
        idle(2000);
        String cityId = String.valueOf(city.cityAdapter.getItem(1));
        press(AlertDialog.BUTTON_NEGATIVE);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 2);
        String code = "2" + (day.get(Calendar.DAY_OF_WEEK) % 7 + 2);
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("sms" + code + cityId, sms.getText());
        assertTrue(city.isFinishing());
        assertEquals(View.VISIBLE, off.loadinglayout.getVisibility());
        off.sendOrderedBroadcast(new Intent("SMS_SENT"), null, null, null, SmsManager.RESULT_ERROR_NO_SERVICE, null, null);
        idle(100);
        assertEquals("No service", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, off.loadinglayout.getVisibility());
        assertTrue(shadowOf(off.getApplication()).getReceiversForIntent(new Intent("SMS_SENT")).isEmpty());
    }

    @Test
    public void settingsSwitchUnitsNotifierAccountAndHelp() throws Exception {
        MainActivity main = main();
        SettingsActivity set = Robolectric.buildActivity(SettingsActivity.class, drawer(main, 11)).setup().get();
        set.temp_f.performClick();
        set.wind_m.performClick();
        idle(100);
        assertEquals("C KM/H", main.temp_unit_txt.getText() + " " + main.wind_unit_txt.getText());
        main.week_btn.performClick();
        idle(2000);
        WeekActivity week = Robolectric.buildActivity(WeekActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle(2000);
        assertEquals("C", week.txt_unit_day1.getText().toString());
        set.temp_c.performClick();
        set.wind_k.performClick();
        idle(100);
        assertEquals("F MPH", main.temp_unit_txt.getText() + " " + main.wind_unit_txt.getText());

        ShadowApplication app = shadowOf(set.getApplication());
        app.clearStartedServices();
        set.notif_off.performClick();
        assertEquals(NotifService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(ctx, NotifService.class);
        shadowOf((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Arrays.asList(running));
        set.notif_on.performClick();
        assertEquals(NotifService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        assertEquals(0, pref.getNotifStatus1(ctx));

        set.register_btn.performClick();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, shadowOf(set).getNextStartedActivity()).setup().get();
        reg.email.setText("user@mail.ir");
        reg.phone.setText("09121234567");
        reg.send_btn.performClick();
        idle(2000);
        press(reg, AlertDialog.BUTTON_POSITIVE);
        await(() -> !pref.getEmail(ctx).isEmpty());
        set.onResume();
        assertEquals("user@mail.ir", set.txt_register_desc.getText().toString());
        set.register_btn.performClick();
        press(set, AlertDialog.BUTTON_POSITIVE);
        assertEquals("", pref.getEmail(ctx));

        set.help_btn.performClick();
        assertEquals(HelpActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, pref.getHelpMode(ctx));
    }

    /** A quick right-to-left fling across `view`. */
    static void swipeLeft(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 250, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 50, 0));
    }

    @Test
    public void firstRunStoresTheShapingChoiceThenHelpPagesToCitySearch() throws Exception {
        Robolectric.buildActivity(HelloActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        ReshapeActivity reshape = Robolectric.buildActivity(ReshapeActivity.class, next()).setup().get();
        reshape.option2Text.performClick();
        assertEquals(1, pref.getPreferenceInt(ctx, "reshape"));
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, next()).setup().get();
        ViewPager pager = help.findViewById(R.id.viewPager);
        for (int page = 1; page < 10; page++) {
            assertEquals(View.GONE, help.l_next.getVisibility());
            swipeLeft(page % 2 == 0 ? help.pageIndicatorView : help.txt_desc);
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals(View.VISIBLE, help.l_next.getVisibility());
        help.continue_btn.performClick();
        idle(2000);
        assertEquals(NatCityActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(help.isFinishing());
    }

    @Test
    public void aboutOpensFromTheDrawer() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, drawer(main(), 13)).setup().get();
        assertTrue(about.<TextView>findViewById(R.id.txt_version).getText().toString().startsWith("نسخه "));
        about.findViewById(R.id.about_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void shareSheetOpensEachService() throws Exception {
        MainActivity main = main();
        main.share_btn.performClick();
        idle(500);
        BottomSheetFragment sheet = (BottomSheetFragment) main.getSupportFragmentManager().getFragments().get(0);
        View[] buttons = {sheet.btn_services_2, sheet.btn_services_3, sheet.btn_services_4, sheet.btn_services_5, sheet.btn_services_6, sheet.btn_services_7};
        String[] opened = {AirActivity.class.getName(), EqActivity.class.getName(), RouteActivity.class.getName(),
                MapActivity.class.getName(), MarketActivity.class.getName(), "bazaar://details?id=com.app.weatherclock"};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(opened[i], started.getComponent() != null ? started.getComponent().getClassName() : started.getDataString());
        }
        sheet.btn_services_1.performClick();
        idle(500);
        assertFalse(sheet.isAdded());
    }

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
    public void houseAdLoadsAndItsScreenLinkOpensThatScreenAndALinkNoAppOpensIsIgnored() throws Exception {
        main();
        for (int n = 1; n <= 17; n++) pref.savePreferenceInt(ctx, "v2_hava_ad_" + n, 1);
        String ad = pref.getPreferenceString(ctx, "hava_ad_url");
        List<Class<? extends Activity>> screens = Arrays.asList(MainActivity.class, MapActivity.class, MarketActivity.class,
                MessagesActivity.class, OfflineActivity.class, PlacesActivity.class, SettingsActivity.class, TimeMachineActivity.class,
                WeekActivity.class, RouteActivity.class, EqActivity.class, LinkActivity.class, NotifContentActivity.class,
                AirMapActivity.class, EqMapActivity.class, AirActivity.class);
        StringBuilder failed = new StringBuilder();
        for (Class<? extends Activity> screen : screens) {
            Activity activity = Robolectric.buildActivity(screen, new Intent().putExtra("isFromActivity", true)).setup().get();
            idle(3000);
            WebView web = find(activity.getWindow().getDecorView(), ad);
            if (web == null) {
                failed.append(screen.getSimpleName()).append(" no-load ");
                continue;
            }
            while (shadowOf(activity).getNextStartedActivity() != null) { }
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + "%7B%7Bcom.app.weatherclock.MessagesActivity%7D%7D");
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started == null || !MessagesActivity.class.getName().equals(started.getComponent().getClassName())) failed.append(screen.getSimpleName()).append(" no-open ");
            shadowOf(activity.getApplication()).checkActivities(true);
            try {
                for (String link : new String[]{"market://details?id=com.app.weatherclock", server.baseUrl() + "%7B%7Bcom.app.weatherclock.MessagesActivity"})
                    shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
            } catch (RuntimeException e) {
                failed.append(screen.getSimpleName()).append(" ").append(e.getClass().getSimpleName()).append(" ");
            }
            shadowOf(activity.getApplication()).checkActivities(false);
        }
        assertEquals("", failed.toString());
    }

    @Test
    public void timeMachineShowsTheProblemOutsideTheServedAreaOffersStartAgainAndShowsRainAsRain() throws Exception {
        TimeMachineActivity tm = Robolectric.buildActivity(TimeMachineActivity.class).setup().get();
        tm.start_btn.performClick();
        idle(2000);
        pref.setTimeCity(ctx, "0.0and0.0");
        TimeMachineActivity.mHandler.dispatchMessage(Message.obtain(null, 1));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("مشکلی پیش آمده است", ShadowToast.getTextOfLatestToast());
        assertNotEquals(View.VISIBLE, tm.w_layout.getVisibility());
        assertEquals(View.VISIBLE, tm.start_btn.getVisibility());
        tm.showPerceip("rain");
        assertEquals("بارانی", tm.txt_perceip.getText().toString());
    }
}
