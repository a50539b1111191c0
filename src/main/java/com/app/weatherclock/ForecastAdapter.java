/*
 * Binds RouteStep points to freshly inflated rows. Each row shows time, subtitle, title and
 * summary, a humidity percentage, a weather icon looked up by drawable name, and temperature and
 * wind speed converted through UnitConverter according to AppPreferences. The first and last rows
 * get extra margins, and the last row also hides its footer. Tapping the map area opens the step's
 * end coordinates in the map app if the constructor found it installed, and otherwise shows an
 * install prompt. The four stat areas show a short toast naming their value, and each tap is
 * reported through Havashenas.
 */
package com.app.weatherclock;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

/**
 * Shows one RouteStep per row: names, humidity, weather icon, temperature and wind in the
 * units chosen in AppPreferences, plus a tap target that opens the point on a map.
 */
public class ForecastAdapter extends ArrayAdapter<RouteStep>{
	
	public Context context; 
    public int layoutResourceId;    
    public ArrayList<RouteStep> items = new ArrayList<RouteStep>();
    /**
     * Static and replaced by each new adapter, so a message with what 1 calls setReady on the
     * latest instance only.
     */
    public static Handler uiHandler;
    public boolean ready = true;
    /**
     * Applied to the first row: 30 pixels of top margin, since setMargins takes pixels.
     */
    public LayoutParams params;
    /**
     * Applied to the last row: 80 pixels of bottom margin, with the footer hidden.
     */
    public LayoutParams params2;
    public UnitConverter converter;
    public AppPreferences settings = new AppPreferences();
    /**
     * Set once in the constructor, so installing the map app while this adapter exists goes
     * unnoticed until a new adapter is built.
     */
    public Boolean MapIsInstalled = false;
	
