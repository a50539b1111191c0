/*
 * Negative-button handler for the enable dialog; it only records the decline through trackEvent
 * and leaves the alert state unchanged.
 */
package com.app.weatherclock;

import android.content.DialogInterface;

public class NotInterestedListener implements DialogInterface.OnClickListener {
	public final RowClickListener outer;

	public NotInterestedListener(RowClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {

		Havashenas.getInstance().trackEvent("Air_Activity", "Alert Not Interested", "");
	
	}
}
