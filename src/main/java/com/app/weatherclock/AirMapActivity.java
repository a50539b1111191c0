/*
 * Shows air-quality stations as colored markers on a Google map and, after a delay set by a
 * preference, an optional web ad. onCreate reads station JSON and an optional center from the
 * intent, checks network and Play Services, then requests the map asynchronously. onMapReady
 * stores the map and, if station data exists, runs StationLoadTask, which parses stations off the
 * main thread into map_stations and adds markers back on the main thread. The ad path runs from
 * showAd to havashenasAd, whose WebViewClient shows or hides the ad layout and sends ad links
 * either to an activity of this app or to an outside browser.
 */
package com.app.weatherclock;

import android.app.Activity;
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
import java.util.ArrayList;

public class AirMapActivity extends AppCompatActivity implements OnMapReadyCallback {

    //Initializing Instances

    public AppPreferences pref = new AppPreferences();
    /**
     * Created when the activity is built on the main thread, so the delayed ad callback runs on
     * the UI thread.
     */
    public final Handler adhandler = new Handler();
    public WebView hava_ad_webview;
    public RelativeLayout l_hava_ad;
    public RelativeLayout loadinglayout;
    public RelativeLayout l_ad;
    public LinearLayout ads_parent;
    public TextView tapsell_desc, tapsell_title;
    public ImageView ad_next,loading_img;
    public Animation nextAnim, titleAnim;
    public GoogleMap mMap;
    /**
     * Starts empty so onPostExecute has a list even when no parsing ran; the parser's result
     * replaces it, written on a background thread and then read on the main thread.
     */
    public ArrayList<WeatherEntry>  map_stations = new ArrayList<>();
    /**
     * Raw station JSON and an optional camera center as decimal strings, all taken from the
     * launching intent; any of them may be null.
     */
    public String stations, c_lat, c_lng;

