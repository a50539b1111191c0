/*
 * Plain field holder for a titled weather entry, with no behavior.
 */
package com.app.weatherclock;

public class WeatherEntry {
    public String title;
    public String subtitle;
    public String label;
    public String iconName;
    public String description;
}
