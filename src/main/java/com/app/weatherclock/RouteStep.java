package com.app.weatherclock;

/**
 * One point of a route with its weather; the first element holds the distance (title) and
 * duration (subtitle) of the whole route.
 */
public class RouteStep {
    public int id;
    /**
     * Every value, including coordinates and weather readings, is kept as text.
     */
    public String title, subtitle, endLat, endLng, pointTime, summary, icon, temperature, humidity, windSpeed;
    public boolean selected;
}
