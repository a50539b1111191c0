/*
 * Positive-button handler of the disable dialog built by RowClickListener. When the device is
 * online, it removes the station from alertStore and unsubscribes from the Firebase topic made of
 * "airalert" plus the station id. It then clears the shared enabled flag and swaps the row icon,
 * so the next tap offers enabling. Offline, it does nothing.
 */
package com.app.weatherclock;

import android.content.DialogInterface;

import com.google.firebase.messaging.FirebaseMessaging;

public class DisableAlertListener implements DialogInterface.OnClickListener {
	public final RowClickListener outer;

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		if (outer.airAdapter.connectivity.isOnline(outer.airAdapter.context)) {
			outer.airAdapter.alertStore
					.removeAirAlertStation(
							outer.airAdapter.context,
							outer.airAdapter.stations.get(outer.position).stationId);
			FirebaseMessaging messaging = FirebaseMessaging.getInstance();
			messaging.unsubscribeFromTopic("airalert"
					+ outer.airAdapter.stations.get(outer.position).stationId);
			outer.enabled[0] = false;
			outer.icon.setImageResource(R.drawable.air_alert_disabled);

			Havashenas.getInstance().trackEvent("Air_Activity", "Alert Disabled", "");

		}
	}

	public DisableAlertListener(RowClickListener outer) {
		this.outer = outer;
	}
}// DisableAlertListener
