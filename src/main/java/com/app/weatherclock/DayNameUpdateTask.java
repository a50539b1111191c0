/*
 * Extends OfflineActivity's inner DayNameLoadTask: before the load it stamps today's date into
 * owner.sourcedate, and afterwards copies the seven day names on the owner into its seven labels.
 */
package com.app.weatherclock;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 星期更新タスク
 */
public class DayNameUpdateTask extends OfflineActivity.DayNameLoadTask {

	
	public final OfflineActivity owner;


	/**
	 * 星期を表示します。
	 */
	@Override
	public void onPostExecute(Boolean result) {

		final UnitConverter unit = new UnitConverter();
		
		// ラベルに星期を設定
		owner.txt_1.setText(owner.dayname_1);
		owner.txt_2.setText(owner.dayname_2);
		owner.txt_3.setText(owner.dayname_3);
		owner.txt_4.setText(owner.dayname_4);
		owner.txt_5.setText(owner.dayname_5);
		owner.txt_6.setText(owner.dayname_6);
		owner.txt_7.setText(owner.dayname_7);


	}

	
	/*
	 * 今日の日付を取得元の日付として設定します。
	 * 
	 */
	@Override
	public void onPreExecute() {
		super.onPreExecute();

		Calendar date = Calendar.getInstance();
		DateFormat  format   = new SimpleDateFormat("yyyy/MM/dd");
		// Month and day are padded to two digits, so a four-digit year gives a ten-character
		// string.
		owner.sourcedate = format.format(date.getTime()); 


		
	}
	

	

	
	
	public DayNameUpdateTask(OfflineActivity owner) {
		// Binds the inner superclass to this owner instance, which it needs before it can be
		// built.
		owner.super();
		this.owner = owner;
		
	}
	
}