    // Activity overrides
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airmap);

        // These lookups need setContentView to have run first, otherwise they return null.
        loadinglayout = findViewById(R.id.loadlayout);
        loading_img = findViewById(R.id.loadinpic);
        l_ad = findViewById(R.id.ad_layout);
        ads_parent = findViewById(R.id.adpar);
        hava_ad_webview = findViewById(R.id.hava_adwebview);
        l_hava_ad = findViewById(R.id.hava_adlayout);
        getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.colorPrimaryDark));

        stations = getIntent().getStringExtra("STATIONDATA");
        c_lat = getIntent().getStringExtra("C_LAT");
        c_lng = getIntent().getStringExtra("C_LNG");
        pref.setAirMapAnim(AirMapActivity.this,1);
        // The delay in milliseconds comes from a preference; showAd itself decides whether an ad
        // is enabled.
        adhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAd();
            }
        }, (pref.getPreferenceInt(this,"v2_addelay16")));

        // Without a network neither the map nor the station loading starts; only a toast is shown.
        if (pref.isNetworkAvailable(AirMapActivity.this)) {
            GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
            int result = googleAPI.isGooglePlayServicesAvailable(getApplicationContext());
            // A resolvable Play Services problem gets the update dialog, any other failure only a
            // toast, and in both cases the map is never requested.
            if (result != ConnectionResult.SUCCESS) {
                if (googleAPI.isUserResolvableError(result)) {
                    googleDialog();
                    Havashenas.getInstance().trackEvent("AirMap_Activity", "Map Error-Resolveable", "");
                } else {
                    Toast.makeText(AirMapActivity.this, "کاربر گرامی، دستگاه شما قابلیت نمایش نقشه را ندارد", Toast.LENGTH_LONG).show();
                    Havashenas.getInstance().trackEvent("AirMap_Activity", "Map Error-Not Resolveable", "");
                }
            } else {SupportMapFragment mapFrag = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
                mapFrag.getMapAsync(this);
            }
        }else {
            Toast.makeText(AirMapActivity.this, "اتصال اینترنت یافت نشد", Toast.LENGTH_LONG).show();
        }

    }
    @Override
    public void onPause() {
        super.onPause();
        // Cancels the ad animations so they don't keep running while the activity is hidden.
        stopAnimations();
        newActivity();
    }
    @Override
    public void onResume() {
        super.onResume();
        Havashenas.runningCounter = 0;
        newActivity();
    }
    public void newActivity(){
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);}
    @Override
    public void onStop() {
        super.onStop();
    }
    // Showing Google Play Services dialog
    public void googleDialog() {
        // The positive button opens the Play Services store page, and the negative one closes this
        // activity, so declining leaves the map screen.
        AlertDialog alertDialog = new AlertDialog.Builder(AirMapActivity.this).create();
        alertDialog.setMessage("خطا: کاربر گرامی، به نظر می‌رسد سرویس گوگل پلی یا همان Google Play Services در گوشی شما به‌روز نیست یا نصب نشده است. برای استفاده بهتر از هواشناس لطفا آخرین نسخه را از بازار یا گوگل پلی دانلود نموده و سپس در بخش حسابهای اندروید، وارد حساب گوگل خود شوید.");
        alertDialog.setIcon(android.R.drawable.ic_menu_info_details);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, " نصب کن ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.google.android.gms")));
                } catch (ActivityNotFoundException anfe) {
                    // If no app handles the market scheme, the same page opens through its https
                    // address instead.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms")));
                }
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, " بی‌خیال ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                AirMapActivity.this.finish();
            }
        });
        alertDialog.show();
        // Styling comes after show() because the dialog creates its message and button views only
        // then, so findViewById would return null earlier; the null check skips all styling if any
        // view is missing.
        Typeface tf = Typeface.createFromAsset(getAssets(), "yekan.ttf");
        TextView message = alertDialog.findViewById(android.R.id.message);
        TextView accept = alertDialog.findViewById(android.R.id.button1);
        TextView cancel = alertDialog.findViewById(android.R.id.button2);
        if (message != null && accept != null && cancel != null) {
            message.setTypeface(tf);
            accept.setTypeface(tf);
            cancel.setTypeface(tf);
            message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            message.setTextColor(Color.parseColor("#565656"));
            accept.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            cancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }
    }
    //Showing the in-app web ad
    public void havashenasAd() {
        try {
            // Posting to the WebView's queue makes the settings and the load run on the UI thread;
            // the surrounding catch covers only the posting, not errors thrown later inside run.
            hava_ad_webview.post(new Runnable() {
                public void run() {
                    hava_ad_webview.getSettings().setJavaScriptEnabled(true);
                    hava_ad_webview.setVerticalScrollBarEnabled(false);
                    hava_ad_webview.setHorizontalScrollBarEnabled(false);
                    hava_ad_webview.loadUrl(pref.getPreferenceString(AirMapActivity.this.getApplicationContext(),"hava_ad_url"));
                    hava_ad_webview.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                            super.onReceivedError(view, request, error);
                            // A load error hides the ad container; a successful page reveals it in
                            // onPageFinished.
                            l_hava_ad.setVisibility(View.GONE);
                        }

                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // If decoding fails, the raw URL is used as it is.
                            String decode = url;
                            try {
                                decode = URLDecoder.decode(url, "UTF-8");
                            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                            // A link with a {{...}} marker opens an activity of this app: the text
                            // between the first "{{" and the last "}}" is the class name, so
                            // "x{{a.b.C}}y" yields "a.b.C". If the last "}}" ends before the first
                            // "{{" closes, as in "}}{{", the link is consumed and nothing opens.
                            if (decode.contains("{{")) {
                                int markerEnd = decode.lastIndexOf("}}");
                                if (markerEnd < decode.indexOf("{{") + 2) {
                                    return true;
                                }
                                String urlWithoutMarker = decode.substring(decode.indexOf("{{") + 2, markerEnd);
                                try {
                                    Intent intent = new Intent(getApplicationContext(), resolveAppActivity(urlWithoutMarker));
                                    startActivity(intent);
                                    return true;
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Other links go to an outside app as a browsable VIEW intent
                                // built from the undecoded URL, and nothing opens if no app
                                // handles it. Every branch returns true, so the WebView itself
                                // never navigates to a clicked link.
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(url));
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                                return true;
                            }
                            return true;
                        }

                        public void onPageFinished(WebView view, String str) {
                            l_hava_ad.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // Resolving an activity class of this app by its name
    private static Class<?> resolveAppActivity(String className) throws ClassNotFoundException {
        // The prefix is this class's own package including the trailing dot,
        // "com.app.weatherclock.", so only names in that package or its subpackages get past the
        // check.
        String ownName = AirMapActivity.class.getName();
        String appPackage = ownName.substring(0, ownName.lastIndexOf('.') + 1);
        if (className == null || !className.startsWith(appPackage)) {
            throw new ClassNotFoundException(className);
        }
        // Loads the class without initializing it, so its static initializers don't run during the
        // check; a class that isn't an Activity subclass is rejected like an unknown one.
        Class<?> cls = Class.forName(className, false, AirMapActivity.class.getClassLoader());
        if (!Activity.class.isAssignableFrom(cls)) {
            throw new ClassNotFoundException(className);
        }
        return cls;
    }
    //Starting the loading (progress bar) mode
    public void start_loading(){
        // The overlay is brought to the front so it draws above the map, and then the spinner
        // starts.
        loadinglayout.setVisibility(View.VISIBLE);
        loadinglayout.bringToFront();
        rotateLoading();
    }
    //Ending the loading mode
    public void stop_loading(){
        // INVISIBLE hides the overlay but keeps its layout space; clearing the animation stops the
        // spin that fillAfter would otherwise hold.
        loadinglayout.setVisibility(View.INVISIBLE);
        loading_img.clearAnimation();
    }
    //Showing loading animation
    public void rotateLoading(){
        // 20000 degrees is about 55 turns (20000 / 360), spread over 300000 ms (five minutes) and
        // pivoting on the image center; the last interpolator set is the one used.
        RotateAnimation anim = new RotateAnimation(0.0f, 20000.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(300000);
        anim.setFillAfter(true);
        loading_img.startAnimation(anim);
    }
    //Showing advertisement instances
    public void showAd(){
        // Shows the ad only when the preference equals 1 and a network is reachable at the moment
        // the delay ends.
        if(pref.getPreferenceInt(AirMapActivity.this,"v2_hava_ad_16")==1) {
            if (pref.isNetworkAvailable(AirMapActivity.this)) {
                havashenasAd();
            }
        }
    }
    // Showing alternate advertisement
    public void showAlternateAd(){
        // Loads the web ad when this preference is 0, without the network check that showAd makes.
        if(pref.getPreferenceInt(AirMapActivity.this,"alternatead16")==0) {
            havashenasAd();
        }
    }
    // Stopping animations
    public void stopAnimations(){
        // Each animation and its view are checked for null together, since either may not have
        // been set up.
        if(nextAnim!=null && ad_next != null) {
            nextAnim.cancel();
            ad_next.clearAnimation();
        }
        if(titleAnim!=null && tapsell_title !=null) {
            titleAnim.cancel();
            tapsell_title.clearAnimation();
        }
    }
    // Parsing stations in the background and placing their markers on the map
    public class StationLoadTask extends AsyncTask<Void, Integer, Boolean> {

        @Override
        public Boolean doInBackground(Void... voids) {
            // With no station JSON, map_stations keeps its earlier value; the returned null is not
            // read by onPostExecute.
            if(stations!=null) {
                WeatherJsonParser wjp_ = new WeatherJsonParser();
                map_stations = wjp_.parseStations(AirMapActivity.this, stations);
            }
            return null;
        }

        @Override
        public void onPreExecute(){
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the overlay is up while parsing.
            start_loading();
        }

        @Override
        public void onPostExecute(Boolean result) {
            // Null only if the parser returned null, which leads to the retry toast instead of
            // markers.
            if (map_stations != null) {
                // The six generators differ only in background color, one for each AQI band.
                IconGenerator icon_ex = new IconGenerator(AirMapActivity.this);
                icon_ex.setColor(Color.parseColor("#019c50")); // The background color
                icon_ex.setTextAppearance(R.style.iconGenText);

                IconGenerator icon_po = new IconGenerator(AirMapActivity.this);
                icon_po.setColor(Color.parseColor("#e2b901")); // The background color
                icon_po.setTextAppearance(R.style.iconGenText);

                IconGenerator icon_uh = new IconGenerator(AirMapActivity.this);
                icon_uh.setColor(Color.parseColor("#f19113")); // The background color
                icon_uh.setTextAppearance(R.style.iconGenText);

                IconGenerator icon_uv = new IconGenerator(AirMapActivity.this);
                icon_uv.setColor(Color.parseColor("#d84132")); // The background color
                icon_uv.setTextAppearance(R.style.iconGenText);

                IconGenerator icon_vu = new IconGenerator(AirMapActivity.this);
                icon_vu.setColor(Color.parseColor("#6638ff")); // The background color
                icon_vu.setTextAppearance(R.style.iconGenText);

                IconGenerator icon_ho = new IconGenerator(AirMapActivity.this);
                icon_ho.setColor(Color.parseColor("#750000")); // The background color
                icon_ho.setTextAppearance(R.style.iconGenText);

                // For each station, description and iconName hold the latitude and longitude and
                // label holds the index, so all three must be numeric strings: the first two
                // decimal and label an integer.
                for (int i = 0; i < map_stations.size(); i++) {
                    MarkerOptions options = new MarkerOptions();
                    options.title("نام ایستگاه: " + map_stations.get(i).subtitle);
                    options.position(new LatLng(Double.parseDouble(map_stations.get(i).description), Double.parseDouble(map_stations.get(i).iconName)));
                    options.snippet("شاخص آلودگی هوا:" + map_stations.get(i).label);
                    int aqi = Integer.parseInt(map_stations.get(i).label);
                    // Bands are 1–50, 51–100, 101–150, 151–200, 201–250 and above 250. For
                    // example, an index of 120 fails the first two tests, matches the third and
                    // gets the third generator's icon. Zero or a negative value falls to the last
                    // branch, which reuses the first generator with its own label.
                    if (aqi > 0 && aqi <= 50) {
                        options.icon(BitmapDescriptorFactory.fromBitmap(icon_ex.makeIcon("پاک")));
                        options.anchor(icon_ex.getAnchorU(), icon_ex.getAnchorV());
                    } else if (aqi > 50 && aqi <= 100) {
                        options.icon(BitmapDescriptorFactory.fromBitmap(icon_po.makeIcon("سالم")));
                        options.anchor(icon_po.getAnchorU(), icon_po.getAnchorV());
                    } else if (aqi > 100 && aqi <= 150) {
                        options.icon(BitmapDescriptorFactory.fromBitmap(icon_uh.makeIcon("تقریبا سالم")));
                        options.anchor(icon_uh.getAnchorU(), icon_uh.getAnchorV());
                    } else if (aqi > 150 && aqi <= 200) {
                        options.icon(BitmapDescriptorFactory.fromBitmap(icon_uv.makeIcon("ناسالم")));
                        options.anchor(icon_uv.getAnchorU(), icon_uv.getAnchorV());
                    } else if (aqi > 200 && aqi <= 250) {
                        options.icon(BitmapDescriptorFactory.fromBitmap(icon_vu.makeIcon("بسیار ناسالم")));
                        options.anchor(icon_vu.getAnchorU(), icon_vu.getAnchorV());
                    } else if (aqi > 250) {
                        options.icon(BitmapDescriptorFactory.fromBitmap(icon_ho.makeIcon("خطرناک")));
                        options.anchor(icon_ho.getAnchorU(), icon_ho.getAnchorV());
                    } else {
                        options.icon(BitmapDescriptorFactory.fromBitmap(icon_ex.makeIcon("نامشخص")));
                        options.anchor(icon_ex.getAnchorU(), icon_ex.getAnchorV());
                    }
                    mMap.addMarker(options);
                    // The camera move repeats for each marker with the same target: the intent's
                    // center at zoom 8 when both coordinates are present, otherwise a fixed point
                    // at zoom 5. With no stations, the camera is never moved.
                    if (c_lat != null && c_lng != null) {
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                                new LatLng(Double.parseDouble(c_lat), Double.parseDouble(c_lng)), 8));
                    } else {
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(33.112991, 53.419899), 5));
                    }
                }
            } else {
                Toast.makeText(AirMapActivity.this, "مشکلی پیش آمده است، دوباره سعی کنید", Toast.LENGTH_LONG).show();
            }
            // Runs on both branches, so the loading overlay is always cleared.
            stop_loading();
        }
    }
    // On Map Ready
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // mMap must be set before the task starts, because onPostExecute adds its markers to it.
        mMap = googleMap;
        Havashenas.getInstance().trackEvent("AirMap_Activity", "Showing Map","");
        if (stations != null) {
            // THREAD_POOL_EXECUTOR runs the parse alongside other AsyncTasks instead of queueing
            // it on the default serial executor.
            new StationLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