    public ForecastAdapter(Context context, int layoutResourceId, ArrayList<RouteStep> items) {
        super(context, layoutResourceId, items);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.items = items;
        this.converter = new UnitConverter();
        createHandler();
        
        PackageManager pm = context.getPackageManager();
        MapIsInstalled = isPackageInstalled("com.google.android.apps.maps", pm);
        
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 30, 0, 0);
        params2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params2.setMargins(0, 0, 0, 80);
    }
    
    public void showMapInstallDialog(){
    	AlertDialog alertDialog = new AlertDialog.Builder(context).create();
    	alertDialog.setMessage("خطا: کاربر گرامی، به نظر می‌رسد برنامه گوگل مپ روی دستگاه شما نصب نیست. برای مشاهده این مکان روی نقشه باید آن را نصب کنید!");
    	alertDialog.setIcon(android.R.drawable.ic_menu_info_details);
    	// The store-app link is tried first. If no activity handles the market scheme, the
    	// ActivityNotFoundException falls back to the web listing.
    	alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, " الان نصب کن " , new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
        	try{
            	  ForecastAdapter.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.google.android.apps.maps")));
        	   }
        	   catch(ActivityNotFoundException anfe){
        	       ForecastAdapter.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.google.android.apps.maps")));
        	   }
         }
        });
    	
    	// The negative button does nothing beyond the dialog's own dismissal on click.
    	alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, " بی‌خیال " , new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
            });
    	
    	alertDialog.show();
    	
    	// Styling happens after show() because the dialog's message and button views are created
    	// when it is shown; before that, findViewById returns null.
    	Typeface tf = Typeface.createFromAsset(context.getAssets(), "yekan.ttf");
    	TextView messageText = (TextView)alertDialog.findViewById(android.R.id.message);
    	TextView mButton1 = (TextView)alertDialog.findViewById(android.R.id.button1);
    	TextView mButton2 = (TextView)alertDialog.findViewById(android.R.id.button2);
    	// All three views must be found, or none of them is styled.
    	if(messageText != null && mButton1 != null && mButton2 != null){
        	messageText.setTypeface(tf);
        	mButton1.setTypeface(tf);
        	mButton2.setTypeface(tf);
        	
        	messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        	messageText.setTextColor(Color.parseColor("#565656"));
        	mButton1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
        	mButton2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
    	}
    }
    
    public void openMap(String lat, String lng, String label, Context c){
    	// Any null argument makes this a no-op, and non-numeric lat or lng makes parseDouble throw
    	// NumberFormatException.
    	if(lat != null && lng != null && label != null){
	    	double latitude = Double.parseDouble(lat);
			double longitude = Double.parseDouble(lng);
			String format = "geo:"+latitude+","+longitude;
			// Example: lat "35.7", lng "51.4" and label "Stop A" give
			// geo:35.7,51.4?q=35.7%2C51.4(Stop%20A)&z=8. Uri.encode escapes the comma and space
			// but leaves the parentheses, and z=8 sets the zoom.
			Uri uri = Uri.parse(format+"?q="+Uri.encode((latitude+","+longitude)+"("+label+")")+"&z=8");
	        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
	        c.startActivity(intent);
    	}
    }
    
    /**
     * Turns hyphenated icon names into drawable names, which cannot contain hyphens; for example,
     * "partly-cloudy-day" becomes "partlycloudy". Unrecognised names pass through unchanged, and
     * null becomes "clear_day".
     */
    public String mapIconName(String iconName){
    	if(iconName != null){
	    	// The checks run in sequence, but no rewritten value equals a later key, so at most
	    	// one rewrite applies.
	    	if(iconName.equals("clear-day"))
	    		iconName = "clear_day";
	    	if(iconName.equals("clear-night"))
	    		iconName = "clear_night";
	    	if(iconName.equals("partly-cloudy-night"))
	    		iconName = "partlycloudynight";
	    	if(iconName.equals("partly-cloudy-day"))
	    		iconName = "partlycloudy";
	    	if(iconName.equals("rain"))
	    		iconName = "rain";
	    	if(iconName.equals("snow"))
	    		iconName = "snow";
	    	if(iconName.equals("sleet"))
	    		iconName = "sleet";
	    	if(iconName.equals("wind"))
	    		iconName = "wind";
	    	if(iconName.equals("fog"))
	    		iconName = "fog";
	    	if(iconName.equals("cloudy"))
	    		iconName = "cloudy";
    	}else{
    		iconName = "clear_day";
    	}
    	
    	return iconName;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(layoutResourceId, parent, false);
        
        TextView tvAdd = (TextView)view.findViewById(R.id.textView1);// شماره
        TextView tvNumber = (TextView)view.findViewById(R.id.textView2);//اتوبان
        TextView tvName = (TextView)view.findViewById(R.id.TextView01); // نام مسیر
        TextView tvText= (TextView)view.findViewById(R.id.TextView02); // علت و متن 
        TextView temperature = (TextView)view.findViewById(R.id.textView4); // دما
        TextView temperatureUnit = (TextView)view.findViewById(R.id.textView5); // واحد دما
        TextView windTitle = (TextView)view.findViewById(R.id.textView3); // عنوان سرعت باد
        TextView preciProbability = (TextView)view.findViewById(R.id.textView6); // درصد بارش و عنوان آن
        TextView windSpeed = (TextView)view.findViewById(R.id.textView7); // سرعت باد
        TextView windSpeedUnit = (TextView)view.findViewById(R.id.textView8); //واحد سرعت باد
        
        RelativeLayout mapLayout = (RelativeLayout)view.findViewById(R.id.linearLayout3); //نمایش روی نقشه
        LinearLayout linearLayout01 = (LinearLayout)view.findViewById(R.id.LinearLayout01);
        RelativeLayout footerLayout = (RelativeLayout)view.findViewById(R.id.linearLayout5);
        
        LinearLayout reaLinear = (LinearLayout)view.findViewById(R.id.reaLinear);
        LinearLayout winLinear = (LinearLayout)view.findViewById(R.id.winLinear);
        LinearLayout humLinear = (LinearLayout)view.findViewById(R.id.humLinear);
        LinearLayout stLinear = (LinearLayout)view.findViewById(R.id.stLinear);
        
        ImageView myImage = (ImageView)view.findViewById(R.id.imageView1);
        
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "yekan.ttf");
        tvAdd.setTypeface(tf);
        tvNumber.setTypeface(tf);
        tvName.setTypeface(tf);
        tvText.setTypeface(tf);
        temperature.setTypeface(tf);
        temperatureUnit.setTypeface(tf);
        windTitle.setTypeface(tf);
        preciProbability.setTypeface(tf);
        windSpeed.setTypeface(tf);
        windSpeedUnit.setTypeface(tf);
        
        tvAdd.setText(items.get(position).pointTime);
        tvNumber.setText("("+items.get(position).subtitle+")");
        tvName.setText(items.get(position).title);
        tvText.setText(items.get(position).summary);
        
        // humidity is a string holding a fraction: "0.63" becomes Math.round(63.0) = 63, shown as
        // "63%". Null or non-numeric text throws.
        preciProbability.setText(Math.round(Double.parseDouble(items.get(position).humidity) * 100) + "%");
        
        String mapIconUrl = mapIconName(items.get(position).icon);
        // getIdentifier returns 0 when no drawable has that name, for example an unrecognised icon
        // that mapIconName passed through unchanged.
        int resourceId = context.getResources().getIdentifier(mapIconUrl, "drawable", context.getPackageName());
        myImage.setImageResource(resourceId);
		
        // Because of the else-if, a single-item list gets only the top margin and keeps its
        // footer.
        if(position == 0){
        	linearLayout01.setLayoutParams(params);
        }else if(position == items.size()-1){
        	footerLayout.setVisibility(View.GONE);
        	linearLayout01.setLayoutParams(params2);
        }
        
        // Unit setting 1 shows the fahrenheitToCelsius result labelled C; any other value shows
        // fahrenheitWithOffset labelled F.
        if(settings.getUnit(context) == 1){
     	   temperature.setText(String.valueOf(converter.fahrenheitToCelsius(items.get(position).temperature,context)));
     	   temperatureUnit.setText("C");
        }else{
     	   temperature.setText(String.valueOf(converter.fahrenheitWithOffset(items.get(position).temperature,context)));
     	   temperatureUnit.setText("F");
        }
        
        // Speed setting 1 converts with mphToKmh and is labelled KM; otherwise the value is
        // rounded with toRoundedInt and labelled MPH. Both methods take the speed as a string.
        if(settings.getSpeedUnit(context) == 1){
     	   windSpeed.setText(String.valueOf(converter.mphToKmh(String.valueOf(items.get(position).windSpeed))));
     	   windSpeedUnit.setText(" KM");
       }else{
     	   windSpeed.setText(String.valueOf(converter.toRoundedInt(String.valueOf(items.get(position).windSpeed))));
     	   windSpeedUnit.setText(" MPH");
       }
        
        // Listeners capture the final position, so a tap reads whatever item sits at that index
        // when clicked, not when the row was bound.
        mapLayout.setOnClickListener(new View.OnClickListener() { 
        	public void onClick(View v) {
        		if(MapIsInstalled){
	        		// Uses the step's end coordinates, with its title as the pin label.
	        		openMap(String.valueOf(items.get(position).endLat),String.valueOf(items.get(position).endLng),items.get(position).title,context);
	        		Havashenas.getInstance().trackEvent("Route_Activity", "Map Opened", "");
        		}else{
        			showMapInstallDialog();
        			Havashenas.getInstance().trackEvent("Route_Activity", "Google Map Error", "");
        		}
        	}
        });
        
        reaLinear.setOnClickListener(new View.OnClickListener() { 
        	public void onClick(View v) {
        		showToast("دمای هوا");
        		Havashenas.getInstance().trackEvent("Route_Activity", "temp icon clicked", "");
        	}
        });
        
        winLinear.setOnClickListener(new View.OnClickListener() { 
        	public void onClick(View v) {
        		showToast("سرعت باد");
        		Havashenas.getInstance().trackEvent("Route_Activity", "wind icon clicked", "");
        	}
        });
        
        humLinear.setOnClickListener(new View.OnClickListener() { 
        	public void onClick(View v) {
        		showToast("رطوبت هوا");
        		Havashenas.getInstance().trackEvent("Route_Activity", "humidity icon clicked", "");
        	}
        });
        
        stLinear.setOnClickListener(new View.OnClickListener() { 
        	public void onClick(View v) {
        		showToast("وضعیت کلی هوا");
        		Havashenas.getInstance().trackEvent("Route_Activity", "weather icon clicked", "");
        	}
        });
        
        return view;
    }
    
    public void setReady(){
       	this.ready = true;
       }
    
    public final void createHandler(){
   	 // The no-argument Handler binds to the constructing thread's Looper, so the constructor must
   	 // run on a thread that has one.
   	 uiHandler = new Handler() {
   		    public void handleMessage(Message msg) {
   		        if(msg.what == 1){
   		        	setReady();
   		        }
   			}
   		};
   }
    
    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, and that is returned
     * as false.
     */
    public final boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    
    /**
     * Uses the adapter's context with the short duration, so rapid taps queue one toast after
     * another.
     */
    public void showToast(String msg){
		  Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		  toast.show();
	}
}
