/*
 * Loads a city's stored weather JSON through DatabaseHelper and hands it to a new
 * WeatherJsonParser for each request, so the parser's lists never carry over between calls. Each
 * weather getter returns null when no JSON is stored for the city. Database reads in
 * loadWeatherJson are serialized by a lock shared by all instances, while the result field belongs
 * to each instance and is overwritten by every load.
 */
package com.app.weatherclock;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class WeatherRepository {


    /**
     * The lock is static, so every repository instance waits on the same one. It is created
     * non-fair, so waiting threads are not guaranteed to get it in arrival order.
     */
    public static Lock lock = new ReentrantLock(false);
    public String result;
    public ArrayList<String> history = new ArrayList<>();
    public ArrayList<String> cities = new ArrayList<>();


    public String loadWeatherJson(Context context, String seletectedCity) {

        lock.lock();

        try {
            DatabaseHelper db = new DatabaseHelper();
            result = db.getCityWeather(context, seletectedCity);
        } finally {
            lock.unlock();
        }
        return result;
    }


    public ArrayList<String> getCurrentSummary(Context context, String seletectedCity) {
        // The JSON is loaded under the lock, but parsing happens after it is released, so parsing
        // does not hold up other loads.
        result = loadWeatherJson(context, seletectedCity);
        if (result != null) {
            WeatherJsonParser parser = new WeatherJsonParser();
            return parser.parseCurrentSummary(context, result);
        } else {
            return null;
        }
    }


    public ArrayList<StringHolder> getHourlyForecasts(Context context, String seletectedCity, int startHour) {
        result = loadWeatherJson(context, seletectedCity);
        if (result != null) {
            WeatherJsonParser parser = new WeatherJsonParser();
            return parser.parseHourlyForecasts(context, result, startHour);
        } else {
            return null;
        }

    }


    public ArrayList<String> getDailySummary(Context context, String seletectedCity, int startDay) {


        result = loadWeatherJson(context, seletectedCity);
        if (result != null) {
            WeatherJsonParser parser = new WeatherJsonParser();
            return parser.parseDailyForecasts(context, result, startDay);
        } else {
            return null;
        }
    }


    public ArrayList<String> getHourlyDetails(Context context, String seletectedCity, int SelectedHour) {
        result = loadWeatherJson(context, seletectedCity);
        if (result != null) {
            WeatherJsonParser parser = new WeatherJsonParser();
            return parser.parseHourlyDetails(context, result, SelectedHour);
        } else {
            return null;
        }
    }


    public ArrayList<String> getSavedCities(Context context) {
        DatabaseHelper db = new DatabaseHelper();
        // Replaces the cities field with the list read from the database rather than adding to it.
        cities = db.getLocationIds(context);
        return cities;
    }


    public ArrayList<String> getDailyDetails(Context context, String seletectedCity, int SelectedDay) {
        result = loadWeatherJson(context, seletectedCity);
        if (result != null) {
            WeatherJsonParser parser = new WeatherJsonParser();
            return parser.parseDailyDetails(context, result, SelectedDay);
        } else {
            return null;
        }
    }


    public void scheduleNotification(Context context, String seletectedCity, int selectedLocationIndex) {
        // Passes the city and index to WeatherManager.addCity; no weather JSON is read here.
        WeatherManager wm = new WeatherManager();
        wm.addCity(context, seletectedCity, selectedLocationIndex);

    }
}
