/*
 * Handles taps on the day 5 button: without the SMS-sending permission it only asks for it,
 * otherwise it spins btn_5 and leaves the rest to DayButton5AnimationListener once the spin ends.
 */
package com.app.weatherclock;

import android.content.pm.PackageManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;

/**
 * ボタンクリックされた時に実行します。
 */
public class DayButton5ClickListener implements View.OnClickListener{
	
	public final OfflineActivity activity;
	/**
	 * Shared with the animation listener, which writes ProvinceActivity into index 0, so it needs
	 * at least one slot.
	 */
	public final Class[] classes;

	public DayButton5ClickListener(OfflineActivity activity,
			Class[] classes) {
		this.activity = activity;
		this.classes = classes;
	}

	@Override
	public void onClick(View v) {
		
		if (ContextCompat.checkSelfPermission(activity,
				android.Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
			
			activity.requestSmsPermission();
		} else {
		
				
		// ボタンにアニメーションを設定します。
		Animation anim = AnimationUtils.loadAnimation(activity, R.anim.rotate_reverse);
		anim.setAnimationListener(new DayButton5AnimationListener(this));
		activity.btn_5.startAnimation(anim);
		}
	}

	
	

}
