/*
 * Mutable holder of three public strings, with no behavior.
 */
package com.app.weatherclock;

public class StringHolder {

    public String first;
    public String second;
    public String third;
}
