/*
 * Binds earthquake records to rows that show the magnitude, colored by size, along with place,
 * state, and a Persian date with time; tapping a row opens a map screen with the event's details.
 * Both the event date and today's date go through JalaliDate, so an event dated today is labeled
 * as today rather than by its weekday. Each row builds its display text once and passes that same
 * text to the map screen. A static handler re-enables refresh on the newest instance.
 */
package com.app.weatherclock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class EarthquakeAdapter extends ArrayAdapter<Earthquake> {

    // Initialize Variables
    public Context context;
    public int layoutResourceId;
    /**
     * The same list reference passed to the superclass; getView and its click listener read it by
     * position.
     */
    public ArrayList<Earthquake> items = new ArrayList<Earthquake>();
    public boolean refreshEnabled = true;
    public static Handler handler;

    public ArrayList<String> labels = new ArrayList<>();
    public AppPreferences settings = new AppPreferences();
    public DatabaseHelper topicStore = new DatabaseHelper();


    // Constructor
    public EarthquakeAdapter(Context context, int layoutResourceId, ArrayList<Earthquake> data) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.items = data;
        initHandler();
    }


    /**
     * Upper bounds are inclusive: 3.0 is green, 4.0 orange, 4.01 red, 5.0 red, 5.1 purple. Zero,
     * negatives and NaN fail every test and fall to blue, and a null argument throws on unboxing.
     */
    public String colorForMagnitude(Double mag){
        if(mag > 0 && mag <= 3) {
            return "#4cc43e"; // Green
        } else if(mag > 3 && mag <= 4){
            return "#f47729"; // Orange
        } else if(mag > 4 && mag <= 5){
            return "#ed3471"; // Red
        } else if(mag > 5){
            return "#9934ed"; // Purple
        } else {
            return "#1bb1c6"; // Blue
        }

    }


    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {

        View row = null;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        row = inflater.inflate(layoutResourceId, parent, false);

        TextView txtMag = (TextView) row.findViewById(R.id.eqMag);
        TextView txtLoc = (TextView) row.findViewById(R.id.eqLocTitle);
        TextView txtState = (TextView) row.findViewById(R.id.eqStateTitle);
        TextView txtDate = (TextView) row.findViewById(R.id.eqDate);

        Typeface yekan = Typeface.createFromAsset(this.context.getAssets(), "yekan.ttf");
        txtMag.setTypeface(yekan);
        txtLoc.setTypeface(yekan);
        txtState.setTypeface(yekan);
        txtDate.setTypeface(yekan);

        String color = colorForMagnitude(items.get(position).magnitude);

        row.setTag(items.get(position).id);
        txtMag.setText(String.valueOf(items.get(position).magnitude));
        txtMag.setTextColor(Color.parseColor(color));
        txtLoc.setText(items.get(position).placeName);
        // The state follows a Persian comma so it reads as a continuation of the place name.
        txtState.setText("، " + items.get(position).state);

        TimeZone iran = TimeZone.getTimeZone("Asia/Tehran");
        // setDefault changes the time zone for the whole process, so this formatting and any later
        // default-zone formatting use Tehran time; it runs again for every row.
        TimeZone.setDefault(iran);
        Date currentDate = new Date();
        // Today's date is formatted as year/month/day and handed to the same JalaliDate helpers as
        // the event's date field.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        String currentDateString = format.format(currentDate);

        String eventDay = JalaliDate.getPersianWeekday(items.get(position).date);
        String eventNumDay = JalaliDate.getPersianDay(items.get(position).date);
        String eventMonth = JalaliDate.getPersianMonth(items.get(position).date);
        String eventYear = JalaliDate.getPersianYear(items.get(position).date);

        // When weekday, day, month and year all match today's, a fixed today label replaces the
        // weekday name; otherwise the weekday is shown.
        String currentDay = JalaliDate.getPersianWeekday(currentDateString);
        // The full Persian date is compared, not just the weekday name.
        final String dayLabel = (eventDay.equals(currentDay)
                && eventNumDay.equals(JalaliDate.getPersianDay(currentDateString))
                && eventMonth.equals(JalaliDate.getPersianMonth(currentDateString))
                && eventYear.equals(JalaliDate.getPersianYear(currentDateString))) ? "امروز" : eventDay;

        // The text is built from label, day number, month name and year, then a time caption and
        // the item's time string.
        txtDate.setText(dayLabel + " " + eventNumDay + " " + eventMonth + " " + eventYear + " ساعت: " + items.get(position).time);



        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i= new Intent(context, EqMapActivity.class);
                // Every value is sent as a string extra; the map screen receives coordinates,
                // magnitude, names and depth in text form.
                i.putExtra("lat", String.valueOf(items.get(position).latitude));
                i.putExtra("lng", String.valueOf(items.get(position).longitude));
                i.putExtra("mag", String.valueOf(items.get(position).magnitude));
                i.putExtra("locname", String.valueOf(items.get(position).placeName));
                i.putExtra("statename", String.valueOf(items.get(position).state));
                i.putExtra("dep", String.valueOf(items.get(position).depth));

                // Repeats the displayed date text, using dayLabel as it was computed when the row
                // was bound.
                String newTime = dayLabel + " " + eventNumDay + " " + eventMonth + " " + eventYear + " ساعت: " + items.get(position).time;

                i.putExtra("time", newTime);
                context.startActivity(i);
            }
        });

        return row;

    }

    public void enableRefresh() {
        refreshEnabled = true;
    }

    public final void initHandler() {

        // Rebuilds the static handler: message 1 calls enableRefresh on this instance, and any
        // other message is ignored.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1: enableRefresh();
                        break;
                    default: break;
                }
            }

        };

    }

}
