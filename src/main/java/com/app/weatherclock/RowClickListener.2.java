package com.app.weatherclock;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Per-row click handler. It keeps the row's views so the animation end can update them.
 */
public class RowClickListener implements OnClickListener {
	
	 public final TextView nameText;
	 public final ImageView checkIcon;
	 public final View row;
	 public final CityListAdapter2 adapter;
	   
	 public RowClickListener(CityListAdapter2 adapter, TextView name, ImageView checkIcon, View row) {
	     this.nameText = name;
	     this.checkIcon = checkIcon;
	     this.row = row;
	     this.adapter = adapter;
	 }

	 @Override
	 public void onClick(View v) {
		 // Taps are ignored while ready is false. ClickAnimationListener clears it when the
		 // animation starts.
		 if(adapter.ready){
	    	 Animation rotation = AnimationUtils.loadAnimation(adapter.context, R.anim.click_animation);
	    	 Converter convert = new Converter();
	    	 if(CityActivity.messageHandler != null){
		    	 CityActivity.messageHandler.sendEmptyMessage(4);
	    	 }
	         // The listener must be attached before startAnimation so that its start callback
	         // clears ready.
	         rotation.setAnimationListener(new ClickAnimationListener(RowClickListener.this));
	         row.startAnimation(rotation);
		 }
	 }
	}
