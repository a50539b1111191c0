/*
 * Lists notifications whose integer ids are held as strings in cities. Each row shows the title
 * from DatabaseHelper, with a colour and icon for unvisited or visited. getView builds a new row
 * each time and attaches a CityClickListener that carries that row's views and position. The click
 * and animation listeners share clickEnabled, clearing and setting it. The static handler also
 * sets it on message 1.
 */
package com.app.weatherclock;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class CityListAdapter3 extends ArrayAdapter<String> {

	  /**
	   * This is static, so each new adapter replaces the previous adapter's handler, and senders
	   * reach the adapter built most recently.
	   */
	  public static Handler handler;
	  public Context context;
	  public boolean clickEnabled = true;
	  public int layoutResourceId;
	  
	  public ArrayList<String> items = new ArrayList<String>();
	  public AppPreferences prefs = new AppPreferences();
	  public ArrayList <String> cities = new ArrayList<String>();

	  
	  public CityListAdapter3(Context context, int layoutResourceId, 
	      ArrayList<String> cities) {
	    super(context, layoutResourceId, cities);
	    this.context = context;
	    this.layoutResourceId = layoutResourceId;
	    this.cities = cities;
	    initHandler();
	   
	  }
	  

	  /**
	   * convertView is ignored, so every call inflates a new row and loads the typeface from
	   * assets again.
	   */
	  public View getView(final int position, View convertView, final ViewGroup parent) {
	    View row = null;
	    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    row = inflater.inflate(layoutResourceId, parent, false);

		final TextView txtTitle = (TextView) row.findViewById(R.id.name);  
		final ImageView imgIcon = (ImageView) row.findViewById(R.id.symbol);
		Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "yekan.ttf");
		
		txtTitle.setTypeface(myTypeface); 
	
		UnitConverter digits = new UnitConverter();
		DatabaseHelper db = new DatabaseHelper();
		
		// Every cities entry must parse as an int, or NumberFormatException is thrown while the
		// row is built.
		String city = db.getNotifTitle(context, Integer.parseInt(cities.get(position)));
		
		boolean isVisited = db.isNotifVisited(context, Integer.parseInt(cities.get(position)));
		
		
		// Both branches set the same title. Only the colour and icon differ, and the visited pair
		// matches what CityAnimationListener sets on tap.
		if (isVisited == false)
		{
			//if not visited
			txtTitle.setText(city);
			txtTitle.setTextColor(Color.parseColor("#1bb1c6"));
			imgIcon.setImageResource(R.drawable.content);
			
			
		}else{
			//set text
			txtTitle.setText(city);
			txtTitle.setTextColor(Color.parseColor("#86d4e0"));
			imgIcon.setImageResource(R.drawable.contentvisited);
			
		}
		// The tag holds the raw id string, not the parsed int.
		txtTitle.setTag(cities.get(position));
		
		// Each row gets its own listener, and it shares this row's db instance.
		row.setOnClickListener(new CityClickListener(this, txtTitle, imgIcon, db, position, row));
			
	    return row;
	  }
	  
	  public void enableClicks()
	  {
		  clickEnabled = true;
	  }
	  
	  public final void initHandler()
	  {
		  // A Handler built with no arguments binds to the Looper of the constructing thread, so
		  // the adapter must be created on a thread that has one.
		  handler = new Handler(){

		  		@Override
		  		public void handleMessage(Message msg) {
		  			
		  			switch(msg.what)
		  			{
		  				// Only what == 1 is handled; other codes are ignored.
		  				case 1:
		  					//callback from animation listener
		  					enableClicks();
		  					break;
		  				
		  			}
		  		}
		  	};
	  }
	  
	}
