/*
 * Gets one device location and passes it to a caller-supplied LocationCallback2. requestLocation
 * registers the GPS and network listeners for whichever providers are enabled, then starts a
 * 20-second Timer. The first listener to receive a fix cancels the timer, reports the fix and
 * unregisters both listeners. If no fix arrives in time, TimeoutTask unregisters both listeners
 * and reports the newer last-known location, the only one found, or null. The provider flags,
 * locationManager, callback and timer are fields shared by these paths.
 */
package com.app.weatherclock;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.Timer;
import java.util.TimerTask;

public class LocationFinder {

	/**
	 * requestLocation sets these flags, and TimeoutTask reads them to decide which providers to
	 * ask for a last-known location.
	 */
	public boolean gpsEnabled = false;
	public boolean networkEnabled = false;
	/**
	 * It is created on the first requestLocation call and reused by later calls.
	 */
	public LocationManager locationManager;
	public LocationCallback2 callback;
	public Timer timeoutTimer;
	
	/**
	 * Callers subclass this. onLocationFound can receive null when the timeout path finds no
	 * last-known location.
	 */
	public abstract static class LocationCallback2 {
		
		public abstract void onLocationFound (Location loc);
	}
	
	public LocationListener gpsListener = new LocationListener() {
		
		public void onLocationChanged(Location location) {
			// The timer is cancelled first so TimeoutTask does not also report. Both listeners are
			// then removed so neither provider sends more updates.
			try {
				//stop the timeout timer
				timeoutTimer.cancel();
				callback.onLocationFound(location);
				locationManager.removeUpdates(this);
				locationManager.removeUpdates(networkListener);
			}catch (Exception e) {
				e.printStackTrace();
			}
			
		}

		public void onProviderDisabled(String provider) {
			
		}

		public void onProviderEnabled(String provider) {
			
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
			
		}
		
	};
	
	public LocationListener networkListener = new LocationListener() {
		
		public void onLocationChanged(Location location) {
			// This mirrors gpsListener with the providers swapped: whichever provider answers
			// first wins and stops the other.
			try {
				//stop the timeout timer
				timeoutTimer.cancel();
				callback.onLocationFound(location);
				locationManager.removeUpdates(this);
				locationManager.removeUpdates(gpsListener);
				
			}catch (Exception e) {
				e.printStackTrace();
			}
			
		}

		public void onProviderDisabled(String provider) {
			
		}

		
		public void onProviderEnabled(String provider) {
			
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
			
		}
		
	};
	
	/**
	 * Returns false when neither provider is enabled or when an exception during setup is logged.
	 * A failed provider check keeps that flag's previous value.
	 */
	public boolean requestLocation (Context context, LocationCallback2 callback2) {
	
		try {
			this.callback = callback2;
			if (locationManager == null)
				locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
			// Each provider check has its own try block, so an exception from the GPS check does
			// not skip the network check.
			try {
				gpsEnabled = locationManager.isProviderEnabled (LocationManager.GPS_PROVIDER);
				
			}catch(Exception e) {
				//ignore
			}
			try {
				networkEnabled = locationManager.isProviderEnabled (LocationManager.NETWORK_PROVIDER);
				
			}catch (Exception e) {
				//ignore
			}
			
			if(gpsEnabled || networkEnabled){
				if (gpsEnabled)
					locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 
						0, 0, gpsListener);
				if (networkEnabled)
					locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 
						0, 0, networkListener);
			
			//fall back to the last known location after a timeout
				timeoutTimer = new Timer();
				// 20000 ms is 20 seconds. Timer runs TimeoutTask on its own background thread, so
				// on this path the callback is called off the calling thread.
				timeoutTimer.schedule(new TimeoutTask(), 20000);
			}else{
				//no provider found
				return false;
			}
		}catch (Exception e) {
			e.printStackTrace();
			// Any listener already registered before the exception is removed, so it cannot report
			// after false has been returned.
			if (locationManager != null) {
				locationManager.removeUpdates(gpsListener);
				locationManager.removeUpdates(networkListener);
			}
			return false;
		}
		return true;
	}

	public class TimeoutTask extends TimerTask {
		
		@Override
		public void run() {
			// The listeners are removed before the fallback so that a late live fix is not
			// reported as well.
			locationManager.removeUpdates(gpsListener);
			locationManager.removeUpdates(networkListener);
			Location netLocation = null;
			Location gpsLocation = null;
			if (gpsEnabled)
				gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (networkEnabled)
				netLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			
			// getTime is in milliseconds, and a tie goes to the network fix. For example, GPS at
			// 1000 and network at 1000 reports the network fix.
			if (gpsLocation != null && netLocation != null) {
				//use the more recent fix
				if (gpsLocation.getTime() > netLocation.getTime()) {
					try {
						callback.onLocationFound(gpsLocation);
					}catch (Exception e) {
						e.printStackTrace();
					}
				}else {
					try {
						callback.onLocationFound(netLocation);
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
				return;
			}
			//only one fix is available
			if (gpsLocation != null) {
				//send back gps
				try {
					callback.onLocationFound(gpsLocation);
				}catch (Exception e) {
					e.printStackTrace();
				}
				return;
			}
			if (netLocation != null) {
				//send back net loc
				try {
					callback.onLocationFound(netLocation);
				}catch (Exception e) {
					e.printStackTrace();
				}
				return;
				
			}
			//send back null
			try {
				// A null location tells the caller that no live or last-known fix was found.
				callback.onLocationFound(null);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
