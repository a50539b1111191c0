package com.app.weatherclock;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

/**
 * Settings of the app in one SharedPreferences file, the one the push service keeps regId in.
 */
public class AppPreferences {

    public static int sharedCount = 0;

    /**
     * Every accessor uses the same private file, "ah_firebase". The class holds no state, so any
     * instance reads and writes the same values.
     */
    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
    }

    public boolean hasPreference(Context context, String key) {
        return prefs(context).contains(key);
    }

    /**
     * A missing key reads as 0, and a missing string as "". Callers therefore cannot tell an
     * absent key from a stored 0 or ""; use hasPreference for that.
     */
    public int getPreferenceInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public String getPreferenceString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    /**
     * commit() writes to disk synchronously, so every setter blocks its caller until the write
     * finishes.
     */
    public void savePreferenceInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    public void savePreferenceString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    /**
     * Collects the pairs named "type", "name" and "value". When a name repeats, the last one wins,
     * and other names are ignored. Nothing is saved when name is empty or when type is neither
     * "int" nor "string".
     */
    public void applyPreferenceEntries(Context context, ArrayList<NamePair> entries) {
        String type = "", name = "", value = "";
        for (NamePair pair : entries) {
            if (pair.name.equals("type")) type = pair.value;
            else if (pair.name.equals("name")) name = pair.value;
            else if (pair.name.equals("value")) value = pair.value;
        }
        if (name.equals("")) return;
        // A non-numeric or out-of-range value, e.g. "3000000000", makes parseInt throw
        // NumberFormatException to the caller.
        if (type.equals("int")) savePreferenceInt(context, name, Integer.parseInt(value.trim()));
        else if (type.equals("string")) savePreferenceString(context, name, value);
    }

    /**
     * Turns every double quote into a single one, e.g. {"a":1} becomes {'a':1}. Null passes
     * through.
     */
    public String toSingleQuotes(String text) {
        return text == null ? null : text.replace('"', '\'');
    }

    /**
     * This is not an exact inverse of toSingleQuotes: a single quote that was already in the text,
     * as in it's, also becomes a double quote.
     */
    public String toDoubleQuotes(String text) {
        return text == null ? null : text.replace('\'', '"');
    }

    /**
     * Same result as toSingleQuotes.
     */
    public String prepareJson(String text) {
        return toSingleQuotes(text);
    }

    /**
     * Same result as toSingleQuotes.
     */
    public String decode(String text) {
        return toSingleQuotes(text);
    }

    /**
     * Reports only that a network is active and connected, not that the internet is reachable.
     * Returns false when no ConnectivityManager is available.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * All four aliases give exactly the result of isConnected.
     */
    public boolean isOnline(Context context) { return isConnected(context); }
    public boolean isNetworkAvailable(Context context) { return isConnected(context); }
    public boolean isInternetAvailable(Context context) { return isConnected(context); }
    public boolean hasInternet(Context context) { return isConnected(context); }

    /**
     * Ads stay on unless "showad" holds exactly 1. An absent key reads 0, so ads show by default.
     */
    public boolean isAdEnabled(Context context) { return getPreferenceInt(context, "showad") != 1; }
    public boolean isAdAllowed(Context context) { return isAdEnabled(context); }
    public boolean shouldShowAds(Context context) { return isAdEnabled(context); }
    public boolean isHavaAdEnabled(Context context) { return isAdEnabled(context); }
    public boolean canShowHavaAd(Context context) { return isAdEnabled(context); }
    public void setShowAd(Context context, int value) { savePreferenceInt(context, "showad", value); }
    public void setShowMainAd(Context context, int value) { savePreferenceInt(context, "showmainad", value); }
    public void setShareAccess(Context context, int value) { savePreferenceInt(context, "shareaccess", value); }

    /**
     * Havashenas seeds this key to 1 on first start, so this reads true until another value is
     * stored.
     */
    public Boolean isServiceEnabled(Context context) { return getPreferenceInt(context, "isServiceEnabled") == 1; }

    public String getEmail(Context context) { return getPreferenceString(context, "email"); }
    public void setEmail(Context context, String value) { savePreferenceString(context, "email", value); }
    /**
     * Reads the same "email" key as getEmail.
     */
    public String getRegisterCode(Context context) { return getEmail(context); }
    /**
     * Registered means only that "email" is non-empty.
     */
    public boolean isRegistered(Context context) { return !getEmail(context).equals(""); }
    public String getPhone(Context context) { return getPreferenceString(context, "phone"); }
    public void setPhone(Context context, String value) { savePreferenceString(context, "phone", value); }
    public String getRegId(Context context) { return getPreferenceString(context, "regId"); }

    public String getFirstRun(Context context) { return getPreferenceString(context, "firstrun"); }
    /**
     * Stored as a string, e.g. 1 becomes "1". Reading this key with getPreferenceInt would throw
     * ClassCastException.
     */
    public void setFirstRun(Context context, int value) { savePreferenceString(context, "firstrun", String.valueOf(value)); }

    public int getCityAdd(Context context) { return getPreferenceInt(context, "cityadd"); }
    public void setCityAdd(Context context, int value) { savePreferenceInt(context, "cityadd", value); }
    /**
     * Writes the same "cityadd" key as setCityAdd.
     */
    public void setOpenMode(Context context, int value) { setCityAdd(context, value); }

    public int getMarketState(Context context) { return getPreferenceInt(context, "marketstate"); }
    /**
     * Writes the key that getMarketState reads.
     */
    public void setOfflineAccess(Context context, int value) { savePreferenceInt(context, "marketstate", value); }

    public int getUpdateNeeded(Context context) { return getPreferenceInt(context, "updateneeded"); }
    /**
     * Writes the key that getUpdateNeeded reads.
     */
    public void setForecastFallback(Context context, int value) { savePreferenceInt(context, "updateneeded", value); }

    public String getCurrentTimezone(Context context) { return getPreferenceString(context, "timezone"); }
    /**
     * Same key as getCurrentTimezone.
     */
    public String getTimezoneId(Context context) { return getCurrentTimezone(context); }
    public void setCurrentTimezone(Context context, String value) { savePreferenceString(context, "timezone", value); }

    /**
     * Havashenas seeds these URL keys only when they are missing, so a value stored here survives
     * restarts.
     */
    public void setAirLink(Context context, String value) { savePreferenceString(context, "air_link_url", value); }
    public void setMapLink(Context context, String value) { savePreferenceString(context, "map_link_temp_url", value); }
    public void setNotifServer(Context context, String value) { savePreferenceString(context, "notif_server_url", value); }
    public void setUpdateServer(Context context, String value) { savePreferenceString(context, "weather_data_url", value); }

    public int getAirMapAnim(Context context) { return getPreferenceInt(context, "airmapanim"); }
    public void setAirMapAnim(Context context, int value) { savePreferenceInt(context, "airmapanim", value); }
    public int getCurrentNotif(Context context) { return getPreferenceInt(context, "currentnotif"); }
    public void setCurrentNotif(Context context, int value) { savePreferenceInt(context, "currentnotif", value); }
    public int getGoogleCheck(Context context) { return getPreferenceInt(context, "googlecheck"); }
    public void setGoogleCheck(Context context, int value) { savePreferenceInt(context, "googlecheck", value); }
    public void setGoogleError(Context context, int value) { savePreferenceInt(context, "googleerror", value); }
    public int getHelpMode(Context context) { return getPreferenceInt(context, "helpmode"); }
    public void setHelpMode(Context context, int value) { savePreferenceInt(context, "helpmode", value); }
    public int getHelpPlaces(Context context) { return getPreferenceInt(context, "helpplaces"); }
    public void setHelpPlaces(Context context, int value) { savePreferenceInt(context, "helpplaces", value); }
    public int getHelpVersion(Context context) { return getPreferenceInt(context, "helpversion"); }
    public void setHelpVersion(Context context, int value) { savePreferenceInt(context, "helpversion", value); }
    public int getHelpMachine(Context context) { return getPreferenceInt(context, "helpmachine"); }
    public void setHelpMachine(Context context, int value) { savePreferenceInt(context, "helpmachine", value); }
    public int getHelpOffline(Context context) { return getPreferenceInt(context, "helpoffline"); }
    public void setHelpOffline(Context context, int value) { savePreferenceInt(context, "helpoffline", value); }
    public int getMapOption(Context context) { return getPreferenceInt(context, "mapoption"); }
    public void setMapOption(Context context, int value) { savePreferenceInt(context, "mapoption", value); }
    public int getNotifStatus1(Context context) { return getPreferenceInt(context, "notifstatus1"); }
    public void setNotifStatus1(Context context, int value) { savePreferenceInt(context, "notifstatus1", value); }
    public int getNotifDelay(Context context) { return getPreferenceInt(context, "notifdelay"); }
    public void setNotifDelay(Context context, int value) { savePreferenceInt(context, "notifdelay", value); }
    public int getSelectedProvince(Context context) { return getPreferenceInt(context, "selectedprovince"); }
    public void setSelectedProvince(Context context, int value) { savePreferenceInt(context, "selectedprovince", value); }
    public int getSpeedUnit(Context context) { return getPreferenceInt(context, "speedunit"); }
    public void setSpeedUnit(Context context, int value) { savePreferenceInt(context, "speedunit", value); }
    public int getUnit(Context context) { return getPreferenceInt(context, "unit"); }
    public void setUnit(Context context, int value) { savePreferenceInt(context, "unit", value); }
    public int getEqInitialAlerts(Context context) { return getPreferenceInt(context, "eqinitialalerts"); }
    public void setEqInitialAlerts(Context context, int value) { savePreferenceInt(context, "eqinitialalerts", value); }
    public int getEqDatabase(Context context) { return getPreferenceInt(context, "eqdatabase"); }
    public void setEqDatabase(Context context, int value) { savePreferenceInt(context, "eqdatabase", value); }
    public void setReshape(Context context, int value) { savePreferenceInt(context, "reshape", value); }
    public void setGeocode(Context context, int value) { savePreferenceInt(context, "geocode", value); }
    /**
     * Stored with putLong, so it must be read with getLong. getPreferenceInt on this key would
     * throw ClassCastException.
     */
    public void setLastUpdateUnix(Context context, long value) { prefs(context).edit().putLong("lastupdateunix", value).commit(); }

    public String getAqiStation(Context context) { return getPreferenceString(context, "aqistation"); }
    public void setAqiStation(Context context, String value) { savePreferenceString(context, "aqistation", value); }
    public String getCurrentCity(Context context) { return getPreferenceString(context, "currentcity"); }
    public void setCurrentCity(Context context, String value) { savePreferenceString(context, "currentcity", value); }
    public String getCurrentCityPlaces(Context context) { return getPreferenceString(context, "currentcityplaces"); }
    public void setCurrentCityPlaces(Context context, String value) { savePreferenceString(context, "currentcityplaces", value); }
    public String getLastUpdate(Context context) { return getPreferenceString(context, "lastupdate"); }
    public void setLastUpdate(Context context, String value) { savePreferenceString(context, "lastupdate", value); }
    public String getMarketCity(Context context) { return getPreferenceString(context, "marketcity"); }
    public void setMarketCity(Context context, String value) { savePreferenceString(context, "marketcity", value); }
    public String getOfflineCity(Context context) { return getPreferenceString(context, "offlinecity"); }
    public void setOfflineCity(Context context, String value) { savePreferenceString(context, "offlinecity", value); }
    public String getTimeCity(Context context) { return getPreferenceString(context, "timecity"); }
    public void setTimeCity(Context context, String value) { savePreferenceString(context, "timecity", value); }
    public String getTimeCityName(Context context) { return getPreferenceString(context, "timecityname"); }
    public void setTimeCityName(Context context, String value) { savePreferenceString(context, "timecityname", value); }
    public String getWebLink(Context context) { return getPreferenceString(context, "weblink"); }
    public void setWebLink(Context context, String value) { savePreferenceString(context, "weblink", value); }
}
