/*
 * Lists the user's saved locations, lets the user add new ones, and may show a web-based ad
 * banner. onCreate builds the list from DatabaseHelper ids, shows a one-time help dialog,
 * schedules showAd after a delay read from preferences, and sends the add button to
 * NatCityActivity once its zoom animation ends. The static mHandler lets other code reach the
 * latest instance: message 1 rebuilds the list and message 2 closes the screen. Pressing back
 * always returns RESULT_OK to the caller.
 */
package com.app.weatherclock;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class PlacesActivity extends AppCompatActivity {
    /**
     * Runs showAd after a delay on the thread that created the activity; its preference flags are
     * read only when it runs, not when it is scheduled.
     */
    public final Handler adhandler = new Handler();
    public ArrayList<String> locations = new ArrayList<String>();
    public AppPreferences pref = new AppPreferences();
    public UnitConverter cnv = new UnitConverter();
    public DatabaseHelper db = new DatabaseHelper();
    public ArrayList<String> drawer_items = new ArrayList<String>();
    public RelativeLayout add_btn, loadinglayout;
    public ListView list_location;
    public TextView txt_add, txt_title, txt_title_desc;
    /**
     * Static and replaced by initHandler on every onCreate, so messages go to whichever instance
     * was created last.
     */
    public static Handler mHandler;
    public Animation nextAnim, titleAnim;
    public RelativeLayout l_ad, l_hava_ad;
    public LinearLayout ads_parent;
    public TextView tapsell_title, tapsell_desc;
    public ImageView ad_next;
    public WebView hava_ad_webview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_places);
        getWindow().setStatusBarColor(ContextCompat.getColor(PlacesActivity.this, R.color.status_bar));

        Typeface yekan = Typeface.createFromAsset(getAssets(), "yekan.ttf");
        Typeface iransans = Typeface.createFromAsset(getAssets(), "iransansblack.ttf");

        add_btn = (RelativeLayout) findViewById(R.id.add_btn);
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_add = (TextView) findViewById(R.id.txt_add);

        l_ad = (RelativeLayout) findViewById(R.id.l_ad);
        ads_parent = (LinearLayout) findViewById(R.id.ads_parent);

        hava_ad_webview = (WebView) findViewById(R.id.hava_ad_webview);
        l_hava_ad = (RelativeLayout) findViewById(R.id.l_hava_ad);

        // Installed before the list is filled so a reload request (what == 1) can be handled as
        // soon as this instance exists.
        initHandler();

        // list_location must be assigned before showList, which dereferences it immediately.
        list_location = (ListView) findViewById(R.id.list_places);
        showList();

        txt_title.setText("شهرها");
        txt_add.setText("اضافه کردن شهر جدید");

        txt_title.setTypeface(iransans);
        txt_add.setTypeface(yekan);

        // A stored value of 0 means the help has not been shown yet; it is set to 1 right after
        // the dialog opens, so it appears only on the first visit.
        if(pref.getHelpPlaces(PlacesActivity.this) == 0) {
            alert("در این بخش می توانید شهر های دلخواه خود را به نرم افزار اضافه نمایید و همچنین شهرهایی که قبلا اضافه نموده اید را مشاهده و مدیریت نمایید. نکته قابل توجه در این بخش اینست که در صورتی که تعداد شهر های انتخاب شده شما در این بخش زیاد باشد، در صورتی که سرعت اینترنت شما مناسب نباشد ممکن است در دریافت و به روز رسانی اطلاعات با مشکل مواجه شوید چرا که در این حالت هر بار در هنگام به روز رسانی اطلاعات بیشتری را از اینترنت دریافت خواهید نمود. پس با تعدیل تعداد شهر های انتخابی می توانید تجربه بهتری از کار کردن با نرم افزار داشته باشید.");
            pref.setHelpPlaces(PlacesActivity.this, 1);
        }

        // The delay is in milliseconds, taken from the "v2_addelay7" preference.
        adhandler.postDelayed(new Runnable() {

            public void run() {
                showAd();
            }

        }, pref.getPreferenceInt(PlacesActivity.this, "v2_addelay7"));

        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation waits for onAnimationEnd so the zoom plays fully before the next
                // screen covers it.
                Animation anim = AnimationUtils.loadAnimation(PlacesActivity.this, R.anim.button_zoom_in);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The city-add flag is reset to 0 before the city picker opens.
                        pref.setCityAdd(PlacesActivity.this, 0);
                        Intent intent = new Intent(PlacesActivity.this, NatCityActivity.class);
                        startActivityForResult(intent, 0);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                add_btn.startAnimation(anim);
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
    public void onPause() {
        super.onPause();
        // Stops any running ad animations when the screen leaves the foreground.
        stopAnimations();
        newActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the shared Havashenas.runningCounter each time this screen comes to the front.
        Havashenas.runningCounter = 0;
        newActivity();
    }

    public void newActivity() {
    }

    private void initHandler() {
        // A no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread, so handleMessage can touch views. Message 1 rebuilds the list, 2 finishes, and
        // any other value is ignored.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        showList();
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



    public void showList() {

        // Detaches the old adapter before the new one is attached, so the list never shows a mix
        // of rows.
        list_location.setAdapter(null);

        // Re-queries the location ids on every call, so the list reflects rows added or removed
        // since the last build.
        CityListAdapter4 adapter = new CityListAdapter4(PlacesActivity.this, R.layout.list_item_place, db.getLocationIds(PlacesActivity.this));
        list_location.setAdapter(adapter);

    }

    public void alert(String txt) {
        // The positive button has an empty listener, so tapping it only dismisses the dialog.
        Typeface yekan = Typeface.createFromAsset(getAssets(), "yekan.ttf");
        AlertDialog dialog = new AlertDialog.Builder(PlacesActivity.this).create();
        dialog.setMessage(txt);
        dialog.setIcon(android.R.drawable.ic_menu_info_details);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, " قبول ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialog.show();

        // The message and button views exist only after show(), so styling happens afterwards. If
        // either lookup returns null, the dialog keeps its default look.
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        TextView button = (TextView) dialog.findViewById(android.R.id.button1);
        if (message != null && button != null) {
            message.setTypeface(yekan);
            button.setTypeface(yekan);

            message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            message.setTextColor(Color.parseColor("#565656"));
            button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }
    }

    public void showAd() {

        // Two gates must both pass: the "v2_hava_ad_7" preference must be 1, and isAdAllowed must
        // return true.
        if (pref.getPreferenceInt(PlacesActivity.this, "v2_hava_ad_7") == 1) {
            if(pref.isAdAllowed(PlacesActivity.this))
                havashenasAd();
        }
    }

    public void showAlternateAd() {
        // Loads the same web ad, but only when the "alternatead7" preference is 0.
        if (pref.getPreferenceInt(PlacesActivity.this, "alternatead7") == 0) {
            havashenasAd();
        }
    }

    public void havashenasAd() {

        try {

            // post defers the setup to the view's message queue on the UI thread. Any exception
            // thrown while scheduling it is only printed.
            hava_ad_webview.post(new Runnable() {
                @Override
                public void run() {
                    hava_ad_webview.getSettings().setJavaScriptEnabled(true);
                    hava_ad_webview.setVerticalScrollBarEnabled(false);
                    hava_ad_webview.setHorizontalScrollBarEnabled(false);
                    // The page address comes from the "hava_ad_url" preference.
                    hava_ad_webview.loadUrl(pref.getPreferenceString(getApplicationContext(), "hava_ad_url"));
                    hava_ad_webview.setWebViewClient(new WebViewClient() {

                        @Override
                        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                            super.onReceivedError(view, request, error);
                            l_hava_ad.setVisibility(View.GONE);
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            String decodedUrl;
                            try {
                                // Decodes percent-escapes so an encoded "%7B%7B" matches "{{". If
                                // decoding fails, the raw URL is used instead.
                                decodedUrl = URLDecoder.decode(url, "UTF-8");
                            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                e.printStackTrace();
                                decodedUrl = url;
                            }
                            // "{{class name}}" in the link opens an activity of the app
                            if (decodedUrl.contains("{{") && decodedUrl.lastIndexOf("}}") > decodedUrl.indexOf("{{")) {
                                String url2 = decodedUrl.substring(decodedUrl.indexOf("{{") + 2, decodedUrl.lastIndexOf("}}"));
                                try {
                                    Intent intent2 = new Intent(getApplicationContext(), Class.forName(url2));
                                    startActivity(intent2);
                                    return true;
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                    // An unknown class name is only logged, and true is still
                                    // returned so the WebView does not try to load the link
                                    // itself.
                                    return true;
                                }

                            } else {
                                // Other links open in an external app using the original,
                                // undecoded URL. Returning true keeps the WebView on the ad page.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                                return true;
                            }


                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            l_hava_ad.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each animation is cancelled only when both it and the view it runs on are non-null.
     */
    public void stopAnimations() {
        if (nextAnim != null) {
            if (ad_next != null) {
                nextAnim.cancel();
                ad_next.clearAnimation();
            }
        }

        if (titleAnim != null) {
            if (tapsell_title != null) {
                titleAnim.cancel();
                tapsell_title.clearAnimation();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result intent carries no extras; the caller gets only RESULT_OK.
        Intent data = new Intent();
        setResult(RESULT_OK, data);
        finish();

    }

}
