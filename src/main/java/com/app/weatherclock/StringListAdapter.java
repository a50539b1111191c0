/*
 * Shows each string in a freshly inflated row, in the yekan.ttf font, on the TextView whose id is
 * DropDownlayoutId. The drop-down list reuses getView, so open and closed rows look the same.
 */
package com.app.weatherclock;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class StringListAdapter extends ArrayAdapter<String>{
	
	public Context context; 
    public int layoutResourceId;
    /**
     * Used as a view id looked up inside each inflated row; the row layout itself comes from
     * layoutResourceId.
     */
    public int DropDownlayoutId;
    public ArrayList<String> items = new ArrayList<String>();
    public AppPreferences settings = new AppPreferences();
	
    public StringListAdapter(Context context, int layoutResourceId, int DropDownlayoutId, ArrayList<String> items) {
        super(context, layoutResourceId, items);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.DropDownlayoutId = DropDownlayoutId;
        this.items = items;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(layoutResourceId, parent, false);
        
        // findViewById returns null if the row layout lacks this id, and setTypeface would then
        // throw NullPointerException.
        TextView text = (TextView)view.findViewById(DropDownlayoutId);//شهر
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "yekan.ttf");
        text.setTypeface(tf);
        text.setText(items.get(position));

        return view;
    }
    
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Passes convertView along, but getView ignores it and inflates a new row each time.
        return getView(position, convertView, parent);
    }
    
}
