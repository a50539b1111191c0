/*
 * Shows a list of strings by inflating a new row from the given layout for every position. The
 * item text goes into the caller's text view id, and that view's typeface is loaded from the
 * bundled yekan.ttf asset. The drop-down list uses the same row builder, so the closed and opened
 * states look the same.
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

public class FontListAdapter extends ArrayAdapter<String> {

    public AppPreferences prefs=new AppPreferences();

    public Context context;
    public int layoutId;
    public int textViewId;

    public ArrayList<String> items = new ArrayList<>();


    public FontListAdapter(Context context, int layoutId, int textViewId,ArrayList<String> items) {
        super(context, layoutId, items);
        this.context = context;
        this.layoutId = layoutId;
        this.textViewId = textViewId;
        this.items=items;
    }


    /**
     * Builds a fresh row on every call. The view found by textViewId must exist in layoutId, and
     * position indexes the list passed to the constructor.
     */
    @Override

    public View getView(int position, View convertView, ViewGroup parent){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);



        View rootView = inflater.inflate(layoutId, parent,false);

        // text view id passed by the caller
        final TextView textItem = rootView.findViewById(textViewId);


        Typeface face=Typeface.createFromAsset(context.getAssets(),"yekan.ttf");

        textItem.setTypeface(face);


        textItem.setText(items.get(position));


        return rootView;

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position,convertView,parent);
    }

}
