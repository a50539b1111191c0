/*
 * Shows one earthquake as a coloured, labelled marker on a Google Map, using the coordinates,
 * magnitude, place, time and depth passed in as string extras. onCreate reads the extras and
 * checks for a network connection and Play Services. If both are present it asks for the map
 * asynchronously, and onMapReady then runs MarkerLoadTask, whose UI-thread callbacks show a
 * spinner, add the marker and move the camera. Separately, a delayed Handler callback may load a
 * web ad whose links either open a named activity or are handed to an ACTION_VIEW intent.
 */
package com.app.weatherclock;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.ui.IconGenerator;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class EqMapActivity extends AppCompatActivity implements OnMapReadyCallback {
    public GoogleMap mMap;

    public RelativeLayout loadinglayout;
    public ImageView loading_img;

    /**
     * Raw string extras from the launching intent; lat, lng and mag must be decimal text because
     * onPostExecute passes them to Double.parseDouble, which throws on anything else.
     */
    public String lat;
    public String lng;
    public String mag;
    public String locname;
    public String statename;
    public String time;
    public String dep;

    // Advertisement Linear Layout(l_ad):
    public RelativeLayout l_ad;
    public LinearLayout ads_parent;
    public WebView hava_ad_webview;
    public RelativeLayout l_hava_ad;
    public TextView tapsell_title;
    public TextView tapsell_desc;
    public ImageView ad_next;
    public Animation nextAnim;
    public Animation titleAnim;


    /**
     * Created with the no-argument constructor while the activity is being built, so the ad
     * callback it posts runs on the main looper.
     */
    public final Handler adhandler = new Handler();

    public AppPreferences pref = new AppPreferences();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eq_map);

        loadinglayout = (RelativeLayout) findViewById(R.id.rl_loading);
        loading_img = (ImageView)findViewById(R.id.loading_img);




        // Advertisements Layout and components:
        //******************************
        l_ad = (RelativeLayout)findViewById(R.id.l_ad);
        ads_parent = (LinearLayout) findViewById(R.id.ad_parent);
        hava_ad_webview = (WebView) findViewById(R.id.hava_ad_webview);
        l_hava_ad = (RelativeLayout)findViewById(R.id.l_hava_ad);
        //******************************

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.statusBar));

        // getting Data Sent by intent
        Intent intent = getIntent();
        // Any of these may be null if the extra was not sent; onPostExecute checks every one
        // except time before building the marker.
        lat = intent.getStringExtra("lat");
        lng = intent.getStringExtra("lng");
        mag = intent.getStringExtra("mag");
        locname = intent.getStringExtra("locname");
        statename = intent.getStringExtra("statename");
        time = intent.getStringExtra("time");
        dep = intent.getStringExtra("dep");

        // The delay in milliseconds comes from the preference "v2_addelay16" and is scheduled
        // whether or not the map can load; showAd re-checks the connection when it fires.
        adhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAd();
            }
        },pref.getPreferenceInt(this,"v2_addelay16"));
        


        // Check if internet exists and set up the map
        if (pref.isOnline(this)) {

            // Setting Google Map:
            GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
            int result = googleAPI.isGooglePlayServicesAvailable(getApplicationContext());
            // Three outcomes: SUCCESS requests the map, a user-resolvable error opens
            // googleDialog, and any other code only shows a long toast, so the map stays empty.
            if (result != ConnectionResult.SUCCESS) {
                if (googleAPI.isUserResolvableError(result)) {
                    googleDialog();
                    Havashenas.getInstance().trackEvent("EqMap_Activity", "Map Error-Resolveable", "");
                } else {
                    Toast.makeText(this, "کاربر گرامی، دستگاه شما قابلیت نمایش نقشه را ندارد", Toast.LENGTH_LONG).show();
                    Havashenas.getInstance().trackEvent("EqMap_Activity", "Map Error-Not Resolveable", "");
                }
            } else {
                SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

                    // getMapAsync calls back onMapReady on the main thread once the map is ready;
                    // nothing is drawn before that.
                    mapFragment.getMapAsync(this);
            }

        }else{
            // Offline, the map is never requested, so MarkerLoadTask never runs and no marker
            // appears.
            Toast.makeText(this,"اتصال اینترنت یافت نشد",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the dialog with create() and sets the message and buttons on the dialog itself rather
     * than on the builder.
     */
    public void googleDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setMessage("خطا: کاربر گرامی، به نظر می‌رسد سرویس گوگل پلی یا همان Google Play Services در گوشی شما به‌روز نیست یا نصب نشده است. برای استفاده بهتر از هواشناس لطفا آخرین نسخه را از بازار یا گوگل پلی دانلود نموده و سپس در بخش حسابهای اندروید، وارد حساب گوگل خود شوید.");
        alertDialog.setIcon(android.R.drawable.ic_menu_info_details);

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, " نصب کن ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Tries the store app's market: URI first, and falls back to the web store
                    // page when no activity can handle it.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.google.android.gms")));
                } catch (ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms")));
                }
            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, " بی‌خیال ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Dismissing closes the whole activity, since without Play Services there is no
                // map to show.
                finish();
            }
        });
        // The message and button views are looked up only after show(), when the dialog's content
        // views exist; the null check skips all styling if any one lookup fails.
        alertDialog.show();

        Typeface typeface = Typeface.createFromAsset(getAssets(), "yekan.ttf");
        TextView main_text = alertDialog.findViewById(android.R.id.message);
        TextView btnyes = alertDialog.findViewById(android.R.id.button1);
        TextView btnno = alertDialog.findViewById(android.R.id.button2);

        if (main_text != null && btnyes != null && btnno != null) {
            main_text.setTypeface(typeface);
            btnyes.setTypeface(typeface);
            btnno.setTypeface(typeface);

            main_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            main_text.setTextColor(Color.parseColor("#565656"));
            btnyes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            btnno.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }
    }



    @Override
    public void onMapReady(GoogleMap googleMap) {

        mMap = googleMap;

        Havashenas.getInstance().trackEvent("EqMap_Activity", "Showing Map", "");
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor.
        new MarkerLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * All real work happens in onPreExecute and onPostExecute on the UI thread, so the GoogleMap
     * is touched only from the main thread.
     */
    public class MarkerLoadTask extends AsyncTask<Void, Integer, Boolean> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            start_loading();
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            return null;
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            // time is not in this check, so the snippet may be null while the marker is still
            // drawn.
            if(lat!=null && lng!=null && mag!=null && locname!=null && statename!=null && dep!=null) {

                // One IconGenerator per magnitude band, differing only in bubble colour; the
                // shared text style is R.style.eqmap.
                IconGenerator iconLessthan3 = new IconGenerator(EqMapActivity.this);
                iconLessthan3.setColor(Color.parseColor("#4cc43e"));
                iconLessthan3.setTextAppearance(R.style.eqmap);

                IconGenerator iconBetween3_4 = new IconGenerator(EqMapActivity.this);
                iconBetween3_4.setColor(Color.parseColor("#f47729"));
                iconBetween3_4.setTextAppearance(R.style.eqmap);

                IconGenerator iconBetween4_5 = new IconGenerator(EqMapActivity.this);
                iconBetween4_5.setColor(Color.parseColor("#ed3471"));
                iconBetween4_5.setTextAppearance(R.style.eqmap);

                IconGenerator iconMorethan5 = new IconGenerator(EqMapActivity.this);
                iconMorethan5.setColor(Color.parseColor("#9934ed"));
                iconMorethan5.setTextAppearance(R.style.eqmap);


                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.title("طول جغرافیایی: " + lng + "  عرض جغرافیایی: " + lat);
                markerOptions.position(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
                markerOptions.snippet(time);

                // Bands are half-open on the left: 3.0 falls in the first band, 3.01 in the
                // second. For example, mag "4.2" gives dMag 4.2, so the third branch draws a
                // #ed3471 bubble labelled with "۴.۲". A magnitude of 0 or below matches no branch,
                // so the marker keeps the default pin.
                Double dMag = Double.parseDouble(mag);

                if(dMag > 0 && dMag <= 3){
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconLessthan3.makeIcon(locname + "، " + persianNumbers(mag) + " ریشتر در عمق " + persianNumbers(dep) + " کیلومتری")));
                    // The anchor from the generator keeps the bubble's tip, not its centre, on the
                    // quake position.
                    markerOptions.anchor(iconLessthan3.getAnchorU(), iconLessthan3.getAnchorV());
                } else if(dMag > 3 && dMag <= 4) {
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconBetween3_4.makeIcon(locname + "، " + persianNumbers(mag) + " ریشتر در عمق " + persianNumbers(dep) + " کیلومتری")));
                    markerOptions.anchor(iconBetween3_4.getAnchorU(), iconBetween3_4.getAnchorV());
                } else if(dMag > 4 && dMag <= 5) {
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconBetween4_5.makeIcon(locname + "، " + persianNumbers(mag) + " ریشتر در عمق " + persianNumbers(dep) + " کیلومتری")));
                    markerOptions.anchor(iconBetween4_5.getAnchorU(), iconBetween4_5.getAnchorV());
                } else if(dMag > 5) {
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconMorethan5.makeIcon(locname + "، " + persianNumbers(mag) + " ریشتر در عمق " + persianNumbers(dep) + " کیلومتری")));
                    markerOptions.anchor(iconMorethan5.getAnchorU(), iconMorethan5.getAnchorV());
                }

                mMap.addMarker(markerOptions);

                if (lat != null && lng != null) {
                    // Zoom 8 centres a regional view on the marker just added.
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)), 8f));
                } else {
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(33.112991, 53.419899), 2f));
                }

            }else{
                Toast.makeText(EqMapActivity.this,"مشکلی پیش آمده است، دوباره سعی کنید",Toast.LENGTH_LONG).show();
            }
            // Runs in both branches so the spinner is hidden even when the extras were incomplete.
            stop_loading();
        }
    }

    public void rotateLoading() {
        // Spins the image 20000 degrees about its centre over 300000 ms, about 55.6 turns in five
        // minutes. Only the last setInterpolator call counts, so the spin slows toward the end.
        // setFillAfter keeps the final angle if the animation completes.
        RotateAnimation anim = new RotateAnimation(0.0f, 20000.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(300000);
        anim.setFillAfter(true);
        //Set animation to your ImageView
        loading_img.startAnimation(anim);
    }

    public void start_loading() {
        loadinglayout.setVisibility(View.VISIBLE);
        // bringToFront lifts the overlay above the map fragment so the spinner is not hidden
        // behind it.
        loadinglayout.bringToFront();
        rotateLoading();
    }

    public void stop_loading() {
        // INVISIBLE keeps the overlay's layout space; clearAnimation stops the long rotation
        // started in rotateLoading.
        loadinglayout.setVisibility(View.INVISIBLE);
        loading_img.clearAnimation();
    }

    public void showAd(){
        // The ad loads only when the preference "v2_hava_ad_16" equals 1 and the device is online
        // at the moment the delayed callback fires.
        if (pref.getPreferenceInt(this, "v2_hava_ad_16") == 1) {
            if (pref.isOnline(this)) {
                havashenasAd();
            }
        }
    }

    public void showAlternateAd(){
        // Loads the same web ad when "alternatead16" is 0, with no connection check.
        if (pref.getPreferenceInt(this, "alternatead16") == 0) {
            havashenasAd();
        }
    }

    public void havashenasAd(){
        try {
            // Posting to the WebView's queue delays configuration until the view is ready to take
            // it; the surrounding try only covers the post call, not the work inside the runnable.
            hava_ad_webview.post(new Runnable() {
                @Override
                public void run() {
                    hava_ad_webview.getSettings().setJavaScriptEnabled(true);
                    hava_ad_webview.setVerticalScrollBarEnabled(false);
                    hava_ad_webview.setHorizontalScrollBarEnabled(false);
                    // The ad address is read from the preference "hava_ad_url" each time this
                    // runs.
                    hava_ad_webview.loadUrl(pref.getPreferenceString(getApplicationContext(),"hava_ad_url"));
                    hava_ad_webview.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            String decodedurl = url;
                            try {
                                // Decoding turns escaped braces back into "{{" and "}}"; if
                                // decoding fails, the raw url is used as it is.
                                decodedurl = URLDecoder.decode(url,"UTF-8");
                            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                            // A link carrying "{{...}}" names an activity class. The text between
                            // the first "{{" and the last "}}" is used as a fully qualified class
                            // name, so "x{{com.app.weatherclock.EqMapActivity}}" starts
                            // EqMapActivity. An unknown name is only logged.
                            if(decodedurl.contains("{{") && decodedurl.lastIndexOf("}}") > decodedurl.indexOf("{{")){
                                String intent_Text_temp = "{{";
                                String intent_Class_temp = "}}";

                                String str=decodedurl;
                                str=str.substring(str.indexOf(intent_Text_temp)+intent_Text_temp.length(),str.lastIndexOf(intent_Class_temp));

                                Intent intent = null;
                                try {
                                    intent = new Intent(getApplicationContext(),Class.forName(str));
                                    startActivity(intent);

                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }

                            }else{
                                // Other links open the original, undecoded url in whatever app
                                // handles ACTION_VIEW; if none exists, the error is only logged.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Returning true stops the WebView from navigating itself, so the ad
                            // page never changes in place.
                            return true;
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            // The ad container is shown only after a page finishes loading, and
                            // onReceivedError hides it again on a load error.
                            l_hava_ad.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                            super.onReceivedError(view, request, error);
                            l_hava_ad.setVisibility(View.GONE);
                        }
                    });
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }






    @Override
    public void onPause() {
        super.onPause();
        stopAnimations();
        newActivity();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the shared static counter on Havashenas each time this screen returns to the
        // foreground.
        Havashenas.runningCounter = 0;
        newActivity();

    }
    @Override
    public void onStop(){
        super.onStop();

    }

    public void stopAnimations() {
        // Each animation is cancelled only when both it and its view are set; otherwise the pair
        // is skipped.
        if (nextAnim != null && ad_next != null) {
            nextAnim.cancel();
            ad_next.clearAnimation();
        }
        if (titleAnim != null && tapsell_title != null) {
            titleAnim.cancel();
            tapsell_title.clearAnimation();
        }

    }

    public void newActivity(){

    }


    /**
     * Maps each ASCII digit to the matching Persian digit and leaves everything else untouched, so
     * "12.5" becomes "۱۲.۵". A null argument throws, which is why onPostExecute checks mag and dep
     * first.
     */
    public String persianNumbers(String num) {
        return num.replace("0", "۰").replace("1", "۱").replace("2", "۲").replace("3", "۳").replace("4", "۴").replace("5", "۵").replace("6", "۶").replace("7", "۷").replace("8", "۸").replace("9", "۹");
    }

}
