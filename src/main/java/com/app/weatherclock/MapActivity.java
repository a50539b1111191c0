/*
 * Shows weather map pages in a WebView, picked from a spinner, with a spinning loader until each
 * page is revealed, and places ads from several networks, each switched on by an integer
 * preference flag. onCreate finds the views and schedules showAd after a delay read from
 * preferences. It then fills the spinner; each selection saves the option and calls showMap with
 * the preference key that holds the page URL. showMap starts the loader and gives the WebView to
 * MapPageClient, which later uses the shared adhandler to call stop_loading. Failed ad requests
 * fall back through showAlternateAd, chosen by the "alternatead2" preference.
 */
package com.app.weatherclock;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class MapActivity extends AppCompatActivity {
    //ad
    public String nativeAdResponseId;
    /**
     * Response ids are written by the ad request callbacks and then read by the matching show
     * call, so each must be set before its show method runs.
     */
    public String standardBannerResponseId;
    public String interstitialResponseId;
    public AdiveryBannerAdView YektanetBanner;
    public LinearLayout ads_parent;
    public RelativeLayout l_ad;
    public WebView hava_ad_webview;
    public RelativeLayout l_hava_ad;
    public Animation nextAnim,titleAnim;
    public ImageView ad_next;
    public TextView tapsell_desc,tapsell_title;

    /**
     * Shared with MapPageClient, which posts the delayed page reveal onto this handler; showAd is
     * also posted here from onCreate.
     */
    public final Handler adhandler = new Handler();
    public AppPreferences pref = new AppPreferences();
    public RelativeLayout loadinglayout;
    public TextView txt_title;
    public ImageView loading_img;
    public Spinner sp_map;


    /**
     * Reads nativeAdResponseId, so it is only called from the native request's response callback
     * after that field has been set. The container is made visible before the ad is shown into it.
     */
    private void showTapselPlusNativelAd() {
        ViewGroup nativeAdContainer = findViewById(R.id.native_ad_container);
        nativeAdContainer.setVisibility(View.VISIBLE);
        AdHolder adHolder = TapsellPlus.createAdHolder(this, nativeAdContainer, R.layout.layout_tapsell_plus_native_ads_1);
        TapsellPlus.showNativeAd(this, nativeAdResponseId, adHolder, new AdShowListener() {
            @Override
            public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
                super.onOpened(tapsellPlusAdModel);
            }

            @Override
            public void onError(TapsellPlusErrorModel tapsellPlusErrorModel) {
                super.onError(tapsellPlusErrorModel);
            }
        });
    }


    /**
     * Loads the ad page whose URL is stored under "hava_ad_url". The work is posted to the
     * WebView's own queue, so it runs on the UI thread after the current message. The container
     * l_hava_ad is shown only when the page finishes and hidden again on a load error.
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
                            // If decoding fails, the raw URL is kept and checked as it is.
                            String decodedURL = url;
                            try {
                                decodedURL = URLDecoder.decode(url, "UTF-8");
                            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                e.printStackTrace();
                            }

                            // a class name between {{ and }} opens that activity of the app
                            if (decodedURL.contains("{{") && decodedURL.lastIndexOf("}}") > decodedURL.indexOf("{{")) {
                                String destination = decodedURL.substring(decodedURL.indexOf("{{") + 2, decodedURL.lastIndexOf("}}"));
                                Intent intent;
                                try {
                                    intent = new Intent(getApplicationContext(), findAppActivity(destination));
                                    startActivity(intent);
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                                // Returning true in both branches means the ad WebView never
                                // navigates itself; every tapped link is handed to an activity or
                                // dropped.
                                return true;
                            } else {
                                // Uses the undecoded URL, so any percent-encoding reaches the
                                // target app unchanged.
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

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Accepts only classes whose names start with this app's package prefix,
     * "com.app.weatherclock." from MapActivity's own name, and only subclasses of Activity.
     * Anything else, including null, raises ClassNotFoundException, which the caller catches and
     * ignores. Class.forName is called with initialize false, so the class's static initializers
     * do not run during this check.
     */
    private Class<?> findAppActivity(String className) throws ClassNotFoundException {
        String ownName = MapActivity.class.getName();
        String appPackage = ownName.substring(0, ownName.lastIndexOf('.') + 1);
        if (className == null || !className.startsWith(appPackage)) {
            throw new ClassNotFoundException(className);
        }
        Class<?> target = Class.forName(className, false, getClassLoader());
        if (!Activity.class.isAssignableFrom(target)) {
            throw new ClassNotFoundException(className);
        }
        return target;
    }

    @Override
    public void onBackPressed() {
        // Hands the caller RESULT_OK with an empty intent before finishing.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_activity);
        getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.white));
        final AppPreferences prefs = new AppPreferences();
        new UnitConverter();

        loadinglayout = findViewById(R.id.loading_layout);
        loading_img = findViewById(R.id.loading_img);
        l_ad = findViewById(R.id.l_ad);
        ads_parent = findViewById(R.id.ads_parent);
        txt_title = findViewById(R.id.txt_title);
        hava_ad_webview = findViewById(R.id.hava_ad_webview);
        l_hava_ad = findViewById(R.id.l_hava_ad);
        sp_map = findViewById(R.id.sp_map);

   //设置字体
        Typeface.createFromAsset(getAssets(), "yekan.ttf");
        Typeface font_title = Typeface.createFromAsset(getAssets(), "iransansblack.ttf");
        txt_title.setText("تصاویر ماهواره‌ای");
        txt_title.setTypeface(font_title);


        //设置广告
        if (prefs.getPreferenceInt(this, "v2_yektanet_activation") == 1) {
            YektanetBanner = findViewById(R.id.yecnanet_banner);
            YektanetBanner.setVisibility(View.VISIBLE);
            Adivery.configure(getApplication(), "YOUR_ADIVERY_APP_ID");
        }

        // The delay in milliseconds comes from "v2_addelay2"; an unset preference yields whatever
        // getPreferenceInt returns by default.
        adhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAd();
            }
        }, prefs.getPreferenceInt(this, "v2_addelay2"));


        //选择地图
        sp_map.getBackground().setColorFilter(getResources().getColor(R.color.mainColor), PorterDuff.Mode.SRC_ATOP);

        // The list order matters: positions 0 to 5 match the six map URL keys handled in
        // onItemSelected below.
        ArrayList<String> spinnerArray = new ArrayList<String>();
        spinnerArray.add("دمای هوا");
        spinnerArray.add("پوشش ابر");
        spinnerArray.add("پیش بینی بارش");
        spinnerArray.add("سرعت و جهت باد");
        spinnerArray.add("غلظت لایه ازون");
        spinnerArray.add("ایموجی");
        FontListAdapter adapter = new FontListAdapter(this, R.layout.item_spinner_map, R.id.txt_sp, spinnerArray);
        sp_map.setAdapter(adapter);
        // Restores the last saved option. The spinner reports its first selection to the listener
        // after layout, which loads that map when the screen opens.
        sp_map.setSelection(prefs.getMapOption(MapActivity.this));
        sp_map.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Each branch saves the position, loads that map's URL key and logs an event
                // naming the key; positions outside 0 to 5 do nothing.
                Havashenas.runningCounter = 0;
                if (position == 0) {
                    prefs.setMapOption(MapActivity.this, 0);
                    showMap("map_link_temp_url");
                    Havashenas.getInstance().trackEvent("Map_Activity", "Map Opened:map_link_temp_url", "");
                } else if (position == 1) {
                    prefs.setMapOption(MapActivity.this, 1);
                    showMap("map_link_cloud_url");
                    Havashenas.getInstance().trackEvent("Map_Activity", "Map Opened:map_link_cloud_url", "");
                } else if (position == 2) {
                    prefs.setMapOption(MapActivity.this, 2);
                    showMap("map_link_forecast_url");
                    Havashenas.getInstance().trackEvent("Map_Activity", "Map Opened:map_link_forecast_url", "");
                } else if (position == 3) {
                    prefs.setMapOption(MapActivity.this, 3);
                    showMap("map_link_wind_speed_url");
                    Havashenas.getInstance().trackEvent("Map_Activity", "Map Opened:map_link_wind_speed_url", "");
                } else if (position == 4) {
                    prefs.setMapOption(MapActivity.this, 4);
                    showMap("map_link_ozone_url");
                    Havashenas.getInstance().trackEvent("Map_Activity", "Map Opened:map_link_ozone_url", "");
                } else if (position == 5) {
                    prefs.setMapOption(MapActivity.this, 5);
                    showMap("map_link_emoji_url");
                    Havashenas.getInstance().trackEvent("Map_Activity", "Map Opened:map_link_emoji_url", "");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Clears any running ad animations so they do not keep running while the screen is in the
        // background.
        stopAnimations();
        newActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        Havashenas.runningCounter = 0;
        newActivity();
    }

    /**
     * Empty hook called from both onPause and onResume.
     */
    public void newActivity() {
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Turns 20,000 degrees about the image centre over 300,000 ms, about 55 turns in five minutes,
     * so the loader keeps spinning until stop_loading clears it. The last interpolator set, a
     * DecelerateInterpolator, is the one that applies.
     */
    public void rotateLoading() {
        RotateAnimation loading_anim = new RotateAnimation(0, 20_000, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        loading_anim.setInterpolator(new DecelerateInterpolator());
        loading_anim.setInterpolator(new AccelerateDecelerateInterpolator());
        loading_anim.setInterpolator(new DecelerateInterpolator());
        loading_anim.setDuration(300_000);
        loading_anim.setFillAfter(true);
        loading_img.startAnimation(loading_anim);
    }


    /**
     * Each ad type needs its own flag set to 1. The two Tapsell Plus calls and the Yektanet banner
     * also need their network's activation flag, and the hava ad also needs a live connection.
     */
    public void showAd() {
        if (pref.getPreferenceInt(this, "v2_hava_ad_2") == 1 && pref.isInternetAvailable(this)) {
            havashenasAd();
        }

        if (pref.getPreferenceInt(this, "v2_tapsell_plus_native_2") == 1 && pref.getPreferenceInt(this, "v2_tapsell_plus_activation") == 1) {
            showTapselPlusNativelBanner();
        }

        if (pref.getPreferenceInt(this, "v2_tapsell_plus_mobile_2") == 1 && pref.getPreferenceInt(this, "v2_tapsell_plus_activation") == 1) {
            showTapselPlusMobileBanner();
        }

        if (pref.getPreferenceInt(this, "v2_yektanet_mobile_2") == 1 && pref.getPreferenceInt(this, "v2_yektanet_activation") == 1) {
            showYektanetBanner();
        }
    }


    /**
     * Fallback chosen by "alternatead2": 0 loads the hava ad page, 7 the Tapsell Plus native ad
     * and 8 the Tapsell Plus standard banner; 1 to 6 and any other value show nothing.
     */
    public void showAlternateAd() {
        int chosenik = pref.getPreferenceInt(this, "alternatead2");
        if (chosenik == 0)
            havashenasAd();
        else if (chosenik == 1) {
        } else if (chosenik == 2) {
        } else if (chosenik == 3) {
        } else if (chosenik == 4) {
        } else if (chosenik == 5) {
        } else if (chosenik == 6) {
        } else if (chosenik == 7) {
            showTapselPlusNativelBanner();
        }else if (chosenik == 8) {
            showTapselPlusMobileBanner();
        }
    }

    /**
     * link is a preference key, not a URL; its stored string is loaded. Without a connection only
     * a toast appears and the loader is not started.
     */
    public void showMap(String link) {
        if (pref.isInternetAvailable(MapActivity.this)) {
            start_loading();
            WebView map_webview = findViewById(R.id.wb_main);
            // The WebView stays invisible until PageRevealRunnable runs, one second after the page
            // finishes, and fades it in over 2,000 ms.
            map_webview.setVisibility(View.INVISIBLE);
            map_webview.getSettings().setJavaScriptEnabled(true);
            map_webview.setVerticalScrollBarEnabled(false);
            map_webview.setHorizontalScrollBarEnabled(false);
            map_webview.loadUrl(pref.getPreferenceString(MapActivity.this, link));
            Animation show_map_wb_anim = new AlphaAnimation(0.0f, 1.0f);
            show_map_wb_anim.setInterpolator(new DecelerateInterpolator());
            show_map_wb_anim.setDuration(2_000);
            // With shareInterpolator false, the alpha animation keeps its own
            // DecelerateInterpolator.
            AnimationSet set = new AnimationSet(false);
            set.addAnimation(show_map_wb_anim);
            map_webview.setWebViewClient(new MapPageClient(MapActivity.this, map_webview, set));
        } else {
            Toast.makeText(MapActivity.this, "اتصال اینترنت یافت نشد", Toast.LENGTH_LONG).show();
        }
    }


    public void showYektanetBanner() {
        try {
            if (pref.getPreferenceInt(this, "v2_yektanet_activation") == 1) {
                AdiveryBannerAdView yekanetbanner = findViewById(R.id.yecnanet_banner);
                // The listener's callbacks are all empty, so load results and errors have no
                // effect on this screen.
                yekanetbanner.setBannerAdListener(new AdiveryAdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onError(String error) {

                    }
                });
                yekanetbanner.loadAd();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The zone id comes from "map_plus_zone_id". On response, the id is stored before
     * showTapselPlusNativelAd runs because that method reads the field.
     */
    public void showTapselPlusNativelBanner() {
        if (pref.getPreferenceInt(this, "v2_tapsell_plus_activation") == 1) {
            TapsellPlus.requestNativeAd(this, pref.getPreferenceString(getApplicationContext(), "map_plus_zone_id"), new AdRequestCallback() {
                @Override
                public void response(TapsellPlusAdModel tapsellPlusAdModel) {
                    super.response(tapsellPlusAdModel);
                    try {
                        nativeAdResponseId = tapsellPlusAdModel.getResponseId();
                        showTapselPlusNativelAd();
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }

                @Override
                public void error(@NonNull String s) {
                    // When the fallback is already 7, calling showAlternateAd would request this
                    // same native ad again after every failure, so it is skipped.
                    if (pref.getPreferenceInt(MapActivity.this, "alternatead2") != 7)
                        showAlternateAd();
                }
            });
        }
    }


    public void showTapselPlusMobileBanner() {
        try {
            if (pref.getPreferenceInt(this, "v2_tapsell_plus_activation") == 1) {
                // The container is made visible before the request, so its space is shown even
                // while the banner loads; the same container receives the 320x50 banner on
                // response.
                ViewGroup tapselPlusBanner = findViewById(R.id.standard_banner_container);
                tapselPlusBanner.setVisibility(View.VISIBLE);
                TapsellPlus.requestStandardBannerAd(this, pref.getPreferenceString(getApplicationContext(), "map_plus_standard_zone_id"), TapsellPlusBannerType.BANNER_320x50, new AdRequestCallback() {
                    @Override
                    public void response(TapsellPlusAdModel tapsellPlusAdModel) {
                        super.response(tapsellPlusAdModel);
                        standardBannerResponseId = tapsellPlusAdModel.getResponseId();
                        TapsellPlus.showStandardBannerAd(MapActivity.this, standardBannerResponseId, tapselPlusBanner, new AdShowListener() {
                            @Override
                            public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
                                super.onOpened(tapsellPlusAdModel);
                            }

                            @Override
                            public void onError(TapsellPlusErrorModel tapsellPlusErrorModel) {
                                super.onError(tapsellPlusErrorModel);
                            }
                        });
                    }

                    @Override
                    public void error(String error) {
                        // Same guard as the native banner: with fallback 8 a failure would request
                        // this banner again, so it stops here.
                        if (pref.getPreferenceInt(MapActivity.this, "alternatead2") != 8)
                            showAlternateAd();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * bringToFront puts the loading layout above the map WebView in the layout.
     */
    public void start_loading() {
        loadinglayout.setVisibility(View.VISIBLE);
        loadinglayout.bringToFront();
        rotateLoading();
    }

    public void stopAnimations() {
        // Each animation is cancelled only when both it and its view are set, so calling this
        // before any ad view exists does nothing.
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
     * Called by PageRevealRunnable once the map page has loaded; clearing the animation ends the
     * long rotation started in rotateLoading.
     */
    public void stop_loading() {
        loadinglayout.setVisibility(View.INVISIBLE);
        loading_img.clearAnimation();
    }

}
