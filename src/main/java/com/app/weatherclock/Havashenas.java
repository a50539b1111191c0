package com.app.weatherclock;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import ir.tapsell.plus.TapsellPlus;

/**
 * The application: seeds the server settings on first start, creates the database once and arms
 * the notifier alarm.
 */
public class Havashenas extends Application {

    public static int runningCounter = 0;
    private static Havashenas instance;
    public AppPreferences pref = new AppPreferences();

    public static Havashenas getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance() returns null until this line has run.
        instance = this;
        String base = getString(R.string.server_base_url);
        String[][] urls = {{"weather_data_url", "weather?"}, {"getmarket_url", "market"}, {"setpurchase_url", "purchase"},
                {"notif_server_url", "notif"}, {"push_token_url", "token"}, {"register_url", "register"},
                {"contact_url", "contact"}, {"air_link_url", "air"}, {"eq_list_url", "eq"}, {"route_link_url", "route"},
                {"timemachine_url", "timemachine?"}, {"hava_ad_url", "ad"}, {"natcity_autocomplete_url", "autocomplete?"},
                {"natcity_autocomplete_google_url", "geocode?"}, {"map_link_temp_url", "map/temp"},
                {"map_link_cloud_url", "map/cloud"}, {"map_link_forecast_url", "map/forecast"},
                {"map_link_wind_speed_url", "map/wind_speed"}, {"map_link_ozone_url", "map/ozone"},
                {"map_link_emoji_url", "map/emoji"}};
        // Each URL is seeded as the base followed by its path, e.g. "eq" for "eq_list_url", and
        // only when absent. This keeps later stored values across restarts.
        for (String[] url : urls) {
            if (!pref.hasPreference(this, url[0])) pref.savePreferenceString(this, url[0], base + url[1]);
        }
        String[] switches = {"natcity_autocomplete_google_or_havashenas", "natcity_autocomplete_google_withkey", "isServiceEnabled"};
        for (String key : switches) {
            // Defaults are written only when absent, so a value of 0 stored later is kept.
            if (!pref.hasPreference(this, key)) pref.savePreferenceInt(this, key, 1);
        }
        // The value 3600000 ms is one hour.
        if (!pref.hasPreference(this, "v2_service_update_time")) pref.savePreferenceInt(this, "v2_service_update_time", 3600000);
        // Runs on every start while "eqdatabase" reads 0, which includes an absent key.
        if (pref.getEqDatabase(this) == 0) {
            new DatabaseHelper().createDatabase(this);
        }
        AlarmReceiver.setAlarm(true, this);
        TapsellPlus.initialize(this, "YOUR_TAPSELL_PLUS_KEY");
    }

    /**
     * Any exception from analytics is only printed and never reaches the caller.
     */
    public void trackEvent(String category, String action, String label) {
        try {
            Bundle params = new Bundle();
            params.putString("action", action);
            params.putString("label", label);
            FirebaseAnalytics.getInstance(this).logEvent(category, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
