/*
 * Shows PlaceResult search results as rows that display the place name, and attaches a
 * RecordClickListener to each row. The row's key is the primary and secondary ids joined by "and".
 * That key is both the title's tag and the tag passed to the listener. The click and animation
 * listeners share clickEnabled, and the static handler sets it again on message 1.
 */
package com.app.weatherclock;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class RecordListAdapter extends ArrayAdapter<PlaceResult> {

	/**
	 * This is static, so each new adapter replaces the previous adapter's handler, and senders
	 * reach the adapter built most recently.
	 */
	public static Handler handler;
	public Context context;
	public List<PlaceResult> items;
	public int layoutResourceId;
	public UnitConverter digits = new UnitConverter();
	public AppPreferences prefs = new AppPreferences();
	public boolean clickEnabled = true;
	
	public RecordListAdapter(Context context, int resource, List<PlaceResult> objects) {
		super(context, resource, objects);
		
		this.context = context;
		layoutResourceId = resource;
		items = objects;
		initHandler();
	}
	
	
	/**
	 * convertView is ignored; every call inflates a new row and loads the typeface from assets
	 * again.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = null;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		row = inflater.inflate(layoutResourceId, parent, false);
		TextView txtTitle = (TextView) row.findViewById(R.id.placeName);  
		ImageView imgIcon = (ImageView) row.findViewById(R.id.placeSymbol);
		
		//set font
		boolean selected = false;
		Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "yekan.ttf");
		txtTitle.setTypeface(myTypeface); 
		
		UnitConverter digits = new UnitConverter();
		DatabaseHelper db = new DatabaseHelper();
		
		
		String city = items.get(position).getName();
		String loc = items.get(position).getPrimaryId();
		String loc2 = items.get(position).getSecondaryId();
		
		// Example: primary "12" and secondary "34" give "12and34". Java string concatenation turns
		// a null id into "null".
		String loc3 = items.get(position).getPrimaryId() + "and" + items.get(position).getSecondaryId();
		
		//set text
		txtTitle.setText(city);	
		
		txtTitle.setTag(loc3);

			
			// Each row gets a new one-element array starting at false, so RecordAnimationListener
			// can write selected[0] without touching other rows.
			row.setOnClickListener(new RecordClickListener(this, imgIcon, loc3, new boolean[]{selected}, city, row));
		
		
	    return row;
	}
	
	
	public void enableClicks()
	{
		clickEnabled = true;
	}
	

	public final void initHandler()
	{
		// A Handler built with no arguments binds to the Looper of the constructing thread; only
		// what == 1 is handled, and it calls enableClicks.
		handler = new Handler(){

			public void handleMessage(Message msg) {
				switch(msg.what)
				{
					case 1:
						//callback from animation listener
						enableClicks();
						break;
					
				}
			}
		};
	}
}
