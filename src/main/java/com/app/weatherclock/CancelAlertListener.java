/*
 * Negative-button handler for the disable dialog; it does nothing, so the dialog just closes and
 * the alert stays on.
 */
package com.app.weatherclock;

import android.content.DialogInterface;

public class CancelAlertListener implements DialogInterface.OnClickListener {
	public final RowClickListener outer;

	public CancelAlertListener(RowClickListener RowClickListener) {
		this.outer = RowClickListener;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {

	}
}
