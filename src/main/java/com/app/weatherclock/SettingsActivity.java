/*
 * Shows the app's stored settings (notifications, temperature unit, wind speed unit, account
 * sign-in) and writes each change straight back through AppPreferences. onCreate reads the
 * preferences once into fields, picks which icon of each on/off or unit pair is visible, and wires
 * tap listeners. Those listeners save the new value, start or stop NotifService, or send message 5
 * to MainActivity.mHandler so the main screen can react. onResume refreshes the account label and
 * runs the location checks, each gated by a preference integer. After a preference-defined delay,
 * showAd loads a WebView ad and/or an Adivery banner.
 */
package com.app.weatherclock;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.adivery.sdk.Adivery;
import com.adivery.sdk.AdiveryAdListener;
import com.adivery.sdk.AdiveryBannerAdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Each setting uses two overlapping ImageViews, and exactly one is visible: the visible icon shows
 * the current value, and tapping it swaps to the other icon and stores the opposite value.
 */
public class SettingsActivity extends AppCompatActivity {

    public ImageView notif_on,notif_off,temp_c,temp_f,wind_k,wind_m,ad_next;
    public LinearLayout help_btn;
    public LinearLayout register_btn,ads_parent;

    /**
     * Wind unit code as read from preferences: 1 means km/h, any other value means mph.
     */
    public int winduinit;
    public String lastupdate;
    public AppPreferences pref = new AppPreferences();
    public UnitConverter cnv = new UnitConverter();
    public WebView hava_ad_webview;
    /**
     * tempunit is 1 for Celsius and anything else for Fahrenheit; notif is 0 for off and anything
     * else for on.
     */
    public int tempunit,notif;
    public TextView txt_title,txt_update,txt_update_desc,txt_register,txt_register_desc,txt_temp,txt_wind;
    public TextView txt_help,txt_help_desc,txt_notif,txt_temp_desc,txt_wind_desc,txt_notif_desc;
    public RelativeLayout l_ad,l_hava_ad;
    public TextView tapsell_title,tapsell_desc;
    /**
     * Created with the no-argument constructor while the activity is being built, so it is bound
     * to the main thread's Looper and showAd runs on the UI thread.
     */
    public final Handler adhandler = new Handler();
    public String register;
    public AdiveryBannerAdView YektanetBanner;
    /**
     * Limits the location prompt to once per activity instance, so a denial is not followed by a
     * fresh prompt on every onResume.
     */
    private boolean locationPermissionRequested = false;

    public Animation nextAnim,titleAnim;

