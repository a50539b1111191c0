/*
 * Binds StationItem records to list rows showing a station's name, AQI and a band label, and
 * starts the flow for turning a per-station pollution alert on or off. getView reads the stored
 * alert state from alertStore, sets the status icon, and passes a one-element Boolean array, the
 * position and the icon to a RowClickListener. That listener's dialog handlers later update the
 * same array and icon. colorForAqi and labelForAqi use the same band edges, and a static Handler
 * created in the constructor calls markReady on message 1.
 */
package com.app.weatherclock;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

public class AirAlertAdapter extends ArrayAdapter<StationItem> {
	public Context context;
	public int layoutResourceId;
	public ArrayList<StationItem> stations;
	public boolean ready = true;
	/**
	 * Static, so each new adapter replaces it and message 1 only reaches the latest adapter's
	 * markReady.
	 */
	public static Handler refreshHandler;
	public ArrayList<String> alertIds = new ArrayList<String>();
	public AppPreferences connectivity = new AppPreferences();
	/**
	 * Stores which station ids have alerts on; it is read in getView and changed by the enable and
	 * disable listeners.
	 */
	public DatabaseHelper alertStore = new DatabaseHelper();

	public AirAlertAdapter(final Context context, int layoutResourceId,
			ArrayList<StationItem> stations) {
		super(context, layoutResourceId, stations);
		new ArrayList<>();
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.stations = stations;

		// The no-argument Handler binds to the calling thread's Looper, so the adapter must be
		// built on a thread that has one, such as the main thread.
		initHandler();
	}

	/**
	 * Called by EnableAlertListener when the user can fix Play Services. The install button tries
	 * the market: scheme first and falls back to the https store page when no app handles that
	 * scheme.
	 */
	public void showPlayServicesDialog() {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		// Setting Dialog Message
		alertDialog
				.setMessage("خطا: کاربر گرامی، به نظر می\u200cرسد سرویس گوگل پلی یا همان Google Play Services در گوشی شما به\u200cروز نیست یا نصب نشده است. برای استفاده بهتر از هواشناس لطفا آخرین نسخه را از بازار یا گوگل پلی دانلود نموده و سپس در بخش حسابهای اندروید، وارد حساب گوگل خود شوید.");
		alertDialog.setIcon(android.R.drawable.ic_menu_info_details);
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, " نصب کن ",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						try {
							context.startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("market://details?id="
											+ "com.google.android.gms")));
						} catch (ActivityNotFoundException anfe) {
							context.startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/details?id="
											+ "com.google.android.gms")));
						}
					}
				});

		alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, " بی\u200cخیال ",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});

		// Styling follows show() since the message and button views exist only after that; if any
		// of the three is missing, none is styled.
		alertDialog.show();
		Typeface myTypeface = Typeface.createFromAsset(context.getAssets(),
				"yekan.ttf");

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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// convertView is ignored, so every call inflates a fresh row with its own listener and
		// flag array.
		View row = inflater.inflate(layoutResourceId, parent, false);

		// One-element array so listeners created later can flip the state, and the same row's
		// listener sees the change.
		final Boolean alertEnabled[] = { false };

		TextView stationName = (TextView) row
				.findViewById(R.id.textView_stationName);
		TextView stationPollutionText = (TextView) row
				.findViewById(R.id.textView_stationPollutionText);
		TextView stationPollutionValue = (TextView) row
				.findViewById(R.id.textView_stationPollutionValue);
		ImageView stationStatusIcon = (ImageView) row
				.findViewById(R.id.imageView_stationStatus);

		Typeface myTypeface = Typeface.createFromAsset(context.getAssets(),
				"yekan.ttf");
		stationName.setTypeface(myTypeface);
		stationPollutionText.setTypeface(myTypeface);
		stationPollutionValue.setTypeface(myTypeface);

		// aqi is a String, and Integer.valueOf throws NumberFormatException on non-numeric text.
		// For "120", both calls land in the 101–150 band.
		String color = colorForAqi(Integer
				.valueOf(stations.get(position).aqi));
		String pText = labelForAqi(Integer
				.valueOf(stations.get(position).aqi));

		stationName.setTag(stations.get(position).stationId);
		stationName.setText(stations.get(position).stationName);
		stationPollutionText.setText(pText);
		stationPollutionValue.setText(stations.get(position).aqi);

		stationPollutionText.setTextColor(Color.parseColor(color));
		stationPollutionValue.setTextColor(Color.parseColor(color));

		alertEnabled[0] = alertStore.hasAirAlertStation(context, stations
				.get(position).stationId);
		if (alertEnabled[0]) {
			stationStatusIcon.setImageResource(R.drawable.air_alert_enabled);
		} else {
			stationStatusIcon.setImageResource(R.drawable.air_alert_disabled);
		}

		row.setOnClickListener(new RowClickListener(this, alertEnabled, position,
				stationStatusIcon));
		return row;
	}

	public void markReady() {
		ready = true;
	}

	/**
	 * Bands have inclusive upper edges: 1–50, 51–100, 101–150, 151–200, 201–250 and above 250. So
	 * 50 stays in the first band, 51 moves up, and 0 or less falls through to the fallback.
	 */
	public String colorForAqi(int aqiValue) {
		if (aqiValue > 0 && aqiValue <= 50) {
			return "#019c50";
		}
		if (aqiValue > 50 && aqiValue <= 100) {
			return "#e2b901";
		}
		if (aqiValue > 100 && aqiValue <= 150) {
			return "#f19113";
		}
		if (aqiValue > 150 && aqiValue <= 200) {
			return "#d84132";
		}
		if (aqiValue > 200 && aqiValue <= 250) {
			return "#6638ff";
		}
		if (aqiValue > 250) {
			return "#750000";
		}
		return "#1bb1c6";
	}

	public String labelForAqi(int aqiValue) {
		if (aqiValue > 0 && aqiValue <= 50) {
			return "پاک";
		}
		if (aqiValue > 50 && aqiValue <= 100) {
			return "سالم";
		}
		if (aqiValue > 100 && aqiValue <= 150) {
			return "تقریبا سالم";
		}
		if (aqiValue > 150 && aqiValue <= 200) {
			return "ناسالم";
		}
		if (aqiValue > 200 && aqiValue <= 250) {
			return "بسیار ناسالم";
		}
		if (aqiValue > 250) {
			return "خطرناک";
		}
		return "نامشخص";
	}

	/**
	 * Other message codes are ignored.
	 */
	public final void initHandler() {
		refreshHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					markReady();
					break;
				}
			}
		};
	}

}
