package com.app.weatherclock;

/**
 * A geocoded place: its name and coordinates.
 */
public class PlaceResult {
    public String name;
    public String lat;
    public String lng;

    public void setLocation(String name, String lat, String lng) {
        this.name = name;
        this.lat = lat;
        this.lng = lng;
    }

    public String getName() { return name; }
    /**
     * The primary id is the latitude and the secondary id is the longitude: the same values getLat
     * and getLng return.
     */
    public String getPrimaryId() { return lat; }
    public String getSecondaryId() { return lng; }
    public String getLat() { return lat; }
    public String getLng() { return lng; }
}
