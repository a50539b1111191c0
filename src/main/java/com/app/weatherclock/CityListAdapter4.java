package com.app.weatherclock;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Adapter over city keys. Each row shows a short name looked up from the database, and the raw key
 * is stored as the tag of both the row and its text view.
 */
public class CityListAdapter4 extends ArrayAdapter<String> {
	public ArrayList<String> cities;
	public Context context;
	public int itemLayoutId;
    public static Lock lock = new ReentrantLock(false);
    public UnitConverter textFormatter = new UnitConverter();
	
	public CityListAdapter4(Context context, int itemLayoutId, ArrayList<String> cities) {
		super(context, itemLayoutId, cities);
		// The empty list made just above is thrown away. cities becomes the same instance passed
		// to super, so changing it changes the adapter's own data.
		this.cities = new ArrayList<String>();
		this.context = context;
		this.itemLayoutId = itemLayoutId;
		this.cities = cities;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call and convertView is never reused, so the listeners
		// set below always belong to this position.
		View row = inflater.inflate(itemLayoutId, parent, false);
		
		TextView txtWeather = (TextView) row.findViewById(R.id.txtWeather);
		ImageView imgWeather = (ImageView) row.findViewById(R.id.imgWeather);
		txtWeather.setTypeface(Typeface.createFromAsset(context.getAssets(), "yekan.ttf"));
		
        final DatabaseHelper db = new DatabaseHelper();
		String city_name = db.getCityName(context, cities.get(position));

		txtWeather.setText(textFormatter.getShortName(city_name));
		txtWeather.setTag(cities.get(position));
		row.setTag(cities.get(position));
		
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppPreferences settings = new AppPreferences();
				// The selection is stored before the null check. The handlers are notified only
				// for a non-null entry, and PlacesActivity only when MainActivity's handler is
				// also set.
				settings.setCurrentCityPlaces(context, cities.get(position));
				if(cities.get(position)!=null){
					if(MainActivity.mHandler != null){
						MainActivity.mHandler.sendEmptyMessage(6);
						if (PlacesActivity.mHandler != null) {
							PlacesActivity.mHandler.sendEmptyMessage(2);
						}
					}
				}
			}
		});

      // The position and row are fixed at bind time, and deletion acts on the entry at that
      // position.
      imgWeather.setOnClickListener(new DeleteClickListener(this, db, position, row));
		return row;
	}

   // Asks for confirmation, then animates the row out and removes the city
   private class DeleteClickListener implements View.OnClickListener {
      final CityListAdapter4 adapter;
      final DatabaseHelper db;
      final int position;
      final View row;

      DeleteClickListener(CityListAdapter4 adapter, DatabaseHelper db, int position, View row) {
         this.adapter = adapter;
         this.db = db;
         this.position = position;
         this.row = row;
      }

      @Override
      public void onClick(View v) {
         final Animation animation = AnimationUtils.loadAnimation(adapter.context, R.anim.card_remove_animation_reverse);
         AlertDialog alertDialog = new AlertDialog.Builder(adapter.context).create();

         alertDialog.setMessage("آیا مطمئن هستید؟");
         alertDialog.setIcon(android.R.drawable.ic_menu_delete);
         alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, " بلی ", new ConfirmDeleteListener(this, animation));
         alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, " بی\u200cخیال ", new CancelDeleteListener(this));

         // The message and button views exist only after show(). The null check skips styling for
         // layouts that lack any of these ids.
         alertDialog.show();


         Typeface myfont = Typeface.createFromAsset(adapter.context.getAssets(), "yekan.ttf");
         TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);
         TextView btnPositive = (TextView) alertDialog.findViewById(android.R.id.button1);
         TextView btnNegative = (TextView) alertDialog.findViewById(android.R.id.button2);

         if (messageText != null && btnPositive != null && btnNegative != null) {
            messageText.setTypeface(myfont);
            btnPositive.setTypeface(myfont);
            btnNegative.setTypeface(myfont);
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
            messageText.setTextColor(Color.parseColor("#565656"));
            btnPositive.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
            btnNegative.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
         }
      }

      private class ConfirmDeleteListener implements DialogInterface.OnClickListener {
         final DeleteClickListener clickListener;
         final Animation animation;

         ConfirmDeleteListener(DeleteClickListener clickListener, Animation animation) {
            this.clickListener = clickListener;
            this.animation = animation;
         }

         @Override
         public void onClick(DialogInterface dialog, int which) {
            // The listener is attached before the animation starts, so removal happens only once
            // the row has finished animating out. Cancelling changes nothing.
            animation.setAnimationListener(new DeleteAnimationListener(this));
            clickListener.row.startAnimation(animation);
         }

         private class DeleteAnimationListener implements Animation.AnimationListener {
            final ConfirmDeleteListener confirmListener;

            DeleteAnimationListener(ConfirmDeleteListener confirmListener) {
               this.confirmListener = confirmListener;
            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
               DeleteClickListener click = confirmListener.clickListener;
               DatabaseHelper db = click.db;
               CityListAdapter4 adapter = click.adapter;
               // When removeLocation returns false, the list and the row stay as they are and only
               // the failure toast is shown.
               if (db.removeLocation(adapter.context, adapter.cities.get(click.position))) {
                  // Empties the whole shared list, not only the removed entry. The adapter is not
                  // notified here.
                  adapter.cities.clear();

                  if (PlacesActivity.mHandler != null) {
                     PlacesActivity.mHandler.sendEmptyMessage(1);
                  }
                  Toast.makeText(adapter.context, "شهر مورد نظر حذف شد", Toast.LENGTH_LONG).show();
                  try {
                     if(MainActivity.mHandler!=null){
                        MainActivity.mHandler.sendEmptyMessage(1);
                     }
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               } else {
                  Toast.makeText(adapter.context, "حذف شهر پیش\u200cفرض امکان\u200cپذیز نمی\u200cباشد.", Toast.LENGTH_LONG).show();
               }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
         }
      }

      private class CancelDeleteListener implements DialogInterface.OnClickListener {
         final DeleteClickListener clickListener;

         CancelDeleteListener(DeleteClickListener clickListener) {
            this.clickListener = clickListener;
         }

         @Override
         public void onClick(DialogInterface dialog, int which) {

         }
      }
   }
}
