/*
 * Runs when the day 5 button's rotation ends and picks where the tap leads: a registration dialog,
 * a market dialog, or ProvinceActivity opened for a result, with that day's date info stored.
 */
package com.app.weatherclock;

import android.content.Intent;
import android.view.animation.Animation;

public class DayButton5AnimationListener implements Animation.AnimationListener {
	
	public final DayButton5ClickListener clickListener;

	

	public DayButton5AnimationListener(DayButton5ClickListener clickListener){
		this.clickListener =  clickListener;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		
		// Overwrites slot 0 of the array shared with the click listener, so the intent always
		// targets ProvinceActivity.
		clickListener.classes[0] = ProvinceActivity.class;
		if (!clickListener.activity.pref.getRegisterCode(clickListener.activity).equals("")){
			if (clickListener.activity.pref.getMarketState(clickListener.activity) == 1){
				try {
	
					clickListener.activity.pref.setOpenMode(clickListener.activity,3);
	
					Intent intent =  new Intent(clickListener.activity, clickListener.classes[0]);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
					clickListener.activity.startActivityForResult(intent, 0);
					// Reached only if nothing above threw; an exception is printed, leaves
					// dateinfo unchanged and shows no dialog.
					clickListener.activity.dateinfo = clickListener.activity.date_num_5+clickListener.activity.date_name_5;
	
				} catch (Exception e) {
					e.printStackTrace();
				}	
			}else{
			clickListener.activity.marketDialog();
			}
		}else{
		clickListener.activity.registerDialog();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	
}
