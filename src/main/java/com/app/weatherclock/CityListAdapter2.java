/*
 * Renders each city id as a row showing the name that DatabaseHelper looks up for it. The raw id
 * is kept as the text view's tag, and a RowClickListener is attached to the whole row. The ready
 * flag is shared with ClickAnimationListener, which clears it when a row's animation starts; the
 * static uiHandler sets it back on message 1.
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

import java.util.ArrayList;

public class CityListAdapter2 extends ArrayAdapter<String>{
	
	public Context context; 
    public int layoutResourceId;    
    public ArrayList<String> items = new ArrayList<String>();
    /**
     * Gate between row taps. It is cleared in ClickAnimationListener.onAnimationStart and set back
     * by setReady or by that listener's duplicate and offline branches.
     */
    public boolean ready = true;
    public ArrayList<String> pending = new ArrayList<String>();
    public boolean alreadyAdded;
    /**
     * Static, so each new adapter replaces it, and messages reach only the most recently built
     * instance.
     */
    public static Handler uiHandler;
    public AppPreferences settings = new AppPreferences();
	
    public CityListAdapter2(Context context, int layoutResourceId, ArrayList<String> items) {
        super(context, layoutResourceId, items);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.items = items;
        createHandler();
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(layoutResourceId, parent, false);
        
        TextView text = (TextView)view.findViewById(R.id.crowTextView1);//شهر
        ImageView check = (ImageView)view.findViewById(R.id.iconApp);
        
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "yekan.ttf");
        text.setTypeface(tf);
        
        final UnitConverter convert = new UnitConverter();
        DatabaseHelper myDb = new DatabaseHelper();
        String cityName = myDb.getCityName(context, items.get(position));
        text.setText(cityName);
        // The click chain reads the city id back from this tag, not from the displayed name.
        text.setTag(items.get(position));
        
	     view.setOnClickListener(new RowClickListener(this,text,check,view)); 
	     
        return view;
    }
    
    public void setReady(){
    	this.ready = true;
    }
    
    public final void createHandler(){
    	 // The no-argument Handler binds to the constructing thread's Looper, so the adapter must
    	 // be created on a thread that has one, normally the main thread.
    	 uiHandler = new Handler() {
    		    public void handleMessage(Message msg) {
    		        if(msg.what == 1 ){
    		        	setReady();
    		        }
    			}
    		};
    }
}
