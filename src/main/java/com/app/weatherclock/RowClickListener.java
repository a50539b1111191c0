/*
 * Handles row taps for two adapters, chosen by which constructor built it. Built with an
 * AirAlertAdapter, it reads the shared enabled flag and shows a confirm dialog. When the alert is
 * off, the buttons are EnableAlertListener and NotInterestedListener; when it is on, they are
 * DisableAlertListener and CancelAlertListener. Those listeners reach back through the public
 * fields to the adapter, position, flag and icon. Built with a CityListAdapter2, airAdapter stays
 * null and a tap plays a click animation and messages CityActivity instead.
 */
package com.app.weatherclock;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public class RowClickListener implements View.OnClickListener {

	/**
	 * airAdapter, enabled, position and icon are set only by the four-argument constructor;
	 * nameText, checkIcon, row and adapter are set only by the other.
	 */
	public AirAlertAdapter airAdapter;
	public Boolean[] enabled;
	public int position;
	public ImageView icon;
	public TextView nameText;
	public ImageView checkIcon;
	public View row;
	public CityListAdapter2 adapter;

	public RowClickListener(CityListAdapter2 adapter, TextView name, ImageView checkIcon, View row) {
		this.nameText = name;
		this.checkIcon = checkIcon;
		this.row = row;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View arg0) {
		// A null airAdapter marks the city-list mode; the early return keeps that path away from
		// the alert dialogs, which dereference airAdapter and enabled.
		if (airAdapter == null) {
			// Taps are ignored while adapter.ready is false. Message 4 goes to CityActivity only
			// if its handler exists, and ClickAnimationListener receives this listener for the
			// animation's events.
			if (adapter.ready) {
				Animation rotation = AnimationUtils.loadAnimation(adapter.context, R.anim.click_animation);
				if (CityActivity.messageHandler != null) {
					CityActivity.messageHandler.sendEmptyMessage(4);
				}
				rotation.setAnimationListener(new ClickAnimationListener(RowClickListener.this));
				row.startAnimation(rotation);
			}
			return;
		}
		Havashenas.runningCounter = 0;
		Havashenas.getInstance().trackEvent("Air_Activity", "Row Clicked", "");
		// enabled[0] is the array filled by getView and updated by the dialog listeners, so a
		// second tap after enabling shows the disable dialog.
		if (enabled[0] == false) {

			AlertDialog alertDialog = new AlertDialog.Builder(airAdapter.context)
					.create();
			// Setting Dialog Message
			alertDialog
					.setMessage("آیا می\u200cخواهید در زمان آلودگی هوای این ایستگاه به صورت ناتیفیکیشن هشدار دریافت کنید؟ این قابلیت رایگان است.");
			alertDialog.setIcon(android.R.drawable.ic_menu_info_details);
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, " بله می\u200cخوام ",
					new EnableAlertListener(this));
			alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, " بی\u200cخیال ",
					new NotInterestedListener(this));
			// Styling runs after show() because the message and button views exist only then.
			alertDialog.show();

			Typeface myTypeface = Typeface.createFromAsset(
					airAdapter.context.getAssets(), "yekan.ttf");

			TextView messageView = (TextView) alertDialog
					.findViewById(android.R.id.message);
			TextView btn1 = (TextView) alertDialog
					.findViewById(android.R.id.button1);
			TextView btn2 = (TextView) alertDialog
					.findViewById(android.R.id.button2);

			if (messageView != null && btn1 != null && btn2 != null) {
				messageView.setTypeface(myTypeface);
				btn1.setTypeface(myTypeface);
				btn2.setTypeface(myTypeface);

				messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
				messageView.setTextColor(Color.parseColor("#565656"));
				btn1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				btn2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			}
		} else {
			AlertDialog alertDialog = new AlertDialog.Builder(airAdapter.context)
					.create();
			// Setting Dialog Message
			alertDialog.setMessage("آیا می\u200cخواهید دریافت هشدار آلودگی را غیر فعال کنید؟");
			alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, " حذف کن ",
					new DisableAlertListener(this));
			alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, " بی\u200cخیال ",
					new CancelAlertListener(this));
			alertDialog.show();

			Typeface myTypeface = Typeface.createFromAsset(
					airAdapter.context.getAssets(), "yekan.ttf");

			TextView messageView = (TextView) alertDialog
					.findViewById(android.R.id.message);
			TextView btn1 = (TextView) alertDialog
					.findViewById(android.R.id.button1);
			TextView btn2 = (TextView) alertDialog
					.findViewById(android.R.id.button2);

			if (messageView != null && btn1 != null && btn2 != null) {
				messageView.setTypeface(myTypeface);
				btn1.setTypeface(myTypeface);
				btn2.setTypeface(myTypeface);

				messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
				messageView.setTextColor(Color.parseColor("#565656"));
				btn1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				btn2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			}
		}
	}

	public RowClickListener(AirAlertAdapter adapter, Boolean[] alertEnabled,
			int position, ImageView icon) {
		this.airAdapter = adapter;
		this.enabled = alertEnabled;
		this.position = position;
		this.icon = icon;
	}
}// RowClickListener
