/*
 * Builds rows for a menu-style list. Positions 0 to 13 are fixed entries: their text comes
 * straight from items and each gets its own icon. Positions above 13 hold city ids, which are
 * turned into short names through DatabaseHelper and shown with an arrow icon. Position 13 also
 * shows the linearInternet section. The title's tag is the position for fixed entries or the city
 * id string for city rows, for use by whoever handles clicks.
 */
package com.app.weatherclock;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ForecastAdapter2 extends ArrayAdapter<String> {

	public Context context;
	public ArrayList <String> items;
	public int layoutResourceId;
	public UnitConverter digits = new UnitConverter();
	public UnitConverter persianFormatter;
	
	public ForecastAdapter2(Context context, int resource,
			ArrayList<String> objects) {
		super(context, resource, objects);
		
		items = new ArrayList<String>();
		this.persianFormatter = new UnitConverter ();
		this.context = context;
		layoutResourceId = resource;
		items = objects;
	}
	
	/**
	 * Every call inflates a new row and ignores convertView, so a recycled row can never keep an
	 * earlier position's visible internet section or icon.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = null;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		row = inflater.inflate(layoutResourceId, parent, false);
		Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "yekan.ttf");
		
		TextView txtTitle = (TextView) row.findViewById(R.id.drawer_txt);  
		ImageView imgIcon = (ImageView) row.findViewById(R.id.update_icon);
		LinearLayout linearInternet = (LinearLayout) row.findViewById(R.id.linearInternet);
		txtTitle.setTypeface(myTypeface);
		
		// The default tag is an Integer, but city rows replace it with a String, so code reading
		// the tag must handle both types.
		txtTitle.setTag(position);
		//row 13 shows the internet section
		if (position == 13)
			linearInternet.setVisibility(LinearLayout.VISIBLE);
		
		
		// The position checks exclude each other, and rows above 13 pass none of them. For
		// example, position 4 gets the share icon and the text items.get(4).
		if (position == 0)
		{
			imgIcon.setImageResource(R.drawable.remove);
		}
		
		if (position == 1)
		{
			imgIcon.setImageResource(R.drawable.refresh);
		}
		
		if (position == 2)
		{
			imgIcon.setImageResource(R.drawable.settings);
		}
		
		if (position == 3)
		{
			imgIcon.setImageResource(R.drawable.settings3);
		}
		
		if (position == 4)
		{
			imgIcon.setImageResource(R.drawable.share);
		}

		if (position == 5)
		{
			imgIcon.setImageResource(R.drawable.forecast);
		}
		
		if (position == 6)
		{
			imgIcon.setImageResource(R.drawable.globe);
		}
		
		if (position == 7)
		{
			imgIcon.setImageResource(R.drawable.route);
		}

		if (position == 8)
		{
			imgIcon.setImageResource(R.drawable.show);
		}
		
		if (position == 9)
		{
			imgIcon.setImageResource(R.drawable.show2);
		}
		
		if (position == 10)
		{
			imgIcon.setImageResource(R.drawable.offline);
		}
		
		if (position == 11)
		{
			imgIcon.setImageResource(R.drawable.similar);
		}
		
		if (position == 12)
		{
			imgIcon.setImageResource(R.drawable.worst);
		}
		
		// Position 13 gets both this icon and the visible section shown earlier.
		if (position == 13)
		{
			imgIcon.setImageResource(R.drawable.internet);
		}
		
		
		//if this text is a cityID, retrieve city name
		if (position > 13)
		{
			// For example, position 15 passes items.get(15) as a city id to getCityName, and
			// getShortName shortens the name it returns.
			DatabaseHelper db = new DatabaseHelper();
			String city = db.getCityName(context, items.get(position));
			
			txtTitle.setText(persianFormatter.getShortName(city));
			//add tag
			txtTitle.setTag(items.get(position));
			
			imgIcon.setImageResource(R.drawable.arrow);
		}else
		{
			// Fixed entries use the item string itself as the label.
			txtTitle.setText(items.get(position));
		}
		
	    return row;
	}
	

}
