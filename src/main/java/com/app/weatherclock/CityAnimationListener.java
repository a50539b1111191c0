/*
 * Finishes a tap on a notification row once its fade animation runs. When the animation starts,
 * the row is recoloured and given the visited icon, and the adapter stops taking taps. When it
 * ends, the notification is stored as visited and as current, taps are allowed again and
 * NotifContentActivity opens. All state is read through the CityClickListener passed to the
 * constructor.
 */
package com.app.weatherclock;

import android.content.Intent;
import android.graphics.Color;
import android.view.animation.Animation;

public class CityAnimationListener implements Animation.AnimationListener {

	public final CityClickListener clickListener;
	
	public CityAnimationListener(CityClickListener clickListener)
	{
		this.clickListener = clickListener;
	}
	public void onAnimationEnd(Animation animation) {
		
		// The id comes from the adapter's cities string at the clicked position. An entry that is
		// not an integer throws NumberFormatException here.
		clickListener.db.markNotifVisited(clickListener.adapter.context, 
										  Integer.parseInt(clickListener.adapter.cities.get(clickListener.position)));
		// Taps are re-enabled before the new activity starts, so the list accepts taps again when
		// the user comes back.
		clickListener.adapter.clickEnabled = true;
		clickListener.adapter.prefs.setCurrentNotif(clickListener.adapter.context, 
													Integer.parseInt(clickListener.adapter.cities.get(clickListener.position)));
		
		Intent notif = new Intent(clickListener.adapter.context, NotifContentActivity.class);
		clickListener.adapter.context.startActivity(notif);
		
	}

	public void onAnimationRepeat(Animation animation) {
		
	}

	public void onAnimationStart(Animation animation) {
		// This is the same colour and icon that CityListAdapter3 uses for visited rows, so the row
		// looks unchanged when the list is redrawn.
		clickListener.txtTitle.setTextColor(Color.parseColor("#86d4e0"));
		clickListener.imgIcon.setImageResource(R.drawable.contentvisited);
		clickListener.adapter.clickEnabled = false;
	}

}
