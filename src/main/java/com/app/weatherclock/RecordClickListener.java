/*
 * Handles a tap on one row of RecordListAdapter and holds that row's icon, id tag, name and view.
 * While the adapter accepts taps, a tap clears clickEnabled, shows the checked icon and starts the
 * alpha animation. The RecordAnimationListener attached to that animation then completes the
 * selection.
 */
package com.app.weatherclock;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class RecordClickListener implements View.OnClickListener {

	public final RecordListAdapter adapter;
	public final ImageView imgIcon;
	public final String tag;
	public final boolean[] selected;
	public final String name;
	public final View row;
	
	public RecordClickListener (RecordListAdapter adapter, ImageView imgIcon, 
			String tag, boolean[] selected, String name, View row)
	{
		this.adapter = adapter;
		this.imgIcon = imgIcon;
		this.tag = tag;
		this.selected = selected;
		this.name = name;
		this.row = row;
	}
	
	public void onClick(View v) {
		if (adapter.clickEnabled)
		{
			// The flag is cleared before the animation starts, so taps made during the fade are
			// dropped.
			adapter.clickEnabled = false;
			Animation anim = AnimationUtils.loadAnimation (adapter.context, R.anim.alpha);
			
			imgIcon.setImageResource(R.drawable.checked);
			
			// The animation listener reads adapter, tag, name and selected from this object when
			// the animation ends.
			anim.setAnimationListener(new RecordAnimationListener (this));
			row.startAnimation(anim);
			
			

		}
	}
}
