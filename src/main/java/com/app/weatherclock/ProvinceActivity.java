/*
 * Shows the top-level province list from DatabaseHelper.getRootCityIds. A tap stores the chosen
 * province id in preferences and opens CityActivity. The static mHandler, replaced on each
 * onCreate, lets other code rebuild the list (message 1) or close this screen (message 2).
 */
package com.app.weatherclock;

import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class ProvinceActivity extends AppCompatActivity {

    public final Handler handler = new Handler();
    public AppPreferences pref = new AppPreferences();
    public UnitConverter cnv = new UnitConverter();
    public DatabaseHelper db = new DatabaseHelper();
    public ArrayList<String> drawer_items = new ArrayList<String>();
    public TextView txt_title;
    public ListView list_province;
    public ImageView loading_img;
    /**
     * Static, so only the most recently created instance receives messages.
     */
    public static Handler mHandler;
    public CityListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province);
        getWindow().setStatusBarColor(ContextCompat.getColor(ProvinceActivity.this, R.color.status_bar));

        Typeface yekan = Typeface.createFromAsset(getAssets(), "yekan.ttf");
        Typeface iransans = Typeface.createFromAsset(getAssets(), "iransansblack.ttf");

        loading_img = (ImageView) findViewById(R.id.loading_img);

        txt_title = (TextView) findViewById(R.id.txt_title);

        list_province = (ListView) findViewById(R.id.list_province);

        initHandler();

        txt_title.setText("انتخاب استان ");
        txt_title.setTypeface(iransans);

        // A database error is only logged; the screen still opens with an empty list, and adapter
        // stays null.
        try {

            adapter = new CityListAdapter(ProvinceActivity.this, R.layout.list_item_province, db.getRootCityIds(this));

            list_province.setAdapter(adapter);
        } catch (SQLiteException ex) {
            ex.printStackTrace();
        }

        // The divider height is in pixels, not dp.
        list_province.setDividerHeight(15);
        list_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The province id comes from the tag on the row's R.id.id view, not from position
                // or id. Integer.parseInt requires the tag to be a decimal integer string.
                String id2 = ((TextView) view.findViewById(R.id.id)).getTag().toString();

                // The choice is passed through preferences rather than as an intent extra.
                pref.setSelectedProvince(ProvinceActivity.this, Integer.parseInt(id2));


                Intent intent = new Intent(ProvinceActivity.this, CityActivity.class);
                startActivityForResult(intent, 0);

            }

        });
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
    public void onResume() {
        super.onResume();
        Havashenas.runningCounter = 0;
    }

    private void initHandler() {
        // A no-argument Handler created in onCreate dispatches on the main thread, so it can
        // replace the list adapter directly.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // Case 1 clears the old adapter, then re-queries root ids into a new one.
                        adapter.clear();
                        adapter = new CityListAdapter(ProvinceActivity.this, R.layout.list_item_province, db.getRootCityIds(ProvinceActivity.this));
                        list_province.setAdapter(adapter);
                        break;

                    case 2:
                        finish();
                        break;

                    default:
                        break;
                }
            }
        };

    }

    public void load_animation() {
        // Starts one second after the call. The image turns 20000 degrees, about 55.6 turns, over
        // 300000 ms (5 minutes) around its centre.
        handler.postDelayed(new Runnable() {
            public void run() {
                RotateAnimation rotateAnimation = new RotateAnimation(
                        (float) (0.0), 20000.0f, Animation.RELATIVE_TO_SELF,
                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setInterpolator(new DecelerateInterpolator());
                rotateAnimation
                        .setInterpolator(new AccelerateDecelerateInterpolator());
                // Each setInterpolator call replaces the previous one, so only this
                // DecelerateInterpolator applies and the spin slows toward the end.
                rotateAnimation.setInterpolator(new DecelerateInterpolator());
                rotateAnimation.setDuration(5 * 60 * 1000);
                // fillAfter keeps the image at its final angle once the animation ends.
                rotateAnimation.setFillAfter(true);
                loading_img.startAnimation(rotateAnimation);
            }

        }, 1000);

    }

}
