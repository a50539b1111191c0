/*
 * Builds one list row per stored city ID, showing the city name looked up through DatabaseHelper
 * in an asset font. Tapping a row highlights its arrow and plays a bounce animation. When the
 * animation ends, the row's ID is saved as the selected province and CityActivity starts. Clicks
 * stay blocked from the first tap until the static messageHandler receives a message with what
 * equal to 1.
 */
package com.app.weatherclock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class CityListAdapter extends ArrayAdapter<String> {
	public Context context;
	public int layoutResId;
	/**
	 * Each entry is an ID string that serves as the database lookup key and is later parsed as an
	 * integer.
	 */
	public ArrayList<String> cities = new ArrayList<String>();

	public AppPreferences cityPreferences = new AppPreferences();
	/**
	 * Shared by every row of this adapter, so one tap blocks taps on all rows until enableClicks
	 * runs.
	 */
	public boolean clickEnabled = true;
	/**
	 * Static, so each new adapter's initHandler replaces it, and a message re-enables only the
	 * most recently built adapter.
	 */
	public static Handler messageHandler;

	public CityListAdapter(Context context, int layoutResourceId,
			ArrayList<String> data) {
		super(context, layoutResourceId, data);
		this.context = context;
		this.layoutResId = layoutResourceId;
		this.cities = data;
		initHandler();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call because convertView is never reused.
		final View itemView = inflater.inflate(layoutResId, parent, false);

		final TextView textView = (TextView) itemView
				.findViewById(R.id.city_text_view);
		final ImageView imageView = (ImageView) itemView
				.findViewById(R.id.rightArrowImage);

		Typeface fontFace = Typeface.createFromAsset(context.getAssets(),
				"yekan.ttf");
		textView.setTypeface(fontFace);

		UnitConverter converter = new UnitConverter();
		DatabaseHelper dbHelper = new DatabaseHelper();

		// The tag is set only when a name is found, so a row whose lookup returns null keeps the
		// layout's text and has no tag.
		if (dbHelper.getCityName(context, cities.get(position)) != null) {
			textView.setText(dbHelper.getCityName(context, cities.get(position)));
			textView.setTag(cities.get(position));
		}
		
		itemView.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Ignore further clicks until the handler re-enables them
				if(clickEnabled){
					clickEnabled = false;
					final Animation myAnim = AnimationUtils.loadAnimation(
							context, R.anim.bounce);
					imageView.setImageResource(R.drawable.header_icon_highlighted);

					myAnim.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							// Any exception, such as a non-numeric ID, is printed and the activity
							// is not started.
							try {
								// The tag holds the ID string, so "12" becomes province 12.
								String cityID =  textView.getTag().toString();
								cityPreferences.setSelectedProvince(context, Integer.parseInt(cityID));
								Intent go = new Intent(context, CityActivity.class);
								context.startActivity(go);
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					});

					itemView.startAnimation(myAnim);
				}	
			}
			
		});

		return itemView;
	}
	
	public void enableClicks(){
		clickEnabled = true;
	}
	
	public final void initHandler() {
		messageHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// Messages with any other what value are ignored.
				if (msg.what == 1) {
					enableClicks();
				}
			}

		};
	}
	

}
