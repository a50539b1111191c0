/*
 * Finishes a tap on a place row once its fade animation ends, acting on the cityAdd mode stored in
 * AppPreferences. In mode 0, when online and the place is not already saved, it saves the place,
 * schedules its notification and tells NatCityActivity. Mode 1 stores the place as the
 * time-machine city and notifies TimeMachineActivity and NatCityActivity. Mode 3 stores it as the
 * offline city, notifies OfflineActivity and finishes the host activity. Mode 2 stores it as the
 * market city and, when MarketActivity's handler exists, notifies it and finishes. Modes 1, 2 and
 * 3 reset cityAdd to 0 first.
 */
package com.app.weatherclock;

import android.app.Activity;
import android.os.Handler;
import android.view.animation.Animation;
import android.widget.Toast;

public class RecordAnimationListener implements Animation.AnimationListener {

	public final RecordClickListener clickListener;
	
	public RecordAnimationListener(RecordClickListener clickListener)
	{
		this.clickListener = clickListener;
		
	}
	public void onAnimationEnd(Animation animation) {
		// The tag is the "primary and secondary" id string built by RecordListAdapter and serves
		// as the location key.
		final String tag = clickListener.tag;
		
		//******check to see where this click event originated from*******
		if (clickListener.adapter.prefs.getCityAdd(clickListener.adapter.context) == 0)
		{
			//******Click event originated from Notification City Addition*******
			boolean online = clickListener.adapter.prefs.isOnline(clickListener.adapter.context);
			if (online == true)
			{
				
			
					DatabaseHelper db = new DatabaseHelper();
					// selected is an array shared with RecordClickListener, so the result of this
					// check is visible to it.
					clickListener.selected[0] = db.hasLocation(clickListener.adapter.context, tag);
					
					//if this location does not already exist in the list
					if (clickListener.selected[0] == false)
					{
						
						
							try
							{
								
							
								clickListener.imgIcon.setImageResource(R.drawable.fav);
								// The icon changes to fav before the database write; addCity and
								// scheduleNotification both run inside the try, so an exception
								// from either is only printed.
								db.addCity(clickListener.adapter.context, clickListener.tag, clickListener.name);
								
								//add notifications
								WeatherRepository ch = new WeatherRepository();
							
								ch.scheduleNotification(clickListener.adapter.context, clickListener.tag, 1);
									
								// The activity handlers are static fields and are null when no
								// such activity has set one, hence each null check. Message 2 here
								// and 5 below tell NatCityActivity whether the place was added or
								// was already listed.
								Handler mHandler = NatCityActivity.mHandler;
								if (mHandler != null) {
									mHandler.sendEmptyMessage(2);
								}
							}catch (Exception e)
							{
								e.printStackTrace();
							}
							
							
							
					}else
					{
						//***location already in list
						Handler mHandler = NatCityActivity.mHandler;
						if (mHandler != null) {
							mHandler.sendEmptyMessage(5);
						}
						
						clickListener.adapter.clickEnabled = true;
						
					}
				}else
				{
					//*****Internet connection not found
					Toast.makeText(clickListener.adapter.context, "ارتباط اینترنتی یافت نشد",Toast.LENGTH_LONG).show();
					clickListener.adapter.clickEnabled = true;
				}
		}else if (clickListener.adapter.prefs.getCityAdd(clickListener.adapter.context) == 1)
		{
			//****Click event originated from Time Machine Menu******
			clickListener.adapter.prefs.setCityAdd (clickListener.adapter.context, 0);
			clickListener.adapter.prefs.setTimeCity(clickListener.adapter.context, tag);
			
			clickListener.adapter.prefs.setTimeCityName(clickListener.adapter.context, clickListener.name);
    		
			Handler mHandler = TimeMachineActivity.mHandler;
			if (mHandler != null) {
				try {
					mHandler.sendEmptyMessage(1);
				}catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			
			//notify nat city activity
			mHandler = NatCityActivity.mHandler;
			if (mHandler != null) {
				try {
					mHandler.sendEmptyMessage(6);
				}catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}else if (clickListener.adapter.prefs.getCityAdd(clickListener.adapter.context) == 3)
		{
			try
			{
				//***************Click event originated from Offline Weather Search
			clickListener.adapter.prefs.setCityAdd(clickListener.adapter.context, 0);
			clickListener.adapter.prefs.setOfflineCity(clickListener.adapter.context, tag);
		
			Handler offHandler = OfflineActivity.mHandler;
			if (offHandler != null) {
				offHandler.sendEmptyMessage(1);
			}
			
			
			// The adapter's context must be an Activity; a ClassCastException is caught and
			// printed like any other error in this block.
			Activity a = (Activity) clickListener.adapter.context;
			a.finish();
			}catch (Exception e)
			{
				e.printStackTrace();
			}
			
		}else if (clickListener.adapter.prefs.getCityAdd(clickListener.adapter.context) == 2)
		{
			
			try
			{
			clickListener.adapter.prefs.setCityAdd(clickListener.adapter.context, 0);
			clickListener.adapter.prefs.setMarketCity(clickListener.adapter.context, tag);
			Handler mHandler = MarketActivity.mHandler;
			// The activity finishes only when MarketActivity's handler exists.
			if (mHandler != null) {
				mHandler.sendEmptyMessage(6);
				//finish activity
			
				Activity a = (Activity) clickListener.adapter.context;
				a.finish();
			}
			}catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public void onAnimationRepeat(Animation animation) {
		
	}
	
	public void onAnimationStart(Animation animation) {
		
	}

}
