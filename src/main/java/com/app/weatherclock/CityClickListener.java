/*
 * Handles a tap on one row of CityListAdapter3. It holds the row's views, database helper and
 * position so that CityAnimationListener can read them. While the adapter accepts taps, a tap
 * starts the alpha animation on the row, and the animation listener does the actual work.
 */
package com.app.weatherclock;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

public class CityClickListener implements View.OnClickListener {

	public final CityListAdapter3 adapter;
	public final TextView txtTitle;
	public final ImageView imgIcon;
	public final DatabaseHelper db;
	public final int position;
	public final View row;
	
	
	public CityClickListener (CityListAdapter3 adapter, TextView txtTitle, ImageView imgIcon, 
			DatabaseHelper db, int position, View row)
	{
		this.adapter = adapter;
		this.txtTitle = txtTitle;
		this.imgIcon = imgIcon;
		this.db = db;
		this.position = position;
		this.row = row;
		
	}
	
	public void onClick(View v) {
		// Taps are dropped while clickEnabled is false; CityAnimationListener clears it when the
		// animation starts and sets it again when the animation ends.
		if (adapter.clickEnabled)
		{
			
			Animation anim = AnimationUtils.loadAnimation (adapter.context, R.anim.alpha);
			UnitConverter digits = new UnitConverter();
			// The listener gets this object rather than copies of its fields, and reads adapter,
			// position and views from it when the animation starts and ends.
			anim.setAnimationListener(new CityAnimationListener(this));
			row.startAnimation(anim);
		
		}
	}

}