    /**
     * Empty hook called from both onPause and onResume; anything placed here runs on every
     * visibility change.
     */
    public void newActivity(){
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Request code 1 must match both the annotation and the requestPermissions call below. After a
     * grant, EasyPermissions calls this again; hasPermissions is then true, so nothing more
     * happens.
     */
    @AfterPermissionGranted(1)
    public void requestLocationPermissionFirst() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (!EasyPermissions.hasPermissions(this, perms) && !locationPermissionRequested) {
            locationPermissionRequested = true;
            EasyPermissions.requestPermissions(this, "برای نمایش صحیح اطلاعات متناسب با مکان فعلی شما، دسترسی به مجوز Location الزامی است. لطفا با درخواست موافقت نمایید.",1, perms);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAnimations();
        newActivity();
    }

    /**
     * Runs after onActivityResult and after returning from any child screen, so the account label
     * always reflects the stored email, even when it changed elsewhere.
     */
    public void onResume() {
        super.onResume();
        Havashenas.runningCounter = 0;
        newActivity();
        register = pref.getEmail(this);
        // An empty stored email is the signed-out marker; getEmail is expected to return "" rather
        // than null here.
        if(register.equals("")){
            txt_register_desc.setText("وارد نشده");
            txt_register.setText("ورود به حساب");
        }
        else{
            txt_register_desc.setText(pref.getEmail(this));
            txt_register.setText("خروج از حساب");
        }
       // The permission request happens only when the preference "v2_settings_activity_gps" equals
       // 1.
       if(pref.getPreferenceInt(this,"v2_settings_activity_gps") == 1){
           requestLocationPermissionFirst();
       }
       // When "v2_air_settings_gps_android_service" is 1, the device location providers are
       // checked first. The permission request is made only if at least one provider is on;
       // otherwise the user is asked to enable location instead.
       if(pref.getPreferenceInt(this,"v2_air_settings_gps_android_service") == 1){
           LocationManager lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
           boolean gps_enabled = false;
           boolean network_enabled = false;
           // Each provider check has its own try, so an exception from one provider counts as
           // disabled without skipping the other.
           try {
               gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
           } catch(Exception ex) {}
           try {
               network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
           } catch(Exception ex) {}

           if(!gps_enabled && !network_enabled){
               AlertDialog alertDialog = new AlertDialog.Builder(this).create();
               alertDialog.setMessage("به نظر می‌رسد که سرویس Location دستگاه شما روشن نمی‌باشد. برای دریافت دقیق اطلاعات متناسب با مکان فعلی شما، باید آن را فعال نمایید.");
               // The dialog cannot be dismissed with back or an outside tap; only its buttons
               // close it.
               alertDialog.setCancelable(false);
               alertDialog.setButton(AlertDialog.BUTTON_POSITIVE," فعال‌سازی ",new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int which) {
                       try{
                           // Opens the system location-source settings; when the user comes back,
                           // onResume runs again and repeats this whole check.
                           Intent viewIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                           startActivity(viewIntent);
                           Havashenas.getInstance().trackEvent("Location_Service","GPS Enablig Clicked","");
                       }
                       catch(Exception e){
                           e.printStackTrace();
                       }
                   }
               });
               // The dismiss button is added only when "v2_location_service_cancel_dialog" equals
               // 1; otherwise the only button leads to the location settings.
               if(pref.getPreferenceInt(this,"v2_location_service_cancel_dialog") == 1){
                   alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE," بی‌خیال ",new DialogInterface.OnClickListener() {
                       public void onClick(DialogInterface dialog, int which) {
                       }
                   });
               }
               // The dialog must be shown before its message and button views can be looked up;
               // fonts are applied only when all three views are found, otherwise the default
               // fonts stay.
               alertDialog.show();
               Typeface face2 = Typeface.createFromAsset(getAssets(),"yekan.ttf");
               Typeface faceotp = Typeface.createFromAsset(getAssets(),"yekan.ttf");
               TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
               TextView bt1 = (TextView) alertDialog.findViewById(android.R.id.button1);
               TextView bt2 = (TextView) alertDialog.findViewById(android.R.id.button2);
               if (textView != null && bt1 != null && bt2 != null) {
                   textView.setTypeface(face2);
                   bt1.setTypeface(faceotp);
                   bt2.setTypeface(faceotp);
               }
               Havashenas.getInstance().trackEvent("Location_Service","GPS Not Enabled Alert","");
           }
           else{
               requestLocationPermissionFirst();
           }
       }
    }

    /**
     * Binds views and fonts, sets static labels, reads the stored values once, schedules the ad,
     * and registers all tap handlers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.blue_pure));
        Typeface face2 = Typeface.createFromAsset(getAssets(),"yekan.ttf");
        Typeface yekan_bold = Typeface.createFromAsset(getAssets(),"iransansblack.ttf");
        register_btn = (LinearLayout) findViewById(R.id.register_button);
        help_btn = (LinearLayout) findViewById(R.id.helps_button);
        txt_title = (TextView) findViewById(R.id.settings_txt);
        txt_update = (TextView) findViewById(R.id.updated_txt);
        txt_update_desc = (TextView) findViewById(R.id.updated_txtdesc);
        txt_register = (TextView) findViewById(R.id.register_txt);
        txt_register_desc = (TextView) findViewById(R.id.register_txtdesc);
        txt_help = (TextView) findViewById(R.id.helps_txt);
        txt_help_desc = (TextView) findViewById(R.id.helps_txtdesc);
        txt_notif = (TextView) findViewById(R.id.notif_txt);
        txt_temp = (TextView) findViewById(R.id.temp_txt);
        txt_wind = (TextView) findViewById(R.id.wind_txt);
        txt_temp_desc = (TextView) findViewById(R.id.temp_txtdesc);
        txt_wind_desc = (TextView) findViewById(R.id.wind_txtdesc);
        txt_notif_desc = (TextView) findViewById(R.id.notif_txtdesc);
        l_ad = (RelativeLayout) findViewById(R.id.l_ad);

        ads_parent = (LinearLayout) findViewById(R.id.ads_parent);

        notif_on = (ImageView) findViewById(R.id.notif_on);
        notif_off = (ImageView) findViewById(R.id.notif_off);
        temp_c = (ImageView) findViewById(R.id.temp_c);
        temp_f = (ImageView) findViewById(R.id.temp_f);
        wind_k = (ImageView) findViewById(R.id.wind_k);
        wind_m = (ImageView) findViewById(R.id.wind_m);

        hava_ad_webview = (WebView) findViewById(R.id.hava_ad);
        l_hava_ad = (RelativeLayout) findViewById(R.id.l_hava_ad);


        txt_title.setTypeface(yekan_bold);
        txt_update.setTypeface(face2);
        txt_update_desc.setTypeface(face2);
        txt_register.setTypeface(face2);
        txt_register_desc.setTypeface(face2);
        txt_help.setTypeface(face2);
        txt_help_desc.setTypeface(face2);
        txt_notif.setTypeface(face2);
        txt_temp.setTypeface(face2);
        txt_wind.setTypeface(face2);
        txt_temp_desc.setTypeface(face2);
        txt_wind_desc.setTypeface(face2);
        txt_notif_desc.setTypeface(face2);

        txt_title.setText("تنظیمات");
        txt_update.setText("زمان آخرین به روز رسانی");
        txt_update_desc.setText("-");
        txt_help.setText("راهنما");
        txt_help_desc.setText("راهنمای استفاده از نرم افزار");
        txt_register.setText("ورود به حساب");
        txt_notif.setText("نمایش آگاهساز");
        txt_temp.setText("واحد دمای هوا");
        txt_wind.setText("واحد سرعت باد");

        // Snapshot of stored values; the listeners below write preferences directly and do not
        // update these fields.
        tempunit = pref.getUnit(this);
        winduinit = pref.getSpeedUnit(this);
        notif = pref.getNotifStatus1(this);
        register = pref.getEmail(this);

        lastupdate = pref.getLastUpdate(this);
        // String.valueOf on a null String yields the text "null", so an absent last-update value
        // shows as that word rather than crashing.
        txt_update_desc.setText(String.valueOf(lastupdate));

        // The banner is shown and the Adivery SDK configured only when activation is 1. showAd and
        // showYektanetBanner test the same flag, so loadAd is reached only after this configure
        // call.
        if(pref.getPreferenceInt(this,"v2_yektanet_activation") == 1){
            YektanetBanner = (AdiveryBannerAdView)findViewById(R.id.yektanetsettings);
            YektanetBanner.setVisibility(View.VISIBLE);
            Adivery.configure(getApplication(), "YOUR_ADIVERY_APP_ID");
        }

        // The delay comes from "v2_addelay8" in milliseconds; a value of 0 or less makes showAd
        // run on the next pass of the main loop.
        adhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAd();
            }
        },pref.getPreferenceInt(this,"v2_addelay8"));
        if(register.equals("")){
            txt_register_desc.setText("وارد نشده");
            txt_register.setText("ورود به حساب");
        }
        else{
            txt_register_desc.setText(pref.getEmail(this));
            txt_register.setText("خروج از حساب");
        }
        // Any value other than 0 counts as on; for example, 1 shows notif_on and hides notif_off.
        if(notif == 0){
            notif_on.setVisibility(View.INVISIBLE);
            notif_off.setVisibility(View.VISIBLE);
            txt_notif_desc.setText("خاموش");
        }
        else{
            notif_on.setVisibility(View.VISIBLE);
            notif_off.setVisibility(View.INVISIBLE);
            txt_notif_desc.setText("روشن");
        }

        // Only 1 selects Celsius; for example, a stored 2 shows temp_f and hides temp_c.
        if(tempunit == 1){
            temp_c.setVisibility(View.VISIBLE);
            temp_f.setVisibility(View.INVISIBLE);
            txt_temp_desc.setText("سانتیگراد");
        }
        else{
            temp_c.setVisibility(View.INVISIBLE);
            temp_f.setVisibility(View.VISIBLE);
            txt_temp_desc.setText("فارنهایت");
        }
        // Same rule as the temperature pair: 1 shows the km/h icon, and any other value shows mph.
        if(winduinit == 1){
            wind_k.setVisibility(View.VISIBLE);
            wind_m.setVisibility(View.INVISIBLE);
            txt_wind_desc.setText("کیلومتر در ساعت");
        }
        else{
            wind_k.setVisibility(View.INVISIBLE);
            wind_m.setVisibility(View.VISIBLE);
            txt_wind_desc.setText("مایل در ساعت");
        }
        // When signed out, this opens RegisterActivity with request code 0, whose result
        // onActivityResult handles. When signed in, it asks for confirmation before signing out.
        register_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = pref.getEmail(SettingsActivity.this);
                if(email.equals("")){
                    Intent myintent = new Intent(SettingsActivity.this,RegisterActivity.class);
                    startActivityForResult(myintent, 0);
                }
                else{
                    AlertDialog alertDialog = new AlertDialog.Builder(SettingsActivity.this).create();
                    alertDialog.setMessage("آیا برای خروج از حساب کاربری خود مطمئن هستید؟");
                    alertDialog.setIcon(android.R.drawable.ic_menu_info_details);
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE," بی‌خیال ",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE," تایید می‌کنم ",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            txt_register_desc.setText("وارد نشده");
                            txt_register.setText("ورود به حساب");
                            // Clearing the email to "" is what the equals("") checks elsewhere
                            // treat as signed out; the phone is cleared at the same time.
                            pref.setEmail(SettingsActivity.this,"");
                            pref.setPhone(SettingsActivity.this,"");
                            Havashenas.getInstance().trackEvent("Settings_Activity","Signed out","");
                        }
                    });
                    alertDialog.show();
                    // As with the other dialogs, styling happens after show(), because the message
                    // and button views exist only then.
                    Typeface face2 = Typeface.createFromAsset(getAssets(),"yekan.ttf");

                    TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
                    TextView bt1 = (TextView) alertDialog.findViewById(android.R.id.button1);
                    TextView bt2 = (TextView) alertDialog.findViewById(android.R.id.button2);
                    if (textView != null && bt1 != null && bt2 != null) {
                        textView.setTypeface(face2);
                        bt1.setTypeface(face2);
                        bt2.setTypeface(face2);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        textView.setTextColor(Color.parseColor("#565656"));
                        bt1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        bt2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    }
                }
            }
        });
        // Help mode is stored as 1 before HelpActivity starts. It shares request code 0 with
        // registration, so onActivityResult tells the two apart only by the "register" extra.
        help_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    pref.setHelpMode(SettingsActivity.this,1);
                    Intent myintent = new Intent(SettingsActivity.this,HelpActivity.class);
                    startActivityForResult(myintent, 0);
                    Havashenas.getInstance().trackEvent("Settings_Activity","Help launched","");
                }
                catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
        // Tapping the "off" icon turns notifications on. It stores status 1 and delay 100, then
        // either starts NotifService or, if it is already running, sends message 1 to its static
        // handler.
        notif_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notif_off.setVisibility(View.INVISIBLE);
                notif_on.setVisibility(View.VISIBLE);
                txt_notif_desc.setText("روشن");
                pref.setNotifStatus1(SettingsActivity.this,1);
                pref.setNotifDelay(SettingsActivity.this,100);
                if(!isNotifServiceRunning()){
                    try{
                        Intent startServiceIntent  = new Intent(SettingsActivity.this, NotifService.class);
                        // From Android O on, a service started this way must be started as a
                        // foreground service; the platform then expects it to call startForeground
                        // promptly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(startServiceIntent);
                        } else {
                            startService(startServiceIntent);
                        }
                        Havashenas.getInstance().trackEvent("Settings_Activity","Notification Enabled","");

                    }catch(Exception e){
                        e.printStackTrace();
                    }


                }
                else{
                    // The static handler is null when the service has not set it up, so the
                    // message is skipped in that case.
                    if(NotifService.messageHandler != null)
                        NotifService.messageHandler.sendEmptyMessage(1);
                }
            }
        });
        // Tapping the "on" icon turns notifications off. The status is saved even when the service
        // is not running; the stop call and the tracking event happen only when it is.
        notif_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    notif_on.setVisibility(View.INVISIBLE);
                    notif_off.setVisibility(View.VISIBLE);
                    txt_notif_desc.setText("خاموش");
                    pref.setNotifStatus1(SettingsActivity.this,0);
                    if(isNotifServiceRunning()){
                        Intent stopServiceIntent  = new Intent(SettingsActivity.this, NotifService.class);
                        stopService(stopServiceIntent);
                        Havashenas.getInstance().trackEvent("Settings_Activity","Notification Disabled","");
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }


            }
        });
        // Tapping the Celsius icon switches to Fahrenheit (stored as 2). Message 5 reaches
        // MainActivity only if its handler exists, and the event is tracked only in that case.
        temp_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    temp_c.setVisibility(View.INVISIBLE);
                    temp_f.setVisibility(View.VISIBLE);
                    txt_temp_desc.setText("فارنهایت");
                    pref.setUnit(SettingsActivity.this,2);
                    if(MainActivity.mHandler != null){
                        MainActivity.mHandler.sendEmptyMessage(5);
                        Havashenas.getInstance().trackEvent("Settings_Activity","Fahrenheit Enabled","");
                    }
                }
                catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
        // Tapping the Fahrenheit icon switches back to Celsius (stored as 1) and notifies
        // MainActivity the same way.
        temp_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    temp_c.setVisibility(View.VISIBLE);
                    temp_f.setVisibility(View.INVISIBLE);
                    txt_temp_desc.setText("سانتیگراد");
                    pref.setUnit(SettingsActivity.this,1);
                    if(MainActivity.mHandler != null){
                        MainActivity.mHandler.sendEmptyMessage(5);
                        Havashenas.getInstance().trackEvent("Settings_Activity","Celcius Enabled","");
                    }
                }
                catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
        // Tapping the mph icon switches to km/h (stored as 1).
        wind_m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    wind_m.setVisibility(View.INVISIBLE);
                    wind_k.setVisibility(View.VISIBLE);
                    txt_wind_desc.setText("کیلومتر در ساعت");
                    pref.setSpeedUnit(SettingsActivity.this,1);
                    if(MainActivity.mHandler != null){
                        MainActivity.mHandler.sendEmptyMessage(5);
                        Havashenas.getInstance().trackEvent("Settings_Activity","Kilometer Enabled","");
                    }
                }
                catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
        // Tapping the km/h icon switches to mph (stored as 2); here only the handler call sits
        // inside the try.
        wind_k.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wind_m.setVisibility(View.VISIBLE);
                wind_k.setVisibility(View.INVISIBLE);
                txt_wind_desc.setText("مایل در ساعت");
                pref.setSpeedUnit(SettingsActivity.this,2);
                if(MainActivity.mHandler != null){
                    try{
                        MainActivity.mHandler.sendEmptyMessage(5);
                        Havashenas.getInstance().trackEvent("Settings_Activity","Miles Enabled","");
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }

                }
            }
        });
        // The Play services dialog appears only for errors the user can resolve; any other
        // non-success result is ignored.
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(getApplicationContext());
        if (result != ConnectionResult.SUCCESS) {
            if(googleAPI.isUserResolvableError(result)) {
                googleDialog();
            }
        }
    }

    /**
     * Scans running services for NotifService's class name with no count limit. From Android O on,
     * getRunningServices returns only the caller's own services, which is enough for this check.
     */
    private boolean isNotifServiceRunning() {
        ActivityManager manager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (NotifService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    public void googleDialog(){
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setMessage("خطا: کاربر گرامی، به نظر می‌رسد سرویس گوگل پلی یا همان Google Play Services در گوشی شما به‌روز نیست یا نصب نشده است. برای استفاده بهتر از هواشناس لطفا آخرین نسخه را از بازار یا گوگل پلی دانلود نموده و سپس در بخش حسابهای اندروید، وارد حساب گوگل خود شوید.");
        alertDialog.setIcon(android.R.drawable.ic_menu_info_details);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE," نصب می‌کنم ",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms")));
                }
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE," بی‌خیال ",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // Fonts and sizes are applied after show() for the same reason as in the other dialogs:
        // the views exist only once the dialog is shown.
        alertDialog.show();
        Typeface pinbold = Typeface.createFromAsset(getAssets(),"yekan.ttf");
        TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
        TextView bt1 = (TextView) alertDialog.findViewById(android.R.id.button1);
        TextView bt2 = (TextView) alertDialog.findViewById(android.R.id.button2);
        if (textView != null && bt1 != null && bt2 != null) {
            textView.setTypeface(pinbold);
            bt1.setTypeface(pinbold);
            bt2.setTypeface(pinbold);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            textView.setTextColor(Color.parseColor("#565656"));
            bt1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            bt2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }
    }

    public void onStart() {
        super.onStart();

    }

    public void onStop() {
        super.onStop();
    }

    /**
     * The two ad channels are independent and both can run. For example, "v2_hava_ad_8"=1 with
     * shouldShowAds true loads the WebView ad, and "v2_yektanet_mobile_8"=1 with activation 1 also
     * loads the banner.
     */
    public void showAd(){
        if(pref.getPreferenceInt(this,"v2_hava_ad_8") == 1){
            if(pref.shouldShowAds(this)){
                havashenasAd();
            }
        }
        if(pref.getPreferenceInt(this,"v2_yektanet_mobile_8") == 1){
            if(pref.getPreferenceInt(this,"v2_yektanet_activation") == 1){
                showYektanetBanner();
            }
        }
    }

    /**
     * Rechecks the activation flag, then attaches a listener whose callbacks do nothing, so load
     * errors are silently ignored, and requests a banner.
     */
    public void showYektanetBanner(){
        try{
            if(pref.getPreferenceInt(this,"v2_yektanet_activation") == 1){
                AdiveryBannerAdView adiveryBannerAdView = (AdiveryBannerAdView) findViewById(R.id.yektanetsettings);
                adiveryBannerAdView.setBannerAdListener(new AdiveryAdListener() {
                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onError(String s) {

                    }
                });
                adiveryBannerAdView.loadAd();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads the WebView ad only when "alternatead8" equals 0.
     */
    public void showAlternateAd(){
        if(pref.getPreferenceInt(this,"alternatead8") == 0){
            havashenasAd();
        }
    }

    /**
     * The work is posted to the WebView's queue so all WebView calls run on the UI thread. The URL
     * comes from the "hava_ad_url" preference.
     */
    public void havashenasAd(){
        try{
            hava_ad_webview.post(new Runnable(){
                @Override
                public void run(){
                    hava_ad_webview.getSettings().setJavaScriptEnabled(true);
                    hava_ad_webview.setVerticalScrollBarEnabled(false);
                    hava_ad_webview.setHorizontalScrollBarEnabled(false);
                    hava_ad_webview.loadUrl(pref.getPreferenceString(getApplicationContext(),"hava_ad_url"));

                    // The ad container stays as laid out until a page finishes, which makes it
                    // visible; any resource error hides it with GONE.
                    hava_ad_webview.setWebViewClient(new WebViewClient(){
                        @Override
                        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                            super.onReceivedError(view, request, error);
                            l_hava_ad.setVisibility(View.GONE);
                        }


                        // Links holding "{{class name}}" open that activity; others open in a browser
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // If decoding fails, the raw URL is used for the marker check.
                            String decoded = url;
                            try {
                                decoded = URLDecoder.decode(url, "UTF-8");
                            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                            // A marker needs both "{{" and a later "}}". For example,
                            // "...%7B%7Bcom.app.weatherclock.HelpActivity%7D%7D" decodes to
                            // "...{{com.app.weatherclock.HelpActivity}}". The text between the
                            // first "{{" (start+2) and the last "}}" is then
                            // "com.app.weatherclock.HelpActivity".
                            if (decoded.contains("{{") && decoded.lastIndexOf("}}") > decoded.indexOf("{{")) {
                                int start = decoded.indexOf("{{");
                                int last = decoded.lastIndexOf("}}");
                                decoded = decoded.substring(start + 2, last);
                                try {
                                    // Class.forName needs the fully qualified class name; an
                                    // unknown name is only logged, and nothing opens.
                                    Intent intent = new Intent(getApplicationContext(), Class.forName(decoded));
                                    startActivity(intent);
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // The browser gets the original undecoded URL, not the decoded
                                // text.
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                try {
                                    startActivity(browserIntent);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Returning true for every link keeps the WebView itself from
                            // navigating away from the ad page.
                            return true;
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            l_hava_ad.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each animation is cancelled only when both it and its view were set, so calling this before
     * any ad setup does nothing.
     */
    public void stopAnimations(){
        if(nextAnim != null && ad_next != null){
            nextAnim.cancel();
            ad_next.clearAnimation();
        }
        if(titleAnim != null && tapsell_title != null){
            titleAnim.cancel();
            tapsell_title.clearAnimation();
        }
    }

    /**
     * Only a successful request-0 result that carries a "register" extra updates the label here;
     * onResume, which runs next, reads the stored email again anyway.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode==0){
            if (data.hasExtra("register")) {
                txt_register_desc.setText(pref.getEmail(this));
                txt_register.setText("خروج از حساب");
            }
        }
    }

    /**
     * Back always reports RESULT_OK with an empty intent to the caller before closing the screen.
     */
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        setResult(Activity.RESULT_OK,returnIntent);
        finish();
    }
}
