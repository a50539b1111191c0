package com.app.weatherclock;

import static org.junit.Assert.*;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** What the weather jobs rest on: the forecast parser on the server's answers, units, Jalali dates, saved cities. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Havashenas.class)
public class WeatherRulesTest extends AppTestBase {

    /**
     * Reads one field (hour or day) of an epoch-seconds time on Tehran's clock, the zone set for
     * the parser.
     */
    int field(String pattern, long epoch) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Tehran"));
        return Integer.parseInt(f.format(new Date(epoch * 1000)));
    }

    @Test
    public void parserReadsTheServersHoursAndDays() throws Exception {
        HttpHelper client = new HttpHelper(pref.getPreferenceString(ctx, "weather_data_url") + "cityid=8");
        client.execute(HttpHelper.HttpMethod.GET);
        String city = new JSONArray(client.getBody()).getString(0);
        pref.setCurrentTimezone(ctx, "Asia/Tehran");
        JSONArray hours = new JSONObject(city).getJSONObject("hourly").getJSONArray("data");
        JSONArray days = new JSONObject(city).getJSONObject("daily").getJSONArray("data");
        // Passing the hour of entry 3 makes the parser start there: twelve hours, entries 3 to 14.
        ArrayList<StringHolder> hourly = new WeatherJsonParser().parseHourlyForecasts(ctx, city, field("HH", hours.getJSONObject(3).getLong("time")));
        assertEquals(12, hourly.size());
        for (int i = 0; i < 12; i++) {
            JSONObject h = hours.getJSONObject(i + 3);
            // StringHolder order: first is the icon, second the temperature, third the time.
            assertEquals(h.getString("temperature") + " " + h.getString("icon") + " " + h.getString("time"),
                    hourly.get(i).second + " " + hourly.get(i).first + " " + hourly.get(i).third);
        }
        // Days start at the entry whose day of month matches, entry 1. Three values for each of
        // seven days give 21.
        ArrayList<String> daily = new WeatherJsonParser().parseDailyForecasts(ctx, city, field("dd", days.getJSONObject(1).getLong("time")));
        assertEquals(21, daily.size());
        for (int i = 0; i < 7; i++) {
            JSONObject d = days.getJSONObject(i + 1);
            assertEquals(d.getDouble("temperatureMax") + " " + d.getDouble("temperatureMin") + " " + d.getString("icon"),
                    daily.get(3 * i) + " " + daily.get(3 * i + 1) + " " + daily.get(3 * i + 2));
        }
        assertEquals(0, pref.getUpdateNeeded(ctx));
        // Unparseable data falls back to twelve default hours (32, clear-day) and raises the
        // update-needed flag.
        hourly = new WeatherJsonParser().parseHourlyForecasts(ctx, "{}", 1);
        assertEquals("32 clear-day 12", hourly.get(0).second + " " + hourly.get(0).first + " " + hourly.size());
        assertEquals(1, pref.getUpdateNeeded(ctx));
    }

    @Test
    public void unitsConvertWithTheStoredOffsets() {
        UnitConverter cnv = new UnitConverter();
        // Celsius is rounded: 0 °F is -17.78, giving -18. An empty string gives 0.
        assertEquals(10, cnv.fahrenheitToCelsius("50", ctx));
        assertEquals(-18, cnv.fahrenheitToCelsius("0", ctx));
        assertEquals(20, cnv.fahrenheitWithOffset("20.4", ctx));
        pref.savePreferenceInt(ctx, "to_celcius_added_value", 1);
        pref.savePreferenceInt(ctx, "to_fahrenheit_added_value", -1);
        // The stored offsets are added after conversion: 10 + 1 = 11, and round(20.4) - 1 = 19.
        assertEquals(11, cnv.fahrenheitToCelsius("50", ctx));
        assertEquals(19, cnv.fahrenheitWithOffset("20.4", ctx));
        assertEquals(0, cnv.fahrenheitToCelsius("", ctx));
        // Truncated before conversion: 10.9 becomes 10, then 16.09, then 16.
        assertEquals(16, cnv.mphToKmh("10.9"));
        assertEquals(0, cnv.mphToKmh(""));
    }

    @Test
    public void jalaliDatesOfKnownDays() {
        assertEquals("دوشنبه 23 آذر 1405", JalaliDate.getPersianWeekday("2026/12/14") + " " + JalaliDate.getPersianDay("2026/12/14")
                + " " + JalaliDate.getPersianMonth("2026/12/14") + " " + JalaliDate.getPersianYear("2026/12/14"));
        // Year boundary: 20 March 2025 is the last day of 1403, and the next day opens 1404.
        assertEquals("1403/12/30", JalaliDate.convertSlashDate("2025/03/20"));
        assertEquals("1404/01/01", JalaliDate.convertSlashDate("2025/03/21"));
        assertEquals("1379/12/10", JalaliDate.convertSlashDate("2001/02/28"));
    }

    @Test
    public void cityIsAddedOnceWithItsNameCut() {
        DatabaseHelper db = new DatabaseHelper();
        assertFalse(db.hasCity(ctx, "35.7and51.4"));
        // A second add with the same id is ignored; the first name stays.
        db.addCity(ctx, "35.7and51.4", "تهران، استان تهران، ایران");
        db.addCity(ctx, "35.7and51.4", "x");
        assertTrue(db.hasCity(ctx, "35.7and51.4"));
        // Names are cut to 17 characters plus "...".
        assertEquals("تهران، استان تهرا...", db.getCityName(ctx, "35.7and51.4"));
    }
}
