/*
 * Carries out the result of a tapped city row once its click animation ends, choosing the action
 * from the getCityAdd mode stored in AppPreferences. Mode 0 adds the tapped city, read from the
 * row text's tag, but only when online and not already stored. Modes 1, 2 and 3 reset the mode to
 * 0, save the id as the time, market or offline city, and message the matching activity handlers.
 * The adapter's ready flag is cleared at animation start.
 */
package com.app.weatherclock;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.Toast;

public class ClickAnimationListener implements AnimationListener {
	 public final RowClickListener rowListener;
	 
	 public ClickAnimationListener(RowClickListener rowListnr) {
		   rowListener = rowListnr;
	 }

	 @Override
	 public void onAnimationEnd(Animation animation) {
		 
		 // getCityAdd is read again in each else branch; any value outside 0 to 3 does nothing.
		 if((rowListener.adapter.settings.getCityAdd(rowListener.adapter.context)) == 0){
			 
			 if(rowListener.adapter.settings.isOnline(rowListener.adapter.context)){
			
				 DatabaseHelper myDb = new DatabaseHelper();
				 // Stored on the adapter, so the duplicate-check result stays visible after this
				 // callback returns.
				 rowListener.adapter.alreadyAdded = myDb.hasLocation(rowListener.adapter.context, rowListener.nameText.getTag().toString());
				 
				 if(!rowListener.adapter.alreadyAdded){
			    	 rowListener.checkIcon.setImageResource(R.drawable.checked1);
			    	 
			    	 WeatherRepository CH = new WeatherRepository();
		    		 CH.scheduleNotification(rowListener.adapter.context, rowListener.nameText.getTag().toString(),1);
			    	 
			    	 if(CityActivity.messageHandler != null){
			    		 CityActivity.messageHandler.sendEmptyMessage(2);
			    	 }
		    	}else{
		    		 if(CityActivity.messageHandler != null){
		    			 CityActivity.messageHandler.sendEmptyMessage(5);
		    		 }
		    		 // The duplicate path sets ready back here; the success path above leaves it
		    		 // false, so setReady through the adapter's uiHandler is what reopens it.
		    		 rowListener.adapter.ready = true;
		    	}
			 }else{
				 Toast toast = Toast.makeText(rowListener.adapter.context, "اتصال اینترنتی یافت نشد", Toast.LENGTH_LONG);
				 toast.show();
				 rowListener.adapter.ready = true;
			 }
		   }else{
			   if((rowListener.adapter.settings.getCityAdd(rowListener.adapter.context)) == 1){
				    // The mode is reset before the id is saved, so the next tap on any row falls
				    // back to the mode 0 add path.
				    rowListener.adapter.settings.setCityAdd(rowListener.adapter.context,0);
				    
				    String cityId = rowListener.nameText.getTag().toString();
		        	rowListener.adapter.settings.setTimeCity(rowListener.adapter.context,cityId);

		        	// Each handler call sits in its own try, so an exception in one still lets the
		        	// later activities be notified.
		        	try{
		        		if(TimeMachineActivity.mHandler != null)
		        			TimeMachineActivity.mHandler.sendEmptyMessage(1);
		        	}catch(Exception e){
		        		e.printStackTrace();
		        	}
		        	
		        	try{
		        		if(ProvinceActivity.mHandler != null)
		        			ProvinceActivity.mHandler.sendEmptyMessage(2);
		        	}catch(Exception e){
		        		e.printStackTrace();
		        	}
		        	
		        	try{
		        		if(CityActivity.messageHandler != null)
		        			CityActivity.messageHandler.sendEmptyMessage(6);
		        	}catch(Exception e){
		        		e.printStackTrace();
		        	}
			   }else{
				   if((rowListener.adapter.settings.getCityAdd(rowListener.adapter.context)) == 2){
					   // Modes 2 and 3 end by finishing the adapter's context, which must
					   // therefore be an Activity, or the cast throws ClassCastException.
					   rowListener.adapter.settings.setCityAdd(rowListener.adapter.context,0);
					   
					   String cityId = rowListener.nameText.getTag().toString();
					   rowListener.adapter.settings.setMarketCity(rowListener.adapter.context, cityId);
					   
					   if(MarketActivity.mHandler != null)
						 MarketActivity.mHandler.sendEmptyMessage(6);
					   ProvinceActivity.mHandler.sendEmptyMessage(2);
					   ((Activity) rowListener.adapter.context).finish();
					   
				   }else{
					   if((rowListener.adapter.settings.getCityAdd(rowListener.adapter.context)) == 3){
						   rowListener.adapter.settings.setCityAdd(rowListener.adapter.context,0);
						   
						   String cityId = rowListener.nameText.getTag().toString();
						   rowListener.adapter.settings.setOfflineCity(rowListener.adapter.context, cityId);
						   
						   if(OfflineActivity.mHandler != null)
							   OfflineActivity.mHandler.sendEmptyMessage(1);
						   if(ProvinceActivity.mHandler != null)
							   ProvinceActivity.mHandler.sendEmptyMessage(2);
						   ((Activity) rowListener.adapter.context).finish();
					   }
				   }
			   }
		   }
	 }

	 @Override
	 public void onAnimationRepeat(Animation animation) {
	 }

	 @Override
	 public void onAnimationStart(Animation animation) {
		// Cleared as the animation begins, before onAnimationEnd runs any branch.
		rowListener.adapter.ready = false;
	 }
}
