/*
 * Plain holder pairing a name string with a value string.
 */
package com.app.weatherclock;

public class NamePair {
    public String name;
    public String value;
}
