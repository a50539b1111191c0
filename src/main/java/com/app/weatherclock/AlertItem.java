/*
 * Row data for AlertAdapter; id also serves as the messaging topic.
 */
package com.app.weatherclock;

public class AlertItem {

    public String id;
    public String name;
    public int count;

}
