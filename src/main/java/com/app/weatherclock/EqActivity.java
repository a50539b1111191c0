/*
 * Shows the earthquake screen as two tabs in a ViewPager, one for alert settings and one for the
 * quake list, with ad slots and location prompts around them, each switched on or off by integer
 * preferences. onCreate builds the tabs and schedules showAd after a delay read from preferences.
 * On the first visit it also starts a background task that subscribes to Firebase topics, and when
 * the screen was opened directly it requests a Tapsell Plus interstitial. onResume handles
 * location permission and warns when location providers are off. onBackPressed reads the
 * interstitial response id and the loaded flag set by onCreate's ad callback to decide whether an
 * ad plays before the activity finishes.
 */
package com.app.weatherclock;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.adivery.sdk.Adivery;
import com.adivery.sdk.AdiveryAdListener;
import com.adivery.sdk.AdiveryBannerAdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;

import ir.tapsell.plus.AdHolder;
import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.TapsellPlusBannerType;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

/**
 * Implements both fragment listener interfaces so the hosted tab fragments can call back into the
 * activity; the one callback, onFragmentInteraction, ignores its argument.
 */
public class EqActivity extends AppCompatActivity implements EqProvFragment.OnFragmentInteractionListener, EqLstFragment.OnFragmentInteractionListener {
    /**
     * Built with no Looper argument during construction, so it is bound to the thread that creates
     * the activity; onCreate uses it only to post showAd after a delay.
     */
    public final Handler adhandler = new Handler();
    public DatabaseHelper db = new DatabaseHelper();
    public AppPreferences pref = new AppPreferences();
    /**
     * The Tapsell Plus response ids are filled in by request callbacks and read later.
     * nativeAdResponseId is set just before showTapsellNativeAd reads it, and
     * interstitialResponseId is set in onCreate and reused by onBackPressed.
     */
    public String nativeAdResponseId, standardBannerResponseId, interstitialResponseId, stateNameIntent;
    /**
     * stopAnimations reads this with nextAnim; nothing in this class assigns either of them.
     */
    public ImageView ad_next;
    public Animation nextAnim, titleAnim;
    public TextView tapsell_title, tapsell_desc;
    public Boolean hasIntent = false;
    public LinearLayout ads_parent;
    public RelativeLayout l_hava_ad, l_ad, l_back, l_map, backbtn;
    public WebView hava_ad_webview;
    public AnimationSet animation = new AnimationSet(false);
    public Toolbar toolbar;
    public TextView txt_title, txtback;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Becomes true only when the interstitial request made in onCreate returns a response, which
     * means interstitialResponseId holds a usable id; onBackPressed shows the ad only when this is
     * true.
     */
    public boolean tapsell_video_loaded = false;
    /**
     * Read from the "isFromActivity" intent extra and false when the extra is absent. When it is
     * true, onCreate skips the back bar and the interstitial, and onBackPressed finishes straight
     * away.
     */
    public Boolean isFromActivity = false;
    /**
     * Set to true inside onBackPressed when the confirmation-dialog path is chosen, and checked at
     * the end of that method to decide whether to show the dialog.
     */
    public boolean showVideoDialog = false;
    /**
     * Limits the first permission request in onResume to once per activity instance, so returning
     * to the screen does not prompt again through that branch.
     */
    private boolean locationPermissionAsked = false;
    //region Yektanet members
    public AdiveryBannerAdView YektanetBanner;
    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eq);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.statusbar_eq));
        // read whether this activity was opened from another activity
        try {

            // getExtras returns null when the launching intent carries no extras, so the flag
            // keeps its false default; any other failure is caught and logged and also leaves it
            // false.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                isFromActivity = extras.getBoolean("isFromActivity", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        hava_ad_webview = findViewById(R.id.hava_ad_webview);
        l_hava_ad = findViewById(R.id.eq_hava);
        l_ad = findViewById(R.id.l_eq_ad);
        ads_parent = findViewById(R.id.eq_ads_parent);
        backbtn = findViewById(R.id.eq_lbackbtn);
        txtback = findViewById(R.id.eq_txtback);
        l_back = findViewById(R.id.eq_layout_back);
        l_map = findViewById(R.id.eq_layout_map);

        toolbar = findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);

        // Both fonts are loaded from the app assets; loading fails if a file is missing from
        // assets.
        Typeface tftitle = Typeface.createFromAsset(getAssets(), "iransansblack.ttf");
        Typeface tf2 = Typeface.createFromAsset(getAssets(), "yekan.ttf");

        this.txt_title = findViewById(R.id.eqzelzele_title);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabview);

        // The adapter must be set before setupWithViewPager so that the TabLayout builds one tab
        // per adapter page, which the loop below then restyles.
        viewPager.setAdapter(new EqPagerAdapter(getSupportFragmentManager()));

        txtback.setTypeface(tf2);
        txt_title.setTypeface(tftitle);
        txt_title.setText("هشدار زلزله");
        txtback.setText("بازگشت");

        tabLayout.setupWithViewPager(viewPager);

        // Replaces each tab's default view with an inflated TextView. Index 0 gets the alert label
        // and every other index gets the list label, so with two pages the tabs read alert, list.
        // getTabAt(i) is non-null because i stays below getTabCount.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {

            //using a single resource for each tab
            TextView tv = (TextView) LayoutInflater.from(EqActivity.this).inflate(R.layout.tabtext, null);
            Typeface tf = Typeface.createFromAsset(this.getAssets(), "yekan.ttf");
            // sets the default tab styles
            tv.setTypeface(tf);
            if (i == 0) {
                tv.setText("هشدار زلزله");
            } else {
                tv.setText("لیست زلزله‌ها");
            }
            tabLayout.getTabAt(i).setCustomView(tv);

        }
        // Page index 1 is the second tab, so the list tab opens first and not the alert tab.
        viewPager.setCurrentItem(1);// defaults to second tab (eqList)

        // The Yektanet banner view is made visible and the Adivery SDK is configured only when the
        // activation preference is exactly 1; showYektanetBanner checks the same preference again
        // before loading.
        if (pref.getPreferenceInt(EqActivity.this, "v2_yektanet_activation") == 1) {
            YektanetBanner = findViewById(R.id.eqYektanetAdView);
            YektanetBanner.setVisibility(View.VISIBLE);
            Adivery.configure(getApplication(), "YOUR_ADIVERY_APP_ID");
        }

        // The delay comes from the "v2_addelay17" preference in milliseconds. The Runnable runs on
        // adhandler's thread, so showAd and the view changes it starts run there too.
        adhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAd();
            }
        }, pref.getPreferenceInt(EqActivity.this, "v2_addelay17"));


        // The task runs only while getEqInitialAlerts is 0 and Google Play Services reports
        // SUCCESS. The task sets that preference to 1 when it ends, so later visits skip this
        // block; without Play Services nothing is subscribed and the preference stays 0.
        try {
            // subscribe to all eq firebase topics on user first visit to activity
            if (pref.getEqInitialAlerts(this) == 0 && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
                // Runs on the shared thread-pool executor, so the subscription calls do not wait
                // behind other AsyncTasks on the default serial executor.
                SubscribeTopicsTask subscribeTopicsTask = new SubscribeTopicsTask();
                subscribeTopicsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        /** @see EqActivity#onBackPressed() for further description
         *
         */
        if (!isFromActivity) {
            // A directly opened screen shows the back bar, which leads to HelloActivity, and hides
            // the map layout.
            l_back.setVisibility(View.VISIBLE);
            l_map.setVisibility(View.GONE);

            // Both the Tapsell Plus activation and the per-screen interstitial preference must
            // equal 1. The zone id comes from the "ending_Interstitial_tapsell_plus_17" string
            // preference.
            if (pref.getPreferenceInt(EqActivity.this, "v2_tapsell_plus_activation") == 1 && pref.getPreferenceInt(EqActivity.this, "v2_interstitial_tapsell_plus_17") == 1) {

                // request an interstitial ad and try to show it
                TapsellPlus.requestInterstitialAd(EqActivity.this, pref.getPreferenceString(getApplicationContext(), "ending_Interstitial_tapsell_plus_17"), new AdRequestCallback() {
                    @Override
                    public void response(TapsellPlusAdModel tapsellPlusAdModel) {
                        super.response(tapsellPlusAdModel);
                        // Setting the flag and saving the response id before showing the ad lets
                        // onBackPressed show the same response again later.
                        tapsell_video_loaded = true;
                        interstitialResponseId = tapsellPlusAdModel.getResponseId();
                        TapsellPlus.showInterstitialAd(EqActivity.this, interstitialResponseId, new AdShowListener() {
                            @Override
                            public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
                                super.onOpened(tapsellPlusAdModel);
                            }

                            @Override
                            public void onRewarded(TapsellPlusAdModel tapsellPlusAdModel) {
                                super.onRewarded(tapsellPlusAdModel);
                            }

                            @Override
                            public void onClosed(TapsellPlusAdModel tapsellPlusAdModel) {
                                super.onClosed(tapsellPlusAdModel);
                            }

                            @Override
                            public void onError(TapsellPlusErrorModel tapsellPlusErrorModel) {
                                super.onError(tapsellPlusErrorModel);
                            }
                        });
                    }

                    // A failed request leaves tapsell_video_loaded false, so onBackPressed
                    // finishes without trying to show the interstitial.
                    @Override
                    public void error(String s) {
                    }
                });
            }
        }

        //region click listeners
        l_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens HelloActivity and finishes this activity, so back navigation from a
                // directly opened screen goes to that screen.
                Intent i = new Intent(EqActivity.this, HelloActivity.class);
                startActivityForResult(i, 0);
                finish();
            }
        });
        //endregion
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions lets it re-invoke the method marked
        // @AfterPermissionGranted(1) when request code 1 is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // permission request and detecting user location if disabled showing info
        if (pref.getPreferenceInt(EqActivity.this, "v2_air_activity_gps") == 1 && !locationPermissionAsked) {
            locationPermissionAsked = true;
            requestLocationPermissionFirst();
        }

        // The provider check runs on every resume while this preference is 1. It uses
        // isProviderEnabled for both GPS and network, and an exception from either call counts as
        // disabled.
        if (pref.getPreferenceInt(EqActivity.this, "v2_air_activity_gps_android_service") == 1) {
            LocationManager lm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
            boolean gps_enabled = false;
            boolean network_enabled = false;
            try {
                gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception ignored) {
            }
            try {
                network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            } catch (Exception ignored) {
            }


            // The dialog appears only when both providers are off. It cannot be dismissed by
            // tapping outside or pressing back, so the user must choose a button.
            if (!gps_enabled && !network_enabled) {
                AlertDialog alertDialog;
                alertDialog = new AlertDialog.Builder(EqActivity.this).create();

                alertDialog.setMessage("به نظر می‌رسد که سرویس Location دستگاه شما روشن نمی‌باشد. برای دریافت دقیق اطلاعات متناسب با مکان فعلی شما، باید آن را فعال نمایید.");
                alertDialog.setCancelable(false);
                // The positive button opens the system location settings and logs an analytics
                // event; a failure to start the settings screen is caught and logged.
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, " فعال‌سازی ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent callGPSSettingIntent = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(callGPSSettingIntent);
                            Havashenas.getInstance().trackEvent("Location_Service", "GPS Enablig Clicked", "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // The dismiss button exists only when this preference is 1; otherwise the positive
                // button is the only way to close the dialog.
                if (pref.getPreferenceInt(EqActivity.this, "v2_location_service_cancel_dialog") == 1) {
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, " بی‌خیال ", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                }

                alertDialog.show();
                Typeface tf2 = Typeface.createFromAsset(getAssets(), "yekan.ttf");
                Typeface tf = Typeface.createFromAsset(getAssets(), "yekan.ttf");

                //to change font of AlertDialog
                TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
                TextView button1 = (TextView) alertDialog.findViewById(android.R.id.button1);
                TextView button2 = (TextView) alertDialog.findViewById(android.R.id.button2);

                if (textView != null && button1 != null && button2 != null) {
                    textView.setTypeface(tf);
                    button1.setTypeface(tf);
                    button2.setTypeface(tf);
                }
                Havashenas.getInstance().trackEvent("Location_Service", "GPS Not Enabled Alert", "");
            } else {
                // With a provider on, permission is requested on every resume;
                // requestLocationPermissionFirst does nothing when the permission is already held.
                requestLocationPermissionFirst();
            }

        }


    }

    /**
     * The annotation's code 1 matches the request code below. After a grant, EasyPermissions calls
     * this method again, and then hasPermissions is true so no new request is made.
     */
    @AfterPermissionGranted(1)
    public void requestLocationPermissionFirst() {
        String[] permissions = {ACCESS_FINE_LOCATION};
        // Asks only for ACCESS_FINE_LOCATION and shows the rationale text from the second argument
        // before the system prompt.
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            EasyPermissions.requestPermissions(this,
                    "برای نمایش صحیح اطلاعات متناسب با مکان فعلی شما، دسترسی به مجوز Location الزامی است. لطفا با درخواست موافقت نمایید.",
                    1,
                    permissions);
        }

    }

    /**
     * Loads the ad page from the "hava_ad_url" preference into the WebView. The container stays as
     * it is until onPageFinished shows it or onReceivedError hides it; the whole setup is posted
     * to the WebView's message queue.
     */
    public void havashenasAd() {
        try {
            hava_ad_webview.post(new Runnable() {
                @Override
                public void run() {
                    // JavaScript is turned on so the ad page's scripts can run; both scroll bars
                    // are hidden.
                    hava_ad_webview.getSettings().setJavaScriptEnabled(true);
                    hava_ad_webview.setVerticalScrollBarEnabled(false);
                    hava_ad_webview.setHorizontalScrollBarEnabled(false);
                    hava_ad_webview.loadUrl(pref.getPreferenceString(getApplicationContext(), "hava_ad_url"));

                    hava_ad_webview.setWebViewClient(new WebViewClient() {

                        @Override
                        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                            super.onReceivedError(view, request, error);
                            // Any resource error, including one for a sub-resource, hides the
                            // whole ad container.
                            l_hava_ad.setVisibility(View.GONE);
                        }

                        // a link holding {{ClassName}} opens that activity of this app, any other link opens outside the app
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // If decoding throws, decoded stays null
                            // and the link is opened outside the app.
                            String decoded = null;
                            try {
                                decoded = URLDecoder.decode(url, "UTF-8");
                            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                            // A link matches only if "{{" occurs and the last "}}" comes after it.
                            // For example, a URL containing
                            // %7B%7Bcom.app.weatherclock.HelloActivity%7D%7D decodes to
                            // {{com.app.weatherclock.HelloActivity}}, and the class name is the
                            // text between the first "{{" and the last "}}".
                            if (decoded != null && decoded.contains("{{") && decoded.lastIndexOf("}}") > decoded.indexOf("{{")) {
                                String className = decoded.substring(decoded.indexOf("{{") + 2, decoded.lastIndexOf("}}"));
                                Intent intent = null;
                                try {
                                    // Loading with initialize set to false finds the class without
                                    // running its static initializers; startActivity happens only
                                    // if isOwnActivity accepts it.
                                    Class<?> target = Class.forName(className, false, getClassLoader());
                                    if (isOwnActivity(target)) {
                                        intent = new Intent(getApplicationContext(), target);
                                        startActivity(intent);
                                    }
                                    // Returns true whether or not an activity was started, so the
                                    // WebView never navigates to a {{...}} link itself.
                                    return true;
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                    return true;
                                }
                            } else {
                                // Any other link, or one that failed to decode, is handed to the
                                // system as ACTION_VIEW. A device with no handler only logs the
                                // exception, and true still keeps the WebView on the current page.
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
                            // The container is shown after a page load, so a page that errors and
                            // then finishes loading ends up visible.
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
     * Accepts a class only if it extends Activity and its package name equals this class's package
     * name exactly. com.app.weatherclock.HelloActivity passes, while a class in
     * com.app.weatherclock.sub or android.app fails. A null package on either side also rejects
     * it.
     */
    private static boolean isOwnActivity(Class<?> target) {
        Package own = EqActivity.class.getPackage();
        Package pkg = target.getPackage();
        return Activity.class.isAssignableFrom(target) && own != null && pkg != null
                && own.getName().equals(pkg.getName());
    }

    /**
     * when the user entered this activity directly and tries to leave, offer the Tapsell Plus video ad
     */
    @Override
    public void onBackPressed() {
        // Opened from another activity, or with the ending-ad preference not equal to 1, the
        // screen returns RESULT_OK with an empty intent and closes at once.
        if (isFromActivity || pref.getPreferenceInt(this, "v2_eq_endingad") != 1) {
            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
            finish();
        } else {
            AlertDialog alertDialog;
            alertDialog = new AlertDialog.Builder(EqActivity.this).create();
            alertDialog.setMessage("آیا مایلید از هواشناس حمایت کنید؟");
            alertDialog.setTitle("حمایت از هواشناس");
            alertDialog.setIcon(android.R.drawable.ic_menu_info_details);
            // The ad path needs both the per-screen interstitial preference and the Tapsell Plus
            // activation; if either is off, the else branch below just finishes.
            if (pref.getPreferenceInt(EqActivity.this, "v2_interstitial_tapsell_plus_17") == 1 && pref.getPreferenceInt(EqActivity.this, "v2_tapsell_plus_activation") == 1) {
                if (tapsell_video_loaded) {
                    // With the dialog preference at 1, the interstitial waits for the user's
                    // choice. Yes shows the ad and finishes when it closes; No finishes at once.
                    if (pref.getPreferenceInt(EqActivity.this, "v2_videoending_dialog") == 1) {
                        showVideoDialog = true;
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, " بله می‌خوام ", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // This reuses interstitialResponseId from onCreate's request,
                                // which is why the call only happens when tapsell_video_loaded is
                                // true.
                                TapsellPlus.showInterstitialAd(EqActivity.this, interstitialResponseId, new AdShowListener() {
                                    @Override
                                    public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
                                        super.onOpened(tapsellPlusAdModel);
                                    }

                                    @Override
                                    public void onRewarded(TapsellPlusAdModel tapsellPlusAdModel) {
                                        super.onRewarded(tapsellPlusAdModel);
                                    }

                                    @Override
                                    public void onClosed(TapsellPlusAdModel tapsellPlusAdModel) {
                                        super.onClosed(tapsellPlusAdModel);
                                        finish();
                                    }

                                    @Override
                                    public void onError(TapsellPlusErrorModel tapsellPlusErrorModel) {
                                        super.onError(tapsellPlusErrorModel);
                                    }
                                });
                            }
                        });
                        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, " نه! ", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                    } else {
                        // Without the dialog preference, the interstitial is shown directly and
                        // the activity finishes only in onClosed.
                        TapsellPlus.showInterstitialAd(EqActivity.this, interstitialResponseId, new AdShowListener() {
                            @Override
                            public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
                                super.onOpened(tapsellPlusAdModel);
                            }

                            @Override
                            public void onRewarded(TapsellPlusAdModel tapsellPlusAdModel) {
                                super.onRewarded(tapsellPlusAdModel);
                            }

                            @Override
                            public void onClosed(TapsellPlusAdModel tapsellPlusAdModel) {
                                super.onClosed(tapsellPlusAdModel);
                                finish();
                            }

                            @Override
                            public void onError(TapsellPlusErrorModel tapsellPlusErrorModel) {
                                super.onError(tapsellPlusErrorModel);
                            }
                        });
                    }
                } else {
                    // The first check in this method already made isFromActivity false here, so
                    // this branch finishes when no interstitial has loaded.
                    if(!isFromActivity) {
                        finish();
                    }
                }

            } else {
                finish();
            }

            // The dialog is shown only on the path that set showVideoDialog, and it is styled
            // after show() because its views exist only from then on.
            if (pref.getPreferenceInt(EqActivity.this, "v2_videoending_dialog") == 1 && showVideoDialog) {
                alertDialog.show();
                Typeface tf = Typeface.createFromAsset(getAssets(), "yekan.ttf");
                //to change font of AlertDialog
                TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
                TextView button1 = (TextView) alertDialog.findViewById(android.R.id.button1);
                TextView button2 = (TextView) alertDialog.findViewById(android.R.id.button2);

                // Size and color are applied, like the font, only when the message and both
                // buttons are found.
                if (textView != null && button1 != null && button2 != null) {
                    textView.setTypeface(tf);
                    button1.setTypeface(tf);
                    button2.setTypeface(tf);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    textView.setTextColor(Color.parseColor("#565656"));
                    button1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    button2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);


                }

            }
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        //Do nothing
    }

    //region adHandler

    /**
     * handle banners views with preferences
     */
    public void showAd() {
        // The in-house WebView ad needs its preference to be 1 and pref.canShowHavaAd to approve
        // it.
        if (pref.getPreferenceInt(EqActivity.this, "v2_hava_ad_17") == 1 && pref.canShowHavaAd(this)) {
            havashenasAd();
        }
        //region banners
        if (pref.getPreferenceInt(EqActivity.this, "v2_tapsell_plus_native_17") == 1 && pref.getPreferenceInt(EqActivity.this, "v2_tapsell_plus_activation") == 1) {
            showTapselPlusNativelBanner();
        }
        if (pref.getPreferenceInt(EqActivity.this, "v2_tapsell_plus_mobile_17") == 1 && pref.getPreferenceInt(EqActivity.this, "v2_tapsell_plus_activation") == 1) {
            showTapselPlusMobileBanner();
        }
        if (pref.getPreferenceInt(EqActivity.this, "v2_yektanet_mobile_17") == 1 && pref.getPreferenceInt(EqActivity.this, "v2_yektanet_activation") == 1) {
            showYektanetBanner();
        }
        //endregion
    }

    //Yektanet
    public void showYektanetBanner() {
        try {
            // Checks the activation preference again, so a direct call does nothing when the
            // network is off. The listener callbacks are empty, so load results are not acted on.
            if (pref.getPreferenceInt(EqActivity.this, "v2_yektanet_activation") == 1) {
                AdiveryBannerAdView advView = findViewById(R.id.eqYektanetAdView);
                advView.setBannerAdListener(new AdiveryAdListener() {
                    @Override
                    public void onError(String s) {
                        //on error
                    }

                    @Override
                    public void onAdLoaded() {
                        //on ad loaded
                    }

                    @Override
                    public void onAdClicked() {
                        //on Ad Clicked
                    }
                });
                advView.loadAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Tapsell Plus
    public void showTapselPlusNativelBanner() {
        // Requests a native ad for the zone id in "eq_plus_zone_id". On success, the response id
        // is stored and showTapsellNativeAd displays it.
        if (pref.getPreferenceInt(EqActivity.this, "v2_tapsell_plus_activation") == 1) {
            TapsellPlus.requestNativeAd(EqActivity.this, pref.getPreferenceString(getApplicationContext(), "eq_plus_zone_id"), new AdRequestCallback() {
                @Override
                public void response(TapsellPlusAdModel tapsellPlusAdModel) {
                    super.response(tapsellPlusAdModel);
                    try {
                        nativeAdResponseId = tapsellPlusAdModel.getResponseId();
                        showTapsellNativeAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void error(@NonNull String error) {
                    // No fallback when "alternatead17" is 7, because showAlternateAd would call
                    // this same method again and repeat the failing request. With 8, a failure
                    // here falls back to the mobile banner.
                    if (pref.getPreferenceInt(EqActivity.this, "alternatead17") != 7)
                        showAlternateAd();
                }
            });


        }
    }

    public void showTapselPlusMobileBanner() {
        try {
            if (pref.getPreferenceInt(EqActivity.this, "v2_tapsell_plus_activation") == 1) {

                final ViewGroup viewGroup;
                // The container is made visible before the request, so its space is reserved even
                // if the banner later fails.
                viewGroup = findViewById(R.id.eq_dimensions);
                viewGroup.setVisibility(View.VISIBLE);

                // Requests a 320x50 standard banner for the zone id in "eq_plus_standard_zone_id"
                // and places it into the container found above.
                TapsellPlus.requestStandardBannerAd(EqActivity.this, pref.getPreferenceString(getApplicationContext(), "eq_plus_standard_zone_id"), TapsellPlusBannerType.BANNER_320x50, new AdRequestCallback() {
                    @Override
                    public void response(TapsellPlusAdModel tapsellPlusAdModel) {
                        super.response(tapsellPlusAdModel);
                        standardBannerResponseId = tapsellPlusAdModel.getResponseId();
                        // the banner can only be shown once its response id has arrived
                        TapsellPlus.showStandardBannerAd(EqActivity.this, standardBannerResponseId, viewGroup, new AdShowListener() {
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
                    public void error(String s) {
                        // The value 8 is skipped for the same reason as 7 in the native path: it
                        // would call this method again. For example, with the value 0, a failed
                        // banner leads to havashenasAd.
                        if (pref.getPreferenceInt(EqActivity.this, "alternatead17") != 8)
                            showAlternateAd();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a fallback ad chosen by the "alternatead17" preference
     */
    public void showAlternateAd() {
        // Maps the preference to a fallback: 0 loads the WebView ad, 7 the native banner and 8 the
        // mobile banner; any other value shows nothing. This path does not check the
        // "v2_hava_ad_17" or canShowHavaAd gates that showAd uses.
        int i = pref.getPreferenceInt(EqActivity.this, "alternatead17");
        if (i == 0) {
            havashenasAd();
        } else if (i == 7) {
            showTapselPlusNativelBanner();
        } else if (i == 8) {
            showTapselPlusMobileBanner();
        }
    }
    //endregion

    //region serviceManager
    /**
     * runs only on the user's first visit to this activity
     *
     */
    public class SubscribeTopicsTask extends AsyncTask<Void, Integer, Boolean> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        // Do the long-running work in here
        @Override
        public Boolean doInBackground(Void... nothing) {
            // subscribe to the earthquake info topics on first time

            FirebaseMessaging.getInstance().subscribeToTopic("eq_danger_all");
            // Each state topic is first marked in the database through setEqHasAlert and then
            // subscribed, for states 1 through 38. "eq_danger_all" is subscribed without a
            // database mark.
            db.setEqHasAlert(EqActivity.this, "eq_state_1");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_1");
            db.setEqHasAlert(EqActivity.this, "eq_state_2");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_2");
            db.setEqHasAlert(EqActivity.this, "eq_state_3");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_3");
            db.setEqHasAlert(EqActivity.this, "eq_state_4");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_4");
            db.setEqHasAlert(EqActivity.this, "eq_state_5");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_5");
            db.setEqHasAlert(EqActivity.this, "eq_state_6");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_6");
            db.setEqHasAlert(EqActivity.this, "eq_state_7");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_7");
            db.setEqHasAlert(EqActivity.this, "eq_state_8");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_8");
            db.setEqHasAlert(EqActivity.this, "eq_state_9");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_9");
            db.setEqHasAlert(EqActivity.this, "eq_state_10");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_10");
            db.setEqHasAlert(EqActivity.this, "eq_state_11");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_11");
            db.setEqHasAlert(EqActivity.this, "eq_state_12");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_12");
            db.setEqHasAlert(EqActivity.this, "eq_state_13");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_13");
            db.setEqHasAlert(EqActivity.this, "eq_state_14");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_14");
            db.setEqHasAlert(EqActivity.this, "eq_state_15");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_15");
            db.setEqHasAlert(EqActivity.this, "eq_state_16");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_16");
            db.setEqHasAlert(EqActivity.this, "eq_state_17");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_17");
            db.setEqHasAlert(EqActivity.this, "eq_state_18");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_18");
            db.setEqHasAlert(EqActivity.this, "eq_state_19");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_19");
            db.setEqHasAlert(EqActivity.this, "eq_state_20");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_20");

            db.setEqHasAlert(EqActivity.this, "eq_state_21");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_21");
            db.setEqHasAlert(EqActivity.this, "eq_state_22");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_22");
            db.setEqHasAlert(EqActivity.this, "eq_state_23");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_23");
            db.setEqHasAlert(EqActivity.this, "eq_state_24");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_24");
            db.setEqHasAlert(EqActivity.this, "eq_state_25");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_25");
            db.setEqHasAlert(EqActivity.this, "eq_state_26");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_26");
            db.setEqHasAlert(EqActivity.this, "eq_state_27");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_27");
            db.setEqHasAlert(EqActivity.this, "eq_state_28");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_28");
            db.setEqHasAlert(EqActivity.this, "eq_state_29");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_29");
            db.setEqHasAlert(EqActivity.this, "eq_state_30");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_30");
            db.setEqHasAlert(EqActivity.this, "eq_state_31");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_31");
            db.setEqHasAlert(EqActivity.this, "eq_state_32");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_32");
            db.setEqHasAlert(EqActivity.this, "eq_state_33");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_33");
            db.setEqHasAlert(EqActivity.this, "eq_state_34");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_34");
            db.setEqHasAlert(EqActivity.this, "eq_state_35");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_35");
            db.setEqHasAlert(EqActivity.this, "eq_state_36");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_36");
            db.setEqHasAlert(EqActivity.this, "eq_state_37");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_37");
            db.setEqHasAlert(EqActivity.this, "eq_state_38");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_38");

            // The preference is set only after every call above has run, so an exception partway
            // through leaves it at 0 and the next visit runs the task again.
            pref.setEqInitialAlerts(EqActivity.this, 1);
            // Returns null although the type is Boolean; onPostExecute receives it and does
            // nothing.
            return null;
        }

        // This is called when doInBackground() is finished
        @Override
        public void onPostExecute(Boolean result) {


        }
    }
    //endregion

    private void showTapsellNativeAd() {
        // Only called from the native request's success callback, after nativeAdResponseId is set.
        // It makes the container visible, builds a holder from the large native template and shows
        // the ad into it.
        ViewGroup viewGroup = findViewById(R.id.eqNativeBanner);
        viewGroup.setVisibility(View.VISIBLE);
        AdHolder adHolder = null;
        adHolder = TapsellPlus.createAdHolder(EqActivity.this, viewGroup, R.layout.tapsell_plus_native_banner_template_ad_large);
        TapsellPlus.showNativeAd(EqActivity.this, nativeAdResponseId, adHolder, new AdShowListener() {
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
     * Cancels each animation and clears it from its view only when both the animation and the view
     * are non-null, so calling it before they are set does nothing.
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

    public void newActivity() {

    }
}
