/*
 * Plain holder for one station's fields; aqi is kept as text and parsed by AirAlertAdapter.
 */
package com.app.weatherclock;

public class StationItem{
	public String stationId;
	public String stationName;
	public String aqi;
	public Boolean alertEnabled;
	public String province;
	public String region;
	public String district;
}
