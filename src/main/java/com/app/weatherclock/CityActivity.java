/*
 * Lists the child cities of the province saved in preferences, using rows from
 * DatabaseHelper.getChildCityIds shown through CityListAdapter2. It also reacts to integer codes
 * posted to a static Handler, so other screens can drive it. onCreate registers that handler
 * before binding views, then pings CityListAdapter's handler with code 1 if one exists. The codes
 * are: 1 shows an error and reloads, 2 shows the loading overlay, 3 hides it and reloads, 4 stops
 * the spinner, 5 toasts that the city is already chosen, and 6 closes the screen. Codes 1 to 4
 * rely on the views and adapter set in onCreate.
 */
package com.app.weatherclock;

import android.app.Activity;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class CityActivity extends Activity {

    public final Handler handler = new Handler();
    public ListView cityList;

    public ArrayList<String> cityIdList = new ArrayList<>();
    public ArrayList<String> cityNames = new ArrayList<>();

    public ImageView spinner  = null;
    /**
     * Static and reassigned by every createHandler call, so it points at the most recently created
     * instance and other classes can post to it.
     */
    public static Handler messageHandler;
    public UnitConverter cityHelper = new UnitConverter();
    public AppPreferences prefs = new AppPreferences();
    public DatabaseHelper cityRepository = new DatabaseHelper();
    public CityListAdapter2 cityAdapter;
    public RelativeLayout loadingLayout = null;
    public ImageView progressSpinner = null;
    public TextView titleText = null;

    /**
     * Hides the overlay and shows a generic long error toast; used by message 1 before the list is
     * reloaded.
     */
    public void showError() {

        new UnitConverter();
        this.loadingLayout.setVisibility(View.INVISIBLE);
        Toast.makeText(this, "مشکلی پیش آمده است", Toast.LENGTH_LONG).show();
    }

    public void showLoading() {

        this.loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Besides hiding the overlay, this clears any animation on progressSpinner; showLoading starts
     * none itself.
     */
    public void hideLoading() {
        this.loadingLayout.setVisibility(View.INVISIBLE);
        progressSpinner.clearAnimation();
    }
    @Override
    public void onStart() {

        super.onStart();
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_city);
        this.getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.colorPrimaryDark));
        Typeface font_yekan = Typeface.createFromAsset(this.getAssets(), "yekan.ttf");
        Typeface font_sans = Typeface.createFromAsset(this.getAssets(), "iransansblack.ttf");
        // Because the handler is created first, CityActivity.messageHandler is already non-null at
        // the check below, so the send depends only on CityListAdapter's handler. The message is
        // queued and handled later on that handler's looper.
        this.createHandler();

        if(CityListAdapter.messageHandler!=null && CityActivity.messageHandler!=null) {
            try {
                CityListAdapter.messageHandler.sendEmptyMessage(1);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        spinner = findViewById(R.id.spinner);
        titleText = findViewById(R.id.textView2);
        this.cityList = (ListView) this.findViewById(R.id.city_list);
        this.titleText.setTypeface(font_sans);
        this.loadingLayout = findViewById(R.id.loading);
        this.progressSpinner = findViewById(R.id.progressSpinner);

        this.titleText.setText("انتخاب شهرستان ");
        // The saved province id selects which cities are queried.
        int parentCity= prefs.getSelectedProvince(this);
        try {

            cityAdapter = new CityListAdapter2(this, R.layout.city_list_item2, cityRepository.getChildCityIds(this,parentCity));
            cityList.setAdapter(cityAdapter);
        }
        catch(SQLiteException e){
            e.printStackTrace();
        }
        // ListView divider height is given in pixels, not dp.
        this.cityList.setDividerHeight(15);
    }

    public final void createHandler() {

        // Created without a Looper argument, so it binds to the looper of the thread running
        // onCreate, the main thread.
        this.messageHandler = new Handler() {
            public void handleMessage(Message msg) {
                int parentCity=0;
                switch (msg.what) {

                    case 1: {
                        showError();
                        parentCity = prefs.getSelectedProvince(CityActivity.this);
                        // The old adapter is cleared and replaced by one built from a fresh query,
                        // so a province change in preferences shows up after message 1 or 3.
                        cityAdapter.clear();
                        cityAdapter = new CityListAdapter2(CityActivity.this, R.layout.city_list_item2, cityRepository.getChildCityIds(CityActivity.this,parentCity));
                        cityList.setAdapter(cityAdapter);
                        break;
                    }
                    case 2: {
                        showLoading();
                        break;
                    }
                    case 3: {
                        hideLoading();
                        parentCity = prefs.getSelectedProvince(CityActivity.this);
                        cityAdapter.clear();
                        cityAdapter = new CityListAdapter2(CityActivity.this, R.layout.city_list_item2, cityRepository.getChildCityIds(CityActivity.this,parentCity));
                        cityList.setAdapter(cityAdapter);
                        break;
                    }
                    case 4: {
                        stopSpinner();
                        break;
                    }
                    case 5: {
                        // A duration of 1 is the value of Toast.LENGTH_LONG.
                        Toast.makeText(CityActivity.this, "شهر مورد نظر قبلا انتخاب شده است", 1).show();
                        break;
                    }

                    case 6: {
                        closeScreen();
                        break;
                    }
                }
            }
        };
    }

    /**
     * This clears the animation on spinner, a different view from the progressSpinner handled by
     * hideLoading.
     */
    public void stopSpinner() {

        spinner.clearAnimation();
    }

    /**
     * Invoked by message 6, so another screen can close this one.
     */
    public void closeScreen() {

        finish();

    }
}
