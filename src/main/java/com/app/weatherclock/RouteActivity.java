/*
 * Lets the user pick an origin and a destination through two autocomplete fields, sends both
 * coordinates to a route service, and lists the weather along the returned route; it also
 * schedules and shows ad banners. Typing runs PlaceSuggestAdapter's filter, which calls
 * autocomplete off the UI thread. The filter hands names and places to publishResults, which
 * stores them in suggestions and locarray. Picking a suggestion turns the matching locarray entry
 * into origLatLng or destLatLng. The search button starts RouteDataTask, whose onPostExecute
 * parses the reply and passes it to showList. The flags isSearch, isFinal and searchLock, shared
 * by the text watchers, the task and showSearchButton, decide whether the button, the wait label
 * or neither is visible.
 */
package com.app.weatherclock;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.adivery.sdk.Adivery;
import com.adivery.sdk.AdiveryAdListener;
import com.adivery.sdk.AdiveryBannerAdView;

import ir.tapsell.plus.AdHolder;
import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.TapsellPlusBannerType;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteActivity extends AppCompatActivity {
    /**
     * Runs the delayed ad display from onCreate and the delayed fade-in of results from showList
     * on the main thread.
     */
    public final Handler adhandler = new Handler();
    /**
     * True while a field holds more than one typed character and no suggestion has been picked
     * since; showSearchButton then shows the wait label instead of the button.
     */
    public Boolean isSearch = false;
    /**
     * Set true after a route is shown, so the search button stays hidden until either field's text
     * changes again.
     */
    public Boolean isFinal = false;
    /**
     * The same set is reused: each successful showList adds one more fade-in animation to it.
     */
    public AnimationSet animation = new AnimationSet(false);
    /**
     * The task currently running. It is set in RouteDataTask.onPreExecute, not in getRouteData.
     * doInBackground checks whether it is cancelled, and every end path cancels it.
     */
    public AsyncTask<Void, Integer, Boolean> get_data = null;
    public String nativeAdResponseId;
    public String interstitialResponseId;
    public String standardBannerResponseId;
    public LinearLayout ads_parent;
    public ListView route_list;
    public AdiveryBannerAdView YektanetBanner;
    public RelativeLayout l_ad;
    public RelativeLayout l_hava_ad;
    public RelativeLayout l_search_btn;
    public RelativeLayout l_duration;
    public RelativeLayout l_wait;
    public RelativeLayout l_back;
    public RelativeLayout loadinglayout;
    public RelativeLayout l_content;
    public LinearLayout l_container;
    /**
     * Places behind the dropdown now shown, replaced by every publishResults. Item clicks index it
     * by dropdown position, so it must stay in the same order as the adapter's suggestions.
     */
    public ArrayList<PlaceResult> locarray = null;
    /**
     * Written by autocomplete on the filter's worker thread, then passed through FilterResults
     * into locarray.
     */
    public ArrayList<PlaceResult> foundPlaces = null;
    /**
     * 40-second timeout for a route request, started in onPreExecute and cancelled when a reply is
     * handled.
     */
    public CountDownTimer CountdownTimer;
    public AppPreferences pref = new AppPreferences();
    public UnitConverter conv = new UnitConverter();
    public TextView txt_title;
    public TextView txt_wait;
    public TextView txt_search;
    public TextView txt_duration;
    /**
     * Origin as a "lat,lng" string. It stays null until a suggestion is picked and is reset to
     * null when the origin text drops below two characters.
     */
    public String origLatLng = null;
    public String destLatLng = null;
    public String routeData;
    /**
     * True from onPreExecute until the request ends or times out; while true, search clicks are
     * ignored.
     */
    public Boolean searchLock = false;
    /**
     * Read from the launching intent's extras; when false, the back control is shown.
     */
    public Boolean isFromActivity = false;
    public WebView hava_ad_webview;
    public ImageView ad_next;
    public ImageView loading_img;
    public Animation nextAnim;
    public Animation titleAnim;
    public TextView tapsell_title;
    public TextView tapsell_desc;

    /**
     * Sends one query to one of two place services, chosen by preference, and reads the whole
     * reply. Only the first result is kept, and only when its types include a place kind. The
     * result is null after a URL, IO or parse failure or when the reply has an error_message. It
     * is empty when nothing qualifies, and otherwise holds one name. As a side effect, foundPlaces
     * is replaced with the matching PlaceResult. It blocks on the network, so it is only called
     * from the filter's worker thread.
     */
    private ArrayList<String> autocomplete(String input) {
        ArrayList<String> resultList = null;
        AppPreferences prf = new AppPreferences();
        boolean got_data = true;
        // Every path through the body returns, breaks, or clears got_data, so the body runs once.
        while (got_data) {
            HttpURLConnection conn = null;
            StringBuilder jsonResults = new StringBuilder();
            try {
                // The version code is sent only to the app's own service. If the package lookup
                // fails it stays null, and string concatenation then sends the text "null".
                String versioncode = null;
                try {
                    PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    versioncode = String.valueOf(packageInfo.versionCode);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // 0 selects the Google geocoding service, anything else the app's own autocomplete service
                if (prf.getPreferenceInt(getApplicationContext(), "natcity_autocomplete_google_or_havashenas") == 0) {
                        /* Google */
                    StringBuilder sb = new StringBuilder(prf.getPreferenceString(getApplicationContext(), "natcity_autocomplete_google_url"));
                    // The preference URL is used as stored, and sensor=false is appended with no
                    // separator, so the stored URL must already end where a query parameter can
                    // follow.
                    sb.append("sensor=false");
                    sb.append("&address=" + URLEncoder.encode(input, "utf8"));
                    sb.append("&language=fa");
                    // With the key flag set to 1, the key is appended and the language parameter
                    // is added a second time.
                    if (prf.getPreferenceInt(getApplicationContext(), "natcity_autocomplete_google_withkey") == 1)
                        sb.append("&key=" + prf.getPreferenceString(getApplicationContext(), "natcity_autocomplete_google_key") + "&language=fa");
                    URL url = new URL(sb.toString());
                    conn = (HttpURLConnection) url.openConnection();
                    InputStreamReader in = new InputStreamReader(conn.getInputStream());
                    int read;
                    char[] buff = new char[1024];
                    while ((read = in.read(buff)) != -1) {
                        jsonResults.append(buff, 0, read);
                    }
                } else {
                    // Place text, version code and language are appended directly to the stored
                    // base URL; URLEncoder escapes the typed text, so spaces and Persian letters
                    // are sent encoded.
                    StringBuilder sb = new StringBuilder(prf.getPreferenceString(getApplicationContext(), "natcity_autocomplete_url") + "place=" + URLEncoder.encode(input, "utf8") + "&versioncode=" + versioncode + "&language=fa");
                    URL url = new URL(sb.toString());
                    conn = (HttpURLConnection) url.openConnection();
                    InputStreamReader in = new InputStreamReader(conn.getInputStream());
                    int read;
                    char[] buff = new char[1024];
                    while ((read = in.read(buff)) != -1) {
                        jsonResults.append(buff, 0, read);
                    }
                }
            } catch (MalformedURLException e) {
                return resultList;
            } catch (IOException e) {
                return resultList;
            } finally {
                // Runs on the early returns too, so the connection is closed on every path.
                if (conn != null) {

                    conn.disconnect();
                }
            }

            try {

                JSONObject jsonObj = new JSONObject(jsonResults.toString());
                // A reply carrying error_message leaves the loop before resultList is created, so
                // the method returns null.
                if (jsonObj.has("error_message"))
                    break;
                JSONArray predsJsonArray = jsonObj.getJSONArray("results");
                // Clearing the flag ends the loop once a results array was found, even when the
                // array is empty.
                got_data = false;
                resultList = new ArrayList<>(predsJsonArray.length());
                // Replaced on each call, so places from an earlier query never mix with this one.
                foundPlaces = new ArrayList<>(predsJsonArray.length());
                try {
                    if (predsJsonArray.length() > 0) {
                        // The types array is tested in its JSON text form by substring. Any type
                        // containing "locality", such as "sublocality", therefore also passes the
                        // first test.
                        if (!predsJsonArray.getJSONObject(0).getJSONArray("types").isNull(0)) {
                            String types = predsJsonArray.getJSONObject(0).getJSONArray("types").toString();
                            if (types.contains("locality") || types.contains("natural_feature") || types.contains("sublocality") || types.contains("airport") || types.contains("administrative_area_level_1") || types.contains("administrative_area_level_2") || types.contains("administrative_area_level_3")) {
                                resultList.add(predsJsonArray.getJSONObject(0).getString("formatted_address"));
                                String cityname = predsJsonArray.getJSONObject(0).getString("formatted_address");
                                String lat = predsJsonArray.getJSONObject(0).getJSONObject("geometry").getJSONObject("location").getString("lat");
                                String lon = predsJsonArray.getJSONObject(0).getJSONObject("geometry").getJSONObject("location").getString("lng");
                                PlaceResult newloc = new PlaceResult();
                                newloc.setLocation(cityname, lat, lon);
                                // The list is new and empty here, so inserting at index 0 keeps it
                                // aligned with resultList, whose only name is at index 0.
                                foundPlaces.add(0, newloc);
                            }
                        }
                    }
                } catch (JSONException e) {
                }
            } catch (JSONException e) {
                break;
            }

        }


        return resultList;
    }


    /**
     * Sets margins in pixels, but only when the view's layout params support margins; otherwise it
     * does nothing.
     */
    private void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Renders the native ad whose response id was stored by showTapselPlusNativelBanner into
     * ad_container using the middle native layout; it must only run after that request succeeds.
     */
    private void showTapselPlusNativelAd() {
        ViewGroup nativeBannerContainer = findViewById(R.id.ad_container);
        nativeBannerContainer.setVisibility(View.VISIBLE);
        AdHolder showNativeAdHolder = TapsellPlus.createAdHolder(this, nativeBannerContainer, R.layout.native_ad_content_middle);
        TapsellPlus.showNativeAd(this, nativeAdResponseId, showNativeAdHolder, new AdShowListener() {
            @Override
            public void onError(TapsellPlusErrorModel tapsellPlusErrorModel) {
                super.onError(tapsellPlusErrorModel);
            }

            @Override
            public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
                super.onOpened(tapsellPlusAdModel);
            }
        });

    }

    /**
     * Starts the route task on the thread pool executor, so it runs beside other AsyncTasks
     * instead of queueing behind them. When there is no connection, only a toast is shown. The
     * local variable is separate from the get_data field, which onPreExecute sets.
     */
    public void getRouteData() {
        if (pref.isConnected(this)) {
            RouteDataTask get_data = new RouteDataTask();
            get_data.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else
            Toast.makeText(this, "اتصال اینترنتی یافت نشد", Toast.LENGTH_LONG).show();
    }

    /**
     * Posts the WebView setup to the view's own queue, so it runs on the UI thread. The ad
     * container becomes visible only when a page finishes loading and is hidden again on a load
     * error.
     */
    public void havashenasAd() {
        try {
            hava_ad_webview.post(new Runnable() {
                @Override
                public void run() {
                    hava_ad_webview.getSettings().setJavaScriptEnabled(true);
                    hava_ad_webview.setVerticalScrollBarEnabled(false);
                    hava_ad_webview.setHorizontalScrollBarEnabled(false);
                    hava_ad_webview.loadUrl(pref.getPreferenceString(getApplicationContext(), "hava_ad_url"));
                    hava_ad_webview.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                            super.onReceivedError(view, request, error);
                            l_hava_ad.setVisibility(View.GONE);
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // Links are decoded first; if decoding fails, the raw URL is checked
                            // instead.
                            String localaction = url;
                            try {
                                localaction = URLDecoder.decode(url, "UTF-8");
                            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                            // Text between the first "{{" and the last "}}" is taken as a class
                            // name and started as an activity. For example, a link decoding to
                            // "a{{com.app.weatherclock.HelloActivity}}" opens HelloActivity. Any
                            // other link goes to an external viewer.
                            if (localaction.contains("{{") && localaction.lastIndexOf("}}") > localaction.indexOf("{{")) {
                                String cls = localaction.substring(localaction.indexOf("{{") + 2, localaction.lastIndexOf("}}"));
                                try {
                                    Intent intent2 = new Intent(getApplicationContext(), Class.forName(cls));
                                    startActivity(intent2);
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                Intent openURL = new Intent(android.content.Intent.ACTION_VIEW);
                                openURL.setData(Uri.parse(url));
                                try {
                                    startActivity(openURL);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Returning true stops the WebView from loading the link itself, so
                            // every tapped link leaves this page.
                            return true;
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

    public void newActivity() {
    }

    /**
     * Returns RESULT_OK with an empty intent to whatever started this activity, then closes it.
     */
    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_route);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.weather_bar));
        try {
            // Missing extras keep isFromActivity false, which shows the back control below.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                isFromActivity = extras.getBoolean("isFromActivity", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        l_wait = findViewById(R.id.l_wait);
        l_search_btn = findViewById(R.id.l_search_btn);
        loadinglayout = findViewById(R.id.loadinglayout);
        loading_img = findViewById(R.id.loading_img);


        l_content = findViewById(R.id.l_content);
        l_duration = findViewById(R.id.l_duration);
        l_container = findViewById(R.id.l_container);
        hava_ad_webview = findViewById(R.id.banner_img_land);
        l_hava_ad = findViewById(R.id.l_banner_img_land);

        l_ad = findViewById(R.id.l_ad);
        ads_parent = findViewById(R.id.ads_parent);

        txt_wait = findViewById(R.id.txt_wait);
        txt_search = findViewById(R.id.txt_search);
        txt_title = findViewById(R.id.txt_title);
        txt_duration = findViewById(R.id.txt_duration);

        route_list = findViewById(R.id.route_list);
        l_back = findViewById(R.id.l_back);
        final AutoCompleteTextView start_et = findViewById(R.id.start_et);
        final AutoCompleteTextView end_et = findViewById(R.id.end_et);
        // Each field has its own adapter, but both publish into the shared locarray, which is what
        // item clicks read.
        start_et.setAdapter(new PlaceSuggestAdapter(this, R.layout.dropdown));
        end_et.setAdapter(new PlaceSuggestAdapter(this, R.layout.dropdown));
        Typeface tf = Typeface.createFromAsset(getAssets(), "yekan.ttf");
        Typeface tf2 = Typeface.createFromAsset(getAssets(), "iransansblack.ttf");

        txt_title.setText("هواشناس جاده\u200cها");
        txt_wait.setText("لطفا صبر کنید...");
        txt_search.setText("مشاهده وضعیت هوای مسیر");

        /* Fonts */
        txt_search.setTypeface(tf);
        txt_wait.setTypeface(tf);
        txt_duration.setTypeface(tf);
        start_et.setTypeface(tf);
        end_et.setTypeface(tf);
        txt_title.setTypeface(tf2);
        start_et.requestFocus();
        // The same activation flag gates showYektanetBanner. The banner view is made visible and
        // the SDK configured here, before the delayed showAd can load it.
        if (pref.getPreferenceInt(this, "v2_yektanet_activation") == 1) {
            YektanetBanner = findViewById(R.id.yektaBannerAdView);
            YektanetBanner.setVisibility(View.VISIBLE);
            Adivery.configure(getApplication(), "YOUR_ADIVERY_APP_ID");
        }
        // Ads appear only after the delay in milliseconds stored under v2_addelay15.
        adhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAd();
            }
        }, pref.getPreferenceInt(this, "v2_addelay15"));
        if (!isFromActivity) {
            l_back.setVisibility(View.VISIBLE);
        }
        // Back opens HelloActivity and finishes this activity, so it is not left on the stack.
        l_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(RouteActivity.this, HelloActivity.class);
                startActivityForResult(intent, 0);
                finish();
            }
        });

        l_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The lock keeps a second request from starting while one is running.
                if (!searchLock) {
                    getRouteData();
                    // The keyboard is hidden and the tracking event sent only when some view
                    // currently holds focus.
                    View view2 = getCurrentFocus();
                    if (view2 != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view2.getWindowToken(), 0);
                        end_et.clearFocus();
                        start_et.clearFocus();

                        Havashenas.getInstance().trackEvent("Route_Activity", "Search Clicked", "");

                    }

                }

            }
        });
        start_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text change, including the setText made after picking a suggestion, reaches
                // here. More than one character counts as typing; anything shorter clears the
                // origin and hides earlier results.
                if (start_et.getText().toString().length() > 1) {
                    isSearch = true;
                    showSearchButton();
                } else {
                    isSearch = false;
                    origLatLng = null;
                    route_list.setAdapter(null);
                    route_list.invalidate();
                    l_duration.setVisibility(View.GONE);
                    showSearchButton();
                }
                // Clearing isFinal lets the search button show again once both places are chosen.
                isFinal = false;
            }
        });
        end_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (end_et.getText().toString().length() > 1) {
                    isSearch = true;
                    showSearchButton();
                } else {
                    isSearch = false;
                    destLatLng = null;
                    route_list.setAdapter(null);
                    route_list.invalidate();
                    l_duration.setVisibility(View.GONE);
                    showSearchButton();
                }
                isFinal = false;
            }
        });

        start_et.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
                // The clicked position indexes locarray, giving for example "35.7,51.4".
                origLatLng = locarray.get(position).getLat() + "," + locarray.get(position).getLng();
                try {
                    if (pref.isConnected(RouteActivity.this)) {

                        if (origLatLng != null && !origLatLng.equals("")) {
                            // setText fires the text watcher, which sets isSearch true for text
                            // longer than one character. isSearch is therefore cleared after it,
                            // so showSearchButton can show the button.
                            start_et.setText(conv.getShortName(start_et.getText().toString()));
                            start_et.clearFocus();
                            // Focus and the keyboard move to the destination field so the user can
                            // continue straight away.
                            end_et.requestFocus();
                            InputMethodManager mgr1;
                            mgr1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            mgr1.showSoftInput(end_et, InputMethodManager.SHOW_IMPLICIT);
                            isSearch = false;
                            isFinal = false;
                            showSearchButton();
                        }
                    } else {
                        Toast.makeText(RouteActivity.this, "ارتباط اینترنتی یافت نشد", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        end_et.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(end_et.getWindowToken(), 0);
                // Same indexing into locarray as the origin field, giving "lat,lng".
                destLatLng = locarray.get(position).getLat() + "," + locarray.get(position).getLng();
                try {
                    if (pref.isConnected(RouteActivity.this)) {

                        if (destLatLng != null && !destLatLng.equals("")) {
                            // As with the origin, the watcher fired by setText sets isSearch, so
                            // it is cleared afterwards. The cursor is then moved to the end of the
                            // shortened name.
                            end_et.setText(conv.getShortName(end_et.getText().toString()));
                            end_et.setSelection(end_et.getText().length());
                            end_et.clearFocus();
                            isSearch = false;
                            isFinal = false;
                            showSearchButton();

                        }
                    } else {
                        Toast.makeText(RouteActivity.this, "ارتباط اینترنتی یافت نشد", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each ad kind is gated by its own preference and, for the SDK banners, by an activation flag.
     * Several can show at once. The web ad also needs a connection.
     */
    public void showAd() {
        // show ads:
        if (pref.getPreferenceInt(this, "v2_hava_ad_15") == 1)
            if (pref.isConnected(this))
                havashenasAd();
        if (pref.getPreferenceInt(this, "v2_tapsell_plus_native_15") == 1) {
            if (pref.getPreferenceInt(this, "v2_tapsell_plus_activation") == 1) {
                showTapselPlusNativelBanner();
            }
        }
        if (pref.getPreferenceInt(this, "v2_tapsell_plus_mobile_15") == 1) {
            if (pref.getPreferenceInt(this, "v2_tapsell_plus_activation") == 1) {
                showTapselPlusMobileBanner();
            }
        }

        if (pref.getPreferenceInt(this, "v2_yektanet_mobile_15") == 1) {
            if (pref.getPreferenceInt(this, "v2_yektanet_activation") == 1) {
                showYektanetBanner();
            }
        }
    }

    /**
     * Fallback ad chosen by alternatead15: 0 shows the web ad, 7 the native banner and 8 the
     * standard banner. Any other value shows nothing. Each banner's error callback skips this call
     * when the fallback is itself.
     */
    public void showAlternateAd() {

        int ad_id = pref.getPreferenceInt(this, "alternatead15");
        switch (ad_id) {
            case 0:
                havashenasAd();
                break;
            case 7:
                showTapselPlusNativelBanner();
                break;
            case 8:
                showTapselPlusMobileBanner();
                break;
        }


    }

    /**
     * Stops any running ad animations while the activity is not in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopAnimations();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Spins the loading image through 20000 degrees over 300000 ms, about 55.6 turns in five
     * minutes. Only the last interpolator set, DecelerateInterpolator, takes effect, so the spin
     * slows as it goes.
     */
    public void rotateLoading() {
        RotateAnimation rotate = new RotateAnimation(0, 20000, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        Interpolator interpolator = new DecelerateInterpolator();
        ((RotateAnimation) rotate).setInterpolator(interpolator);

        ((RotateAnimation) rotate).setInterpolator(new AccelerateDecelerateInterpolator());
        ((RotateAnimation) rotate).setInterpolator(new DecelerateInterpolator());
        ((RotateAnimation) rotate).setDuration(300000);
        ((RotateAnimation) rotate).setFillAfter(true);
        loading_img.startAnimation(rotate);

    }

    /**
     * The first entry is a route summary. It is removed from the caller's list before the
     * remaining entries go to the adapter. A null or empty list only stops the loading overlay and
     * shows a toast.
     */
    public void showList(ArrayList<RouteStep> list) {
        if (list == null || list.size() <= 0) {
            stop_loading();
            Havashenas.getInstance().trackEvent("Route_Activity", "No Route Error-List Empty", "");
            Toast.makeText(RouteActivity.this, "مسیری پیدا نشد! دوباره سعی کنید...", Toast.LENGTH_LONG).show();
        } else {
            // Both views are hidden first, so the fade-in after 500 ms is what reveals them.
            route_list.setVisibility(View.INVISIBLE);
            l_duration.setVisibility(View.INVISIBLE);
            // the first entry is the route summary shown above the list
            txt_duration.setText(list.get(0).subtitle + "(" + list.get(0).title + ")");
            list.remove(0);
            ForecastAdapter adapter = new ForecastAdapter(RouteActivity.this, R.layout.single_view, list);
            route_list.setAdapter(adapter);
            route_list.setDivider(null);
            route_list.setDividerHeight(0);
            stop_loading();
            adhandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                    fadeIn.setInterpolator(new DecelerateInterpolator());
                    fadeIn.setDuration(500);
                    animation.addAnimation(fadeIn);
                    route_list.setAnimation(animation);
                    l_duration.setAnimation(animation);
                    route_list.setVisibility(View.VISIBLE);
                    l_duration.setVisibility(View.VISIBLE);
                }
            }, 500);
        }
    }

    /**
     * Decides among three states. With both places chosen, no typing and no shown route, it shows
     * the button and clears old results. With no typing, it hides both controls. Otherwise it
     * shows the wait label. For example, right after a successful route isSearch is false and
     * isFinal is true, so both controls are hidden.
     */
    public void showSearchButton() {

        if (destLatLng != null && origLatLng != null && !isSearch && !isFinal) {
            l_search_btn.setVisibility(View.VISIBLE);
            l_wait.setVisibility(View.GONE);
            route_list.setAdapter(null);
            route_list.invalidate();
            l_duration.setVisibility(View.GONE);
        } else if (!isSearch) {
            l_wait.setVisibility(View.GONE);
            l_search_btn.setVisibility(View.GONE);
        } else {
            l_search_btn.setVisibility(View.GONE);
            l_wait.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Requests a 320x50 banner for the zone id in route_plus_standard_zone_id. On success it
     * stores the response id and shows the banner in l_banner. On failure it falls back to the
     * alternate ad, unless the alternate is this banner (8).
     */
    public void showTapselPlusMobileBanner() {
        try {
            if (pref.getPreferenceInt(this, "v2_tapsell_plus_activation") == 1) {
                final ViewGroup bannerContainer = findViewById(R.id.l_banner);
                bannerContainer.setVisibility(View.VISIBLE);
                TapsellPlus.requestStandardBannerAd(this, pref.getPreferenceString(getApplicationContext(), "route_plus_standard_zone_id"), TapsellPlusBannerType.BANNER_320x50, new AdRequestCallback() {
                    @Override
                    public void response(TapsellPlusAdModel tapsellPlusAdModel) {
                        super.response(tapsellPlusAdModel);
                        standardBannerResponseId = tapsellPlusAdModel.getResponseId();
                        TapsellPlus.showStandardBannerAd(RouteActivity.this, standardBannerResponseId, bannerContainer, new AdShowListener() {
                            @Override
                            public void onError(TapsellPlusErrorModel tapsellPlusErrorModel) {
                                super.onError(tapsellPlusErrorModel);
                            }

                            @Override
                            public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
                                super.onOpened(tapsellPlusAdModel);
                            }
                        });
                    }

                    @Override
                    public void error(String message) {
                        if (pref.getPreferenceInt(RouteActivity.this, "alternatead15") != 8)
                            showAlternateAd();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a native ad for the zone in route_plus_zone_id. On success it stores the id and
     * renders it through showTapselPlusNativelAd. On failure it falls back, unless the alternate
     * is the native ad (7).
     */
    public void showTapselPlusNativelBanner() {
        if (pref.getPreferenceInt(this, "v2_tapsell_plus_activation") == 1) {
            TapsellPlus.requestNativeAd(this, pref.getPreferenceString(getApplicationContext(), "route_plus_zone_id"), new AdRequestCallback() {
                @Override
                public void response(TapsellPlusAdModel tapsellPlusAdModel) {
                    super.response(tapsellPlusAdModel);
                    try {
                        nativeAdResponseId = tapsellPlusAdModel.getResponseId();
                        showTapselPlusNativelAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void error(@NonNull String message) {
                    if (pref.getPreferenceInt(RouteActivity.this, "alternatead15") != 7)
                        showAlternateAd();
                }
            });
        }
    }

    /**
     * Loads the Adivery banner with a listener whose callbacks do nothing, so load errors are not
     * followed by any fallback.
     */
    public void showYektanetBanner() {
        try {
            if (pref.getPreferenceInt(this, "v2_yektanet_activation") == 1) {
                AdiveryBannerAdView bannerView = findViewById(R.id.yektaBannerAdView);
                AdiveryAdListener bannerAdListener = new AdiveryAdListener() {

                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onError(String message) {
                    }

                    @Override
                    public void onAdClicked() {
                    }
                };
                bannerView.setBannerAdListener(bannerAdListener);
                bannerView.loadAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * bringToFront keeps the loading overlay above the list and inputs while the request runs.
     */
    public void start_loading() {

        loadinglayout.setVisibility(View.VISIBLE);
        loadinglayout.bringToFront();
        rotateLoading();
    }

    /**
     * Each animation is cancelled only when both it and its view are non-null.
     */
    public void stopAnimations() {
        if (nextAnim != null && ad_next != null) {
            nextAnim.cancel();
            ad_next.clearAnimation();
        }
        if (titleAnim != null && tapsell_title != null) {
            titleAnim.cancel();
            tapsell_title.clearAnimation();
        }

    }

    /**
     * Hides the overlay and clears the spin started by rotateLoading.
     */
    public void stop_loading() {
        loadinglayout.setVisibility(View.INVISIBLE);
        loading_img.clearAnimation();
    }

    /**
     * Returns true only when the text parses as a JSON array.
     */
    public boolean jsonArrayValidate(String json) {
        try {
            JSONArray js = new JSONArray(json);
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    /**
     * Returns true only when the text parses as a JSON object; the task uses it to accept or
     * reject replies.
     */
    public boolean jsonValidate(String json) {
        try {
            JSONObject js = new JSONObject(json);
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    /**
     * Keeps its items in suggestions rather than the ArrayAdapter's own storage, so getCount and
     * getItem read that list, which the filter replaces on each result.
     */
    public class PlaceSuggestAdapter extends ArrayAdapter<String> {
        public ArrayList<String> suggestions;

        public PlaceSuggestAdapter(Context context, int resource) {
            super(context, resource);
        }

        @Override
        public int getCount() {
            // Before the first result, suggestions is null; size() throws, the exception is
            // caught, and -1 is returned.
            int result = -1;
            try {
                result = suggestions.size();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        public String getItem(int position) {
            return suggestions.get(position);
        }

        @Override
        public Filter getFilter() {
            // performFiltering runs on the Filter's worker thread, so the blocking network call in
            // autocomplete stays off the UI thread; publishResults runs on the UI thread.
            Filter filter = new Filter() {
                @Override
                public FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    if (constraint != null) {
                        try {
                            // If autocomplete returns null, the pair is already stored when size()
                            // throws. The catch below then leaves count at 0.
                            ArrayList<String> found = autocomplete(constraint.toString());
                            // Names and places travel together as one array, index 0 for names and
                            // index 1 for places, so both are swapped in at once on the UI thread.
                            filterResults.values = new Object[]{found, foundPlaces};
                            if (found.size() != 0) {
                                filterResults.count = found.size();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return filterResults;
                }

                @Override
                public void publishResults(CharSequence contraint, FilterResults results) {
                    // Both lists are replaced whenever values exist, even when count is 0.
                    if (results != null && results.values != null) {
                        suggestions = (ArrayList<String>) ((Object[]) results.values)[0];
                        locarray = (ArrayList<PlaceResult>) ((Object[]) results.values)[1];
                    }
                    // With a positive count the dropdown is refreshed; otherwise it is only
                    // invalidated, which closes it.
                    if (results != null && results.count > 0) {
                        try {
                            notifyDataSetChanged();
                            notifyDataSetInvalidated();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            notifyDataSetInvalidated();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            return filter;
        }
    }

    /**
     * onPreExecute, on the UI thread, registers the task, shows loading, locks searching and
     * starts the timeout. doInBackground fetches the reply into routeData. onPostExecute parses it
     * and either shows the route or unlocks and reports a problem.
     */
    public class RouteDataTask extends AsyncTask<Void, Integer, Boolean> {

        @Override
        public Boolean doInBackground(Void... point) {
            // Checks the field set in onPreExecute, so a task cancelled before this point makes no
            // request.
            if (!get_data.isCancelled()) {
                if (pref.isConnected(RouteActivity.this)) {
                    if (origLatLng != null && destLatLng != null) {
                        String versionCode = null;
                        try {
                            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                            versionCode = String.valueOf(packageInfo.versionCode);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                        // GET request carrying both "lat,lng" strings and the version code, sent
                        // to the URL stored under route_link_url.
                        HttpHelper httpRequest = new HttpHelper(pref.getPreferenceString(getApplicationContext(), "route_link_url"));
                        httpRequest.addParam("orig_latlng", origLatLng);
                        httpRequest.addParam("dest_latlng", destLatLng);
                        httpRequest.addParam("versioncode", versionCode);
                        try {
                            // Request failures are only logged; the empty body is handled below.
                            httpRequest.execute(HttpHelper.HttpMethod.GET);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // routeData is set only when the body parses as a JSON object. Otherwise
                        // it stays null from onPreExecute, and onPostExecute reports the generic
                        // error.
                        if (httpRequest.getBody() != null && jsonValidate(pref.toSingleQuotes(httpRequest.getBody()))) {
                            routeData = httpRequest.getBody();
                        }

                    } else {
                        Toast.makeText(RouteActivity.this, "دریافت اطلاعات زیاد طول کشید! لطفا اتصال اینترنت خود را بررسی نمایید", Toast.LENGTH_LONG).show();
                        get_data.cancel(true);
                        stop_loading();
                    }

                }
                // Returns true even when the request failed, because onPostExecute ignores the
                // flag and checks routeData instead.
                return true;
            } else {
                return false;
            }

        }

        @Override
        public void onPostExecute(final Boolean success) {
            // No usable reply: unlock searching, cancel the task and timer, and hide loading.
            if (routeData == null || routeData.trim().equals("")) {
                Toast.makeText(RouteActivity.this, "مشکلی پیش آمده است", Toast.LENGTH_LONG).show();
                searchLock = false;
                get_data.cancel(true);
                if (CountdownTimer != null)
                    CountdownTimer.cancel();
                stop_loading();
            } else {
                if (jsonValidate(pref.toSingleQuotes(routeData))) {
                    try {
                        JSONObject jsonOBJ;
                        jsonOBJ = new JSONObject(routeData);
                        // A reply with error_code shows the server's own error_message text to the
                        // user.
                        if (jsonOBJ.has("error_code")) {
                            Toast.makeText(RouteActivity.this, String.valueOf(jsonOBJ.get("error_message")), Toast.LENGTH_LONG).show();
                            get_data.cancel(true);
                            if (CountdownTimer != null)
                                CountdownTimer.cancel();
                            stop_loading();
                            searchLock = false;
                        } else {
                            WeatherJsonParser json_helper = new WeatherJsonParser();
                            ArrayList<RouteStep> route = new ArrayList<RouteStep>();
                            route = json_helper.parseRoute(RouteActivity.this, routeData);
                            // More than two entries are required: one summary plus at least two
                            // steps. For example, 3 entries show 2 rows, while 2 entries count as
                            // no route.
                            if (route != null && !(route.size() <= 2)) {
                                showList(route);
                                // After this, isSearch is false and isFinal true, so
                                // showSearchButton hides both the button and the wait label.
                                searchLock = isSearch = false;
                                isFinal = true;
                                showSearchButton();
                                View view = getCurrentFocus();
                                if (view != null) {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                }

                            } else {
                                Toast.makeText(RouteActivity.this, "مسیری پیدا نشد", Toast.LENGTH_LONG).show();
                                Havashenas.getInstance().trackEvent("Route_Activity", "No Route Error-Server Empty", "");
                                searchLock = false;
                                get_data.cancel(true);
                                if (CountdownTimer != null)
                                    CountdownTimer.cancel();
                                stop_loading();
                            }
                            // The timer is cancelled after both outcomes, so its 40-second
                            // onFinish cannot report a timeout later.
                            get_data.cancel(true);
                            if (CountdownTimer != null) {
                                CountdownTimer.cancel();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(RouteActivity.this, "مشکلی پیش آمده است", Toast.LENGTH_LONG).show();
                    searchLock = false;
                    get_data.cancel(true);
                    if (CountdownTimer != null)
                        CountdownTimer.cancel();
                    stop_loading();
                }
            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Registering here lets doInBackground, the timer and onPostExecute cancel this task
            // through the field.
            get_data = this;
            // Clearing routeData keeps a previous reply from being shown if this request fails.
            routeData = null;
            start_loading();
            searchLock = true;
            // 40000 ms timeout with 1000 ms ticks that do nothing. If it expires first, it cancels
            // the task, unlocks searching and hides loading.
            CountdownTimer = new CountDownTimer(40000, 1000) {


                public void onTick(long millisUntilFinished) {

                }


                public void onFinish() {
                    Toast.makeText(RouteActivity.this, "دریافت اطلاعات زیاد طول کشید! لطفا اتصال اینترنت خود را بررسی نمایید", Toast.LENGTH_LONG).show();
                    get_data.cancel(true);
                    searchLock = false;
                    stop_loading();
                }
            }.start();
        }


    }

}
