package com.app.weatherclock;

/**
 * One earthquake of the eq list.
 */
public class Earthquake {
    /**
     * Coordinates and dates are kept as strings; only magnitude and depth are numeric.
     */
    public String id, state, placeName, longitude, latitude, date, time, enDate, enDateTime, enEpoch;
    public double magnitude;
    public int depth;
}
