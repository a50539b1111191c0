/*
 * Positive-button handler of the enable dialog built by RowClickListener; offline, nothing
 * happens. Online, it first checks Google Play Services: a user-fixable problem opens the
 * adapter's install dialog and an unfixable one shows a toast, both tracked without enabling
 * anything. Only on SUCCESS does it store the station, subscribe to the topic "airalert" plus the
 * station id, set the shared flag and icon to enabled, and track the event.
 */
package com.app.weatherclock;

import android.content.DialogInterface;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;

public class EnableAlertListener implements DialogInterface.OnClickListener {

	public final RowClickListener outer;

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		if (outer.airAdapter.connectivity.isOnline(outer.airAdapter.context)) {
			GoogleApiAvailability apiAvailability = GoogleApiAvailability
					.getInstance();
			int resultCode = apiAvailability
					.isGooglePlayServicesAvailable(outer.airAdapter.context
							.getApplicationContext());
			if (resultCode != ConnectionResult.SUCCESS) {
				if (apiAvailability.isUserResolvableError(resultCode)) {
					// Show dialog to resolve the error
					outer.airAdapter.showPlayServicesDialog();
					Havashenas.getInstance().trackEvent("Air_Activity",
							"Alert Error-Resolveable", "");
				} else {
					// there's no fixing this
					Toast.makeText(
							outer.airAdapter.context,
							"کاربر گرامی، دستگاه شما قابلیت دریافت هشدارها را ندارد!",
							Toast.LENGTH_LONG).show();
					Havashenas.getInstance().trackEvent("Air_Activity",
							"Alert Error-Not Resolveable", "");
				}
			} else {

				// The topic name must match the one DisableAlertListener unsubscribes from, or
				// disabling would leave the subscription active.
				outer.airAdapter.alertStore.addAirAlertStation(
						outer.airAdapter.context,
						outer.airAdapter.stations.get(outer.position).stationId);
				FirebaseMessaging messaging = FirebaseMessaging.getInstance();
				messaging
						.subscribeToTopic("airalert"
								+ outer.airAdapter.stations.get(outer.position).stationId);

				outer.enabled[0] = true;
				outer.icon.setImageResource(R.drawable.air_alert_enabled);
				Havashenas.getInstance().trackEvent("Air_Activity",
						"Alert Enabled", "");
			}
		}
	}

	public EnableAlertListener(RowClickListener outer) {
		this.outer = outer;
	}
}// EnableAlertListener
