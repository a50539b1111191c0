/*
 * Reads JSON text into lists and strings for the app's screens: air-quality stations grouped by
 * province, earthquakes, store products, messages, route steps, and current, hourly and daily
 * weather. Results are appended to instance-level lists, and jsonText is reused as scratch space,
 * so one parser instance keeps whatever earlier calls added. WeatherRepository creates a new
 * parser for each request for this reason. The hourly and daily methods turn each entry's "time"
 * (seconds since the epoch) into an hour or day of month in the timezone from AppPreferences, and
 * use it to pick a starting entry. JSON errors are printed, and whatever was collected so far is
 * returned.
 */
package com.app.weatherclock;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherJsonParser {

    /**
     * Receives the max, min and icon strings appended per day by parseDailyForecasts. It is never
     * cleared, so repeated calls on one instance keep adding to it.
     */
    public ArrayList<String> dailyValues = new ArrayList<>();
    /**
     * Shared result of parseCurrentSummary, parseHourlyDetails and parseDailyDetails. Those
     * methods clear it before each write, so it holds only the last values set.
     */
    public ArrayList<String> hourlyValues = new ArrayList<>();
    /**
     * Gets one StringHolder per hour from parseHourlyForecasts: first is the icon, second the
     * temperature and third the time string.
     */
    public ArrayList<StringHolder> hourlyForecasts = new ArrayList<>();

    public ArrayList<String> extras = new ArrayList<>();
    /**
     * Top-level object keys collected by parseKeys, in the iteration order of the JSON object.
     */
    public ArrayList<String> keys = new ArrayList<>();
    /**
     * airReadings, earthquakes, stations and routeSteps are each filled only by their own parse
     * method and, like the other lists, are never cleared.
     */
    public ArrayList<StationItem> airReadings = new ArrayList<>();
    public ArrayList<Earthquake> earthquakes = new ArrayList<>();
    public ArrayList<WeatherEntry> stations = new ArrayList<>();
    public ArrayList<RouteStep> routeSteps = new ArrayList<>();


    /**
     * jsonText is reused by most methods for intermediate JSON text. parseCurrentValue and
     * parseMessageField return it, so a failed call returns whatever an earlier step left there.
     * timeText keeps the last raw time string read by the two detail methods.
     */
    public String jsonText, timeText;


    /**
     * Walks every top-level key, treating it as a province whose value is an array of station
     * objects, and appends one WeatherEntry per non-null element. The entry's fields hold other
     * data than their names suggest: title holds StationId, subtitle the Persian station name,
     * label the AQI, description the latitude and iconName the longitude. A missing field stops
     * parsing and keeps the stations added so far. Null text returns the list unchanged, which is
     * empty on a new parser.
     */
    public ArrayList<WeatherEntry> parseStations(Context context, String text) {



        if (text != null) {


            try {


                JSONObject jObject = new JSONObject(text);
                Iterator<String> keys = jObject.keys();

                if (keys != null) {


                    while (keys.hasNext()) {

                        String dynamicKey = keys.next();

                        // getString on an array value returns its JSON text, which is parsed again
                        // into a JSONArray. A value that is not an array raises JSONException and
                        // ends the walk.
                        String province = jObject.getString(dynamicKey);
                        JSONArray jArray = new JSONArray(province);


                        for (int i = 0; i < jArray.length(); i++) {
                            if (!jArray.isNull(i)) {
                                JSONObject jObj = jArray.getJSONObject(i);
                                WeatherEntry station = new WeatherEntry();



                                station.title = jObj.getString("StationId");
                                station.subtitle = jObj.getString("StationName_Fa");
                                station.label = jObj.getString("AQI");
                                station.description = jObj.getString("Latitude");
                                station.iconName = jObj.getString("Longitude");



                                stations.add(station);

                            }

                        }


                    }

                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        return stations;

    }


    /**
     * Appends each top-level key to the keys field: {"A":[],"B":[]} adds "A" and "B". Null or
     * invalid text leaves the list as it was.
     */
    public ArrayList<String> parseKeys(Context context, String text) {


        if (text != null) {


            try {


                JSONObject jObject = new JSONObject(text);
                Iterator<String> keys = jObject.keys();

                if (keys != null) {


                    while (keys.hasNext()) {

                        String dynamicKey = keys.next();


                        // "this." is required because the local iterator named keys hides the
                        // field inside the try block. The return below refers to the field again
                        // once the local is out of scope.
                        this.keys.add(dynamicKey);


                    }

                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        return keys;

    }


    /**
     * Parses only the array stored under the given province key into StationItem objects, and adds
     * nothing unless both text and province are non-null. Fields are mapped by order rather than
     * by meaning: region gets Date_Shamsi, district the latitude and province the longitude.
     * alertEnabled starts false for every reading.
     */
    public ArrayList<StationItem> parseAirReadings(Context context, String text, String province) {


        if (text != null && province != null) {


            try {


                JSONObject jObject = new JSONObject(text);

                String states = jObject.getString(province);

                JSONArray jArray = new JSONArray(states);


                for (int i = 0; i < jArray.length(); i++) {
                    if (!jArray.isNull(i)) {
                        JSONObject jObj = jArray.getJSONObject(i);
                        StationItem airReading = new StationItem();


                        airReading.stationId = jObj.getString("StationId");
                        airReading.stationName = jObj.getString("StationName_Fa");
                        airReading.aqi = jObj.getString("AQI");
                        airReading.alertEnabled = false;
                        airReading.region = jObj.getString("Date_Shamsi");
                        airReading.district = jObj.getString("Latitude");
                        airReading.province = jObj.getString("Longitude");


                        airReadings.add(airReading);

                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        return airReadings;

    }


    /**
     * Returns currently[value] as a string. On a JSON error it returns whatever jsonText last
     * held: the "currently" text if only the inner key was missing, or "null" from String.valueOf
     * on a fresh parser that has assigned nothing.
     */
    public String parseCurrentValue(Context context, String text, String value) {


        try {
            JSONObject json_data = new JSONObject(text);
            jsonText = json_data.getString("currently");
            json_data = new JSONObject(jsonText);
            jsonText = json_data.getString(value);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return String.valueOf(jsonText);
    }


    /**
     * Looks through the first 24 hourly entries for the one whose local hour equals the current
     * hour, and returns its temperature, windSpeed and humidity in that order. If that entry lacks
     * one of these fields, three "0" values are stored and the search goes on. If no hour matches,
     * the list stays as it was.
     */
    public ArrayList<String> parseCurrentSummary(Context context, String text) {
        String timeValueOfData = "";
        AppPreferences prefs = new AppPreferences();
        try {


            JSONObject json_data = new JSONObject(text);
            jsonText = json_data.getString("hourly");
            json_data = new JSONObject(jsonText);
            jsonText = json_data.getString("data");

            // The moment comes from a GMT calendar, but formatting it in the preference timezone
            // gives the local hour: 10:00 GMT formats as 14 in a zone four hours ahead.
            Calendar cal = java.util.Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            SimpleDateFormat dateFormatLocal = new SimpleDateFormat("HH");
            dateFormatLocal.setTimeZone(TimeZone.getTimeZone(prefs.getTimezoneId(context)));
            int currentHour = Integer.parseInt(dateFormatLocal.format(cal.getTime()));


            JSONArray jArray2 = new JSONArray(jsonText);


            for (int i = 0; i < 24; i++) {

                if (!jArray2.isNull(i)) {
                    jsonText = jArray2.getJSONObject(i).getString("time");
                } else {
                    // A null slot, including an index past the end of a short array, uses the
                    // fixed fallback time so the hour comparison below can still run.
                    jsonText = "1302413019000";
                }


                long shamsiDate = Long.parseLong(jsonText);

                // time is in seconds, and multiplying by 1000L in long arithmetic gives the
                // milliseconds Date expects. For example 3600 becomes 3,600,000, which formats as
                // hour 01 in GMT.
                Date dateInLocal = new Date(shamsiDate * 1000L);
                Calendar local = toCalendar(dateInLocal);
                timeValueOfData = dateFormatLocal.format(local.getTime());


                if (Integer.parseInt(timeValueOfData) == currentHour) {
                    if (!jArray2.isNull(i)) {
                        JSONObject json_data2 = jArray2.getJSONObject(i);
                        if (json_data2.has("temperature") && json_data2.has("windSpeed") && json_data2.has("humidity")) {
                            hourlyValues.clear();
                            hourlyValues.add(json_data2.getString("temperature"));
                            hourlyValues.add(json_data2.getString("windSpeed"));
                            hourlyValues.add(json_data2.getString("humidity"));
                            // The break keeps the first complete match, so later entries for the
                            // same hour are never read.
                            break;

                        } else {
                            hourlyValues.clear();
                            hourlyValues.add("0");
                            hourlyValues.add("0");
                            hourlyValues.add("0");
                        }

                    } else {
                        hourlyValues.clear();
                        hourlyValues.add("0");
                        hourlyValues.add("0");
                        hourlyValues.add("0");
                    }


                }


            }


        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return hourlyValues;
    }


    /**
     * Expects a top-level array and appends one Earthquake per non-null element. mag is read as a
     * double and dep as an int, so a dep that is not numeric raises JSONException and stops the
     * loop, keeping the entries added before it.
     */
    public ArrayList<Earthquake> parseEarthquakes(Context context, String text) {


        if (text != null) {


            try {


                JSONArray jArray = new JSONArray(text);


                for (int i = 0; i < jArray.length(); i++) {
                    if (!jArray.isNull(i)) {
                        JSONObject jObj = jArray.getJSONObject(i);
                        Earthquake eq = new Earthquake();

                        eq.id = jObj.getString("eq_id");
                        eq.state = jObj.getString("stateName");
                        eq.placeName = jObj.getString("locationName");
                        eq.magnitude = jObj.getDouble("mag");
                        eq.depth = jObj.getInt("dep");
                        eq.longitude = jObj.getString("lon");
                        eq.latitude = jObj.getString("lat");
                        eq.date = jObj.getString("date");
                        eq.time = jObj.getString("time");
                        eq.enDate = jObj.getString("en_date");
                        eq.enDateTime = jObj.getString("en_datetime");
                        eq.enEpoch = jObj.getString("en_epoch");


                        earthquakes.add(eq);

                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        return earthquakes;

    }


    /**
     * Builds a 12-hour forecast strip that starts at the first of entries 0 to 11 whose local hour
     * equals startHour. Missing entries or fields become placeholders: temperature "32", icon
     * "clear-day" and the fixed fallback time. The forecast fallback preference is set to 0 once
     * the 12 items are built. It is set to 1 when no starting entry was found, or when a JSON
     * error came before any placeholder was added; in that case 12 placeholder items are appended.
     */
    public ArrayList<StringHolder> parseHourlyForecasts(Context context, String text, int startHour) {

        AppPreferences prefs = new AppPreferences();

        JSONArray jArray2;


        // index of the entry matching startHour; -1 means the placeholder list is used
        int selectedStartHour = -1;
        String timeValueOfData = "";
        try {

            JSONObject json_data = new JSONObject(text);
            jsonText = json_data.getString("hourly");
            json_data = new JSONObject(jsonText);
            jsonText = json_data.getString("data");
            jArray2 = new JSONArray(jsonText);


            Calendar cal = java.util.Calendar.getInstance(TimeZone.getTimeZone("GMT"));

            SimpleDateFormat dateFormatLocal = new SimpleDateFormat("HH");
            dateFormatLocal.setTimeZone(TimeZone.getTimeZone(prefs.getTimezoneId(context)));


            // Only entries 0 to 11 are searched. If none of them formats to startHour,
            // selectedStartHour stays -1.
            for (int x = 0; x < 12; x++) {

                if (!jArray2.isNull(x)) {
                    jsonText = jArray2.getJSONObject(x).getString("time");
                } else {
                    jsonText = "1302413019000";
                }


                long shamsiDate = Long.parseLong(jsonText);

                Date dateInLocal = new Date(shamsiDate * 1000L);
                Calendar local = toCalendar(dateInLocal);
                timeValueOfData = dateFormatLocal.format(local.getTime());


                if (Integer.parseInt(timeValueOfData) == startHour) {
                    selectedStartHour = x;
                    break;
                }

            }


            if (selectedStartHour != -1) {
                // stays -1 unless a default entry was added before a parse error
                int done = -1;
                try {
                    // Reads entries selectedStartHour through selectedStartHour + 11. Indexes past
                    // the array's end count as null and give placeholders, so 12 items are added
                    // unless a JSON error interrupts the loop.
                    for (int i = selectedStartHour; i < (selectedStartHour + 12); i++) {
                        StringHolder item = new StringHolder();
                        if (!jArray2.isNull(i)) {
                            JSONObject json_data2 = jArray2.getJSONObject(i);
                            // An entry needs temperature, icon and a non-empty time; otherwise a
                            // placeholder item is added. If the time key is absent, getString
                            // throws JSONException here.
                            if (json_data2.has("temperature") && json_data2.has("icon") && !json_data2.getString("time").equals("")) {


                                if (json_data2.getString("temperature") != null && !json_data2.getString("temperature").equals("")) {
                                    item.second = json_data2.getString("temperature");
                                } else {
                                    item.second = "32";
                                }


                                if (json_data2.getString("icon") != null && !json_data2.getString("icon").equals("")) {
                                    item.first = json_data2.getString("icon");
                                } else {
                                    item.first = "clear-day";
                                }

                                if (json_data2.getString("time") != null && !json_data2.getString("time").equals("")) {
                                    item.third = json_data2.getString("time");
                                } else {
                                    item.third = "1302413019000";
                                }


                                hourlyForecasts.add(item);


                            } else {
                                item.second = "32";
                                item.first = "clear-day";
                                item.third = "1302413019000";
                                hourlyForecasts.add(item);
                                // Recording selectedStartHour in done means a later JSON error
                                // keeps the items added so far instead of switching to the
                                // placeholder list.
                                done = selectedStartHour;
                            }

                        } else {
                            item.second = "32";
                            item.first = "clear-day";
                            item.third = "1302413019000";
                            hourlyForecasts.add(item);
                            done = selectedStartHour;
                        }


                    }


                    prefs.setForecastFallback(context, 0);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    // If done is still -1, the placeholder block below runs and appends 12 items
                    // after any already added.
                    selectedStartHour = done;
                }
            }


        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        // Also reached when the outer parse fails, for example on text without an "hourly" key.
        if (selectedStartHour == -1) {
            prefs.setForecastFallback(context, 1);
            for (int i = 0; i < 12; i++) {
                StringHolder item = new StringHolder();
                item.second = "32";
                item.first = "clear-day";
                item.third = "1302413019000";
                hourlyForecasts.add(item);
            }


        }


        return hourlyForecasts;
    }


    /**
     * Follows the same scheme as parseHourlyForecasts, but matches the day of month over a 7-day
     * window and writes into dailyValues. For each day with temperatureMin, temperatureMax and
     * icon it appends max, min and icon as three strings. The start is the first of entries 0 to 6
     * whose local day of month equals startDay.
     */
    public ArrayList<String> parseDailyForecasts(Context context, String text, int startDay) {
        AppPreferences prefs = new AppPreferences();

        JSONArray jArray2;

        // index of the entry matching startDay; -1 means the placeholder list is used
        int selectedStartDay = -1;
        String timeValueOfData = "";


        try {

            JSONObject json_data = new JSONObject(text);
            jsonText = json_data.getString("daily");
            json_data = new JSONObject(jsonText);
            jsonText = json_data.getString("data");
            jArray2 = new JSONArray(jsonText);

            Calendar cal = java.util.Calendar.getInstance(TimeZone.getTimeZone("GMT"));


            // "dd" gives only the day of month, so a startDay of 5 matches the 5th of any month.
            SimpleDateFormat dateFormatLocal = new SimpleDateFormat("dd");
            dateFormatLocal.setTimeZone(TimeZone.getTimeZone(prefs.getTimezoneId(context)));


            for (int x = 0; x < 7; x++) {

                if (!jArray2.isNull(x)) {
                    jsonText = jArray2.getJSONObject(x).getString("time");
                } else {
                    jsonText = "1302413019000";
                }


                long shamsiDate = Long.parseLong(jsonText);

                Date dateInLocal = new Date(shamsiDate * 1000L);
                Calendar local = toCalendar(dateInLocal);
                timeValueOfData = dateFormatLocal.format(local.getTime());


                if (Integer.parseInt(timeValueOfData) == startDay) {
                    selectedStartDay = x;
                    break;
                }

            }


            if (selectedStartDay != -1) {
                // stays -1 unless a default entry was added before a parse error
                int done = -1;
                try {
                    for (int i = selectedStartDay; i < (selectedStartDay + 7); i++) {
                        if (!jArray2.isNull(i)) {
                            JSONObject json_data2 = jArray2.getJSONObject(i);
                            if (json_data2.has("temperatureMin") && json_data2.has("temperatureMax") && json_data2.has("icon")) {

                                if (json_data2.getString("temperatureMax") != null && !json_data2.getString("temperatureMax").equals("")) {
                                    // The value is re-formatted through Double, so "12" is stored
                                    // as "12.0" and "12.5" stays "12.5".
                                    dailyValues.add(String.valueOf(Double.parseDouble(json_data2.getString("temperatureMax"))));
                                } else {
                                    dailyValues.add("32");
                                }
                                if (json_data2.getString("temperatureMin") != null && !json_data2.getString("temperatureMin").equals("")) {
                                    dailyValues.add(String.valueOf(Double.parseDouble(json_data2.getString("temperatureMin"))));
                                } else {
                                    dailyValues.add("32");
                                }


                                if (json_data2.getString("icon") != null && !json_data2.getString("icon").equals("")) {
                                    dailyValues.add(json_data2.getString("icon"));
                                } else {
                                    dailyValues.add("clear");
                                }


                            } else {
                                dailyValues.add("32");
                                dailyValues.add("clear-day");
                                done = selectedStartDay;

                            }

                        } else {
                            dailyValues.add("32");
                            dailyValues.add("clear-day");
                            done = selectedStartDay;

                        }

                    }


                    prefs.setForecastFallback(context, 0);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    selectedStartDay = done;
                }
            }


        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        if (selectedStartDay == -1) {
            prefs.setForecastFallback(context, 1);
            // The placeholder list is 14 values alternating "32" and "clear-day", which makes 7
            // pairs starting with "32".
            for (int i = 0; i < 14; i++) {
                if (i % 2 == 0) {
                    dailyValues.add("32");

                } else {
                    dailyValues.add("clear-day");

                }
            }


        }


        return dailyValues;
    }


    /**
     * Finds the entry for the current local hour among the first 24, then scans up to 24 entries
     * from there for the one whose hour equals SelectedHour. It returns that entry's
     * precipProbability, windSpeed, humidity and icon. Every non-matching or unusable entry in the
     * scan resets the list to "0", "0", "0", "clear-day", so a scan without a match ends with
     * those placeholders. If the current hour is never found, the list stays as it was.
     */
    public ArrayList<String> parseHourlyDetails(Context context, String text, int SelectedHour) {
        AppPreferences prefs = new AppPreferences();
        JSONArray jArray2;
        String timeValueOfData = "";


        try {

            JSONObject json_data = new JSONObject(text);
            jsonText = json_data.getString("hourly");
            json_data = new JSONObject(jsonText);
            jsonText = json_data.getString("data");

            Calendar cal = java.util.Calendar.getInstance(TimeZone.getTimeZone("GMT"));


            // Changing the calendar's zone does not change the instant it holds. The hour comes
            // from the formatter's zone.
            cal.setTimeZone(TimeZone.getTimeZone(prefs.getTimezoneId(context)));
            SimpleDateFormat dateFormatLocal = new SimpleDateFormat("HH");
            dateFormatLocal.setTimeZone(TimeZone.getTimeZone(prefs.getTimezoneId(context)));
            int currentHour = Integer.parseInt(dateFormatLocal.format(cal.getTime()));


            jArray2 = new JSONArray(jsonText);


            hours:
            for (int i = 0; i < 24; i++) {
                if (!jArray2.isNull(i)) {
                    jsonText = jArray2.getJSONObject(i).getString("time");
                } else {
                    jsonText = "1302413019000";
                }


                long shamsiDate = Long.parseLong(jsonText);

                Date dateInLocal = new Date(shamsiDate * 1000L);
                Calendar local = toCalendar(dateInLocal);
                timeValueOfData = dateFormatLocal.format(local.getTime());


                if (Integer.parseInt(timeValueOfData) == currentHour) {
                    // Example: with the current hour 14 found at index 3 and SelectedHour 17, the
                    // scan reads from index 3 onward and stops at the first entry that formats as
                    // 17.
                    for (int x = i; x < (i + 24); x++) {
                        if (!jArray2.isNull(x)) {
                            JSONObject json_data2 = jArray2.getJSONObject(x);
                            if (json_data2.has("time")) {
                                long shamsiDate2 = Long.parseLong(timeText = json_data2.getString("time"));

                                Date dateInLocal2 = new Date(shamsiDate2 * 1000L);
                                Calendar local2 = toCalendar(dateInLocal2);
                                timeValueOfData = dateFormatLocal.format(local2.getTime());
                                if (Integer.parseInt(timeValueOfData) == SelectedHour) {
                                    hourlyValues.clear();
                                    hourlyValues.add(json_data2.getString("precipProbability"));
                                    hourlyValues.add(json_data2.getString("windSpeed"));
                                    hourlyValues.add(json_data2.getString("humidity"));
                                    hourlyValues.add(json_data2.getString("icon"));
                                    // The labeled break leaves both loops, so the first match is
                                    // kept.
                                    break hours;
                                } else {
                                    hourlyValues.clear();
                                    hourlyValues.add("0");
                                    hourlyValues.add("0");
                                    hourlyValues.add("0");
                                    hourlyValues.add("clear-day");
                                }


                            } else {
                                hourlyValues.clear();
                                hourlyValues.add("0");
                                hourlyValues.add("0");
                                hourlyValues.add("0");
                                hourlyValues.add("clear-day");
                            }

                        } else {
                            hourlyValues.clear();
                            hourlyValues.add("0");
                            hourlyValues.add("0");
                            hourlyValues.add("0");
                            hourlyValues.add("clear-day");
                        }

                    }

                }

            }


        } catch (JSONException ex) {
            ex.printStackTrace();
        }


        return hourlyValues;
    }


    /**
     * Works like parseHourlyDetails at day level. It finds today's day of month among the first 8
     * daily entries, scans up to 8 entries from there for SelectedDay, and returns the same four
     * values in hourlyValues with the same placeholder rules.
     */
    public ArrayList<String> parseDailyDetails(Context context, String text, int SelectedDay) {

        AppPreferences prefs = new AppPreferences();
        JSONArray jArray2;
        String timeValueOfData = "";


        try {

            JSONObject json_data = new JSONObject(text);
            jsonText = json_data.getString("daily");
            json_data = new JSONObject(jsonText);
            jsonText = json_data.getString("data");

            Calendar cal = java.util.Calendar.getInstance(TimeZone.getTimeZone("GMT"));


            SimpleDateFormat dateFormatLocal = new SimpleDateFormat("dd");
            dateFormatLocal.setTimeZone(TimeZone.getTimeZone(prefs.getTimezoneId(context)));

            // currentDay is today's day of month in the preference timezone. The calendar's own
            // GMT zone does not affect the formatted result.
            int currentDay = Integer.parseInt(dateFormatLocal.format(cal.getTime()));


            jArray2 = new JSONArray(jsonText);


            days:
            for (int i = 0; i < 8; i++) {
                if (!jArray2.isNull(i)) {
                    jsonText = jArray2.getJSONObject(i).getString("time");
                } else {
                    jsonText = "1302413019000";
                }


                long shamsiDate = Long.parseLong(jsonText);

                Date dateInLocal = new Date(shamsiDate * 1000L);
                Calendar local = toCalendar(dateInLocal);
                timeValueOfData = dateFormatLocal.format(local.getTime());


                if (Integer.parseInt(timeValueOfData) == currentDay) {
                    for (int x = i; x < (i + 8); x++) {
                        if (!jArray2.isNull(x)) {
                            JSONObject json_data2 = jArray2.getJSONObject(x);
                            if (json_data2.has("time")) {
                                long shamsiDate2 = Long.parseLong(timeText = json_data2.getString("time"));

                                Date dateInLocal2 = new Date(shamsiDate2 * 1000L);
                                Calendar local2 = toCalendar(dateInLocal2);
                                timeValueOfData = dateFormatLocal.format(local2.getTime());
                                if (Integer.parseInt(timeValueOfData) == SelectedDay) {
                                    hourlyValues.clear();
                                    hourlyValues.add(json_data2.getString("precipProbability"));
                                    hourlyValues.add(json_data2.getString("windSpeed"));
                                    hourlyValues.add(json_data2.getString("humidity"));
                                    hourlyValues.add(json_data2.getString("icon"));
                                    break days;
                                } else {
                                    hourlyValues.clear();
                                    hourlyValues.add("0");
                                    hourlyValues.add("0");
                                    hourlyValues.add("0");
                                    hourlyValues.add("clear-day");
                                }


                            } else {
                                hourlyValues.clear();
                                hourlyValues.add("0");
                                hourlyValues.add("0");
                                hourlyValues.add("0");
                                hourlyValues.add("clear-day");
                            }

                        } else {
                            hourlyValues.clear();
                            hourlyValues.add("0");
                            hourlyValues.add("0");
                            hourlyValues.add("0");
                            hourlyValues.add("clear-day");
                        }

                    }

                }

            }


        } catch (JSONException ex) {
            ex.printStackTrace();
        }


        return hourlyValues;
    }


    /**
     * Returns the number of top-level keys, for example 2 for {"a":1,"b":2}. Invalid JSON gives 0.
     */
    public int countEntries(Context context, String text) {
        int count = 0;

        try {
            JSONObject json_data = new JSONObject(text);
            count = json_data.length();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }


        return count;
    }

    /**
     * For value "expired", returns a one-item list holding that field. Any other value must name a
     * nested object, whose id, sku, title, desc, type, amount and price are returned in that
     * order. A missing inner field ends the list at the fields read so far, and a missing
     * top-level key gives an empty list.
     */
    public ArrayList<String> parseProduct(Context context, String text, String value) {

        ArrayList<String> data = new ArrayList<>();


        try {

            JSONObject json_data = new JSONObject(text);
            jsonText = json_data.getString(value);

            if (value.equals("expired")) {
                jsonText = json_data.getString("expired");
                data.add(jsonText);

            } else {
                json_data = new JSONObject(jsonText);
                jsonText = json_data.getString("id");
                data.add(jsonText);
                jsonText = json_data.getString("sku");
                data.add(jsonText);
                jsonText = json_data.getString("title");
                data.add(jsonText);
                jsonText = json_data.getString("desc");
                data.add(jsonText);
                jsonText = json_data.getString("type");
                data.add(jsonText);
                jsonText = json_data.getString("amount");
                data.add(jsonText);
                jsonText = json_data.getString("price");
                data.add(jsonText);

            }


        } catch (JSONException ex) {
            ex.printStackTrace();
        }


        return data;
    }


    /**
     * Returns one field of a message object by name; "content" is read from the JSON key
     * "description". An unknown name or a JSON error leaves jsonText unchanged, so the result is
     * the previous value, or "null" on a fresh parser.
     */
    public String parseMessageField(Context context, String text, String field) {

        try {

            JSONObject json_data = new JSONObject(text);
            if (field.equals("id")) {
                jsonText = json_data.getString("id");
            }
            if (field.equals("type")) {
                jsonText = json_data.getString("type");
            }
            if (field.equals("title")) {
                jsonText = json_data.getString("title");
            }
            if (field.equals("content")) {
                jsonText = json_data.getString("description");
            }
            if (field.equals("maxver")) {
                jsonText = json_data.getString("maxver");
            }
            if (field.equals("minver")) {
                jsonText = json_data.getString("minver");
            }


        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return String.valueOf(jsonText);
    }

    /**
     * Reads the route_data array. Element 0 is a summary: its distance_text and duration_text
     * become the title and subtitle of the first RouteStep. Each later element becomes a step with
     * its id, name, times, end coordinates and the fields of its nested weather_data object. A
     * null element makes the method return null even if steps were already added, and a JSON error
     * returns the steps read so far.
     */
    public ArrayList<RouteStep> parseRoute(Context context, String text) {
        try {
            JSONObject json_data = new JSONObject(text);

            jsonText = json_data.getString("route_data");
            JSONArray jArray = new JSONArray(jsonText);

            for (int i = 0; i < jArray.length(); i++) {

                if (!jArray.isNull(i)) {

                    if (i == 0) {

                        JSONObject jObj = jArray.getJSONObject(i);

                        RouteStep meta = new RouteStep();
                        meta.title = jObj.get("distance_text").toString();
                        meta.subtitle = jObj.get("duration_text").toString();

                        routeSteps.add(meta);


                    } else {


                        JSONObject jObj = jArray.getJSONObject(i);
                        RouteStep step = new RouteStep();

                        step.id = Integer.parseInt(jObj.get("id").toString());
                        step.title = jObj.get("fa_name").toString();
                        step.subtitle = jObj.get("wrt_initial_time_fa").toString();
                        step.endLat = jObj.get("end_lat").toString();
                        step.endLng = jObj.get("end_lng").toString();
                        step.pointTime = jObj.get("point_human_time").toString();
                        step.selected = false;
                        step.summary = jObj.getJSONObject("weather_data").get("w_summary_fa").toString();
                        step.icon = jObj.getJSONObject("weather_data").get("w_icon").toString();
                        step.temperature = jObj.getJSONObject("weather_data").get("w_temperature").toString();
                        step.humidity = jObj.getJSONObject("weather_data").get("w_humidity").toString();
                        step.windSpeed = jObj.getJSONObject("weather_data").get("w_windSpeed").toString();


                        routeSteps.add(step);


                    }


                } else {

                    return null;


                }


            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }


        return routeSteps;
    }

    /**
     * Loads the stored weather JSON for the location through DatabaseHelper and returns its
     * timezone field. When nothing is stored it returns null, and any exception is caught and
     * printed.
     */
    public String getTimezone(Context context, String location_id) {
        String timezone = null;

        try {

            DatabaseHelper db = new DatabaseHelper();
            timezone = db.getCityWeather(context, location_id);
            if (timezone != null) {
                JSONObject jObj = new JSONObject(timezone);
                timezone = jObj.getString("timezone");
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return timezone;
    }


    //Convert Java Date to Calendar
    public static Calendar toCalendar(Date date) {
        // Uses the default timezone. The callers format through their own SimpleDateFormat zone,
        // so this zone does not change the hours or days they get.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }


}
