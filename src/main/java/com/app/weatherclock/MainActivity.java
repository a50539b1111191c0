package com.app.weatherclock;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.adivery.sdk.Adivery;
import com.adivery.sdk.AdiveryAdListener;
import com.adivery.sdk.AdiveryBannerAdView;
import com.adivery.sdk.AdiveryListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ir.tapsell.plus.AdHolder;
import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.TapsellPlusBannerType;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import app.location.LocationTracker;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends AppCompatActivity {

    public UnitConverter cnv = new UnitConverter();
    public int unit;
    public int speedunit;
    public int alternate;
    public int adControl = 0;
    public boolean endingAd = true, adivery_played = false, tapsell_video_loaded = false, showVideoDialog = false;
    public AppPreferences pref = new AppPreferences();
    public ArrayList<String> locations = new ArrayList<>();
    public ArrayList<StringHolder> hourlydata = new ArrayList<>();
    public ArrayList<String> hourlydata_temp = new ArrayList<>();
    public ArrayList<String> hourlydata_time = new ArrayList<>();
    public ArrayList<String> hourly_info = new ArrayList<>();
    public ArrayList<String> current_info = new ArrayList<>();
    public ArrayList<String> hourlydata_icon = new ArrayList<>();
    public ArrayList<String> hourlydata_perceip = new ArrayList<>();
    public ArrayList<String> hourlydata_wind = new ArrayList<>();
    public ArrayList<String> hourlydata_humidity = new ArrayList<>();
    public ArrayList<String> drawer_items = new ArrayList<>();

    public TextView temp_unit_txt,wind_unit_txt;
    private LinearLayout bottom_sheet;
    private BottomSheetBehavior sheetBehavior;
    public Timer t;
    public TextView txt1, txt2, txt3, txt4, txt5, txt6, txt7, txt8, txt9, txt10, txt11, txt12,
            txt_hr_per, txt_hr_hum, txt_hr_wind, txt_hr_status,
            txtweekname, txtmonthname, txt_ampm, txtyear, txtmonthday,
            txt_current_temp, txt_current_wind, txt_current_hummidity, txt_city_name, txt_week_btn, txt_updating;
    public String share_date, share_time, share_cityname, share_temp, share_wind, share_humidity;
    public float hourstep, minstep, secstep;
    public ImageView hr_hand, sec_hand, min_hand, updateimg, img, loading_img, drawer_btn, close_btn, adivery_btn, share_btn,clk_ico_1,clk_ico_2,clk_ico_3,clk_ico_4,clk_ico_5,clk_ico_6,clk_ico_7,clk_ico_8,clk_ico_9,clk_ico_10,clk_ico_11,clk_ico_12;
    public boolean click;
    public Animation airAnim, nextAnim, titleAnim;
    public int counter = 0;
    public RelativeLayout l_ad,l_1,l_2,l_3,l_4,l_5,l_6,l_7,l_8,l_9,l_10,l_11,l_12,lt_1,lt_2,lt_3,lt_4,lt_5,lt_6,lt_7,lt_8,lt_9,lt_10,lt_11,lt_12,l_hava_ad, l_nextweek, loadinglayout, hr_info_layout;
    public LinearLayout l_header, l_city_time,l_c_temp,l_c_wind,l_c_humidity,l_summary, ads_parent, week_btn;
    public DrawerLayout DrawerLayout;
    public ActionBarDrawerToggle DrawerToggle;
    public ListView DrawerList;
    public CountDownTimer CountdownTimer;
    public String current_timezone, current_city,cityinfo, nativeAdResponseId, interstitialResponseId, standardBannerResponseId;
    public AdiveryBannerAdView YektanetBanner;
    public WebView hava_ad_webview;
    public TextView tapsell_title,tapsell_desc,tapsell_title_r;
    public ImageView ad_next;
    public LocationTracker venpath;
    public static Handler mHandler;
    public final Handler adhandler = new Handler();
    public final Handler adhandler2 = new Handler();
    public final Handler handler = new Handler();
    public int firstrun,adiveryReturnToHome = 0;
    public boolean tapsell_viewed = false,adivery_ending_interstitial_viewed = false;

    private void checkLocation() {
        if (lm == null)
            lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch(Exception ex) {}
        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch(Exception ex) {}

    }
    public boolean gps_enabled=false;
    public boolean network_enabled=false;
    public LocationManager lm = null;

    public int decode_array(int i1, int i2) {
        int r;
        if (i1 < i2) {
            int i3 = i2 - i1;
            r = 12 - i3;
        } else {
            r = i1 - i2;
        }
        if (r == 12) {
            r = 0;
            return r;
        }
        return r;

    }
    public void showAlternateAd() {
        int alternateAd = pref.getPreferenceInt(MainActivity.this, "alternatead1");
        switch (alternateAd) {
            case 0:
                havashenasAd();
                break;
            case 7:
                showTapselPlusNativelBanner();
                break;
            case 8:
                showTapselPlusMobileBanner();
                break;
            default:
                break;
        }
    }
    public void set_icon(int num, String icon) {
        String mDrawableIconName = "";
        mDrawableIconName = icon;
        if (icon.equals("clear-day")) {
            mDrawableIconName = "clear_day";
        }
        if (icon.equals("clear-night")) {
            mDrawableIconName = "clear_night";
        }
        if (icon.equals("partly-cloudy-night")) {
            mDrawableIconName = "partlycloudynight";
        }
        if (icon.equals("partly-cloudy-day")) {
            mDrawableIconName = "partlycloudy";
        }
        int resID = getResources().getIdentifier(mDrawableIconName, "drawable", getPackageName());
        switch (num) {
            case 1:
                clk_ico_1.setImageResource(resID);
                break;
            case 2:
                clk_ico_2.setImageResource(resID);
                break;
            case 3:
                clk_ico_3.setImageResource(resID);
                break;
            case 4:
                clk_ico_4.setImageResource(resID);
                break;
            case 5:
                clk_ico_5.setImageResource(resID);
                break;
            case 6:
                clk_ico_6.setImageResource(resID);
                break;
            case 7:
                clk_ico_7.setImageResource(resID);
                break;
            case 8:
                clk_ico_8.setImageResource(resID);
                break;
            case 9:
                clk_ico_9.setImageResource(resID);
                break;
            case 10:
                clk_ico_10.setImageResource(resID);
                break;
            case 11:
                clk_ico_11.setImageResource(resID);
                break;
            case 12:
                clk_ico_12.setImageResource(resID);
                break;
        }
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        SimpleDateFormat format;
        format = new SimpleDateFormat("hh");
        format.setTimeZone(TimeZone.getTimeZone(current_timezone));
        String currentTimeStr = format.format(calendar.getTime());
        int currentTimeInt = Integer.parseInt(currentTimeStr);
        clk_ico_1.setAlpha(255);
        clk_ico_2.setAlpha(255);
        clk_ico_3.setAlpha(255);
        clk_ico_4.setAlpha(255);
        clk_ico_5.setAlpha(255);
        clk_ico_6.setAlpha(255);
        clk_ico_7.setAlpha(255);
        clk_ico_8.setAlpha(255);
        clk_ico_9.setAlpha(255);
        clk_ico_10.setAlpha(255);
        clk_ico_11.setAlpha(255);
        clk_ico_12.setAlpha(255);
        txt1.setTextColor(Color.argb(255, 86, 115, 119));
        txt2.setTextColor(Color.argb(255, 86, 115, 119));
        txt3.setTextColor(Color.argb(255, 86, 115, 119));
        txt4.setTextColor(Color.argb(255, 86, 115, 119));
        txt5.setTextColor(Color.argb(255, 86, 115, 119));
        txt6.setTextColor(Color.argb(255, 86, 115, 119));
        txt7.setTextColor(Color.argb(255, 86, 115, 119));
        txt8.setTextColor(Color.argb(255, 86, 115, 119));
        txt9.setTextColor(Color.argb(255, 86, 115, 119));
        txt10.setTextColor(Color.argb(255, 86, 115, 119));
        txt11.setTextColor(Color.argb(255, 86, 115, 119));
        txt12.setTextColor(Color.argb(255, 86, 115, 119));
        switch (currentTimeInt) {
            case 1:
                clk_ico_10.setAlpha(95);
                txt10.setTextColor(Color.argb(95, 0, 0, 0));
                clk_ico_11.setAlpha(45);
                txt11.setTextColor(Color.argb(45, 0, 0, 0));
                clk_ico_12.setAlpha(25);
                txt12.setTextColor(Color.argb(25, 0, 0, 0));
                break;
            case 2:
                clk_ico_11.setAlpha(95);
                txt11.setTextColor(Color.argb(95, 0, 0, 0));
                clk_ico_12.setAlpha(45);
                txt12.setTextColor(Color.argb(45, 0, 0, 0));
                clk_ico_1.setAlpha(25);
                txt1.setTextColor(Color.argb(25, 0, 0, 0));
                break;
            case 3:
                clk_ico_12.setAlpha(95);
                txt12.setTextColor(Color.argb(95, 0, 0, 0));
                clk_ico_1.setAlpha(45);
                txt1.setTextColor(Color.argb(45, 0, 0, 0));
                clk_ico_2.setAlpha(25);
                txt2.setTextColor(Color.argb(25, 0, 0, 0));
                break;
            case 4:
                clk_ico_1.setAlpha(95);
                txt1.setTextColor(Color.argb(95, 0, 0, 0));
                clk_ico_2.setAlpha(45);
                txt2.setTextColor(Color.argb(45, 0, 0, 0));
                clk_ico_3.setAlpha(25);
                txt3.setTextColor(Color.argb(25, 0, 0, 0));
                break;
            case 5:
                clk_ico_2.setAlpha(95);
                txt2.setTextColor(Color.argb(95, 0, 0, 0));
                clk_ico_3.setAlpha(45);
                txt3.setTextColor(Color.argb(45, 0, 0, 0));
                clk_ico_4.setAlpha(25);
                txt4.setTextColor(Color.argb(25, 0, 0, 0));
                break;
            case 6:
                clk_ico_3.setAlpha(95);
                txt3.setTextColor(Color.argb(95, 0, 0, 0));
                clk_ico_4.setAlpha(45);
                txt4.setTextColor(Color.argb(45, 0, 0, 0));
                clk_ico_5.setAlpha(25);
                txt5.setTextColor(Color.argb(25, 0, 0, 0));
                break;
            case 7:
                clk_ico_4.setAlpha(95);
                txt4.setTextColor(Color.argb(95, 0, 0, 0));
                clk_ico_5.setAlpha(45);
                txt5.setTextColor(Color.argb(45, 0, 0, 0));
                clk_ico_6.setAlpha(25);
                txt6.setTextColor(Color.argb(25, 0, 0, 0));
                break;
            case 8:
                clk_ico_5.setAlpha(95);
                txt5.setTextColor(Color.argb(95, 0, 0, 0));
                clk_ico_6.setAlpha(45);
                txt6.setTextColor(Color.argb(45, 0, 0, 0));
                clk_ico_7.setAlpha(25);
                txt7.setTextColor(Color.argb(25, 0, 0, 0));
                break;
            case 9:
                clk_ico_6.setAlpha(95);
                txt6.setTextColor(Color.argb(95, 0, 0, 0));
                clk_ico_7.setAlpha(45);
                txt7.setTextColor(Color.argb(45, 0, 0, 0));
                clk_ico_8.setAlpha(25);
                txt8.setTextColor(Color.argb(25, 0, 0, 0));
                break;
            case 10:
                clk_ico_7.setAlpha(95);
                txt7.setTextColor(Color.argb(95, 0, 0, 0));
                clk_ico_8.setAlpha(45);
                txt8.setTextColor(Color.argb(45, 0, 0, 0));
                clk_ico_9.setAlpha(25);
                txt9.setTextColor(Color.argb(25, 0, 0, 0));
                break;
            case 11:
                clk_ico_8.setAlpha(95);
                txt8.setTextColor(Color.argb(95, 0, 0, 0));
                clk_ico_9.setAlpha(45);
                txt9.setTextColor(Color.argb(45, 0, 0, 0));
                clk_ico_10.setAlpha(25);
                txt10.setTextColor(Color.argb(25, 0, 0, 0));
                break;
            case 12:
                clk_ico_9.setAlpha(95);
                txt9.setTextColor(Color.argb(95, 0, 0, 0));
                clk_ico_10.setAlpha(45);
                txt10.setTextColor(Color.argb(45, 0, 0, 0));
                clk_ico_11.setAlpha(25);
                txt11.setTextColor(Color.argb(25, 0, 0, 0));
                break;
        }
    }
    public void setHourlyIcons() {
        Havashenas.runningCounter = 0;
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        SimpleDateFormat format;
        format = new SimpleDateFormat("hh");
        format.setTimeZone(TimeZone.getTimeZone(current_timezone));
        String currentTimeStr = format.format(calendar.getTime());
        int currentTimeInt = Integer.parseInt(currentTimeStr);
        unit = pref.getUnit(MainActivity.this);
        try {
            if (unit == 1) {
                if (!hourlydata_temp.isEmpty()) {
                    txt1.setText(String.valueOf(cnv.fahrenheitToCelsius(hourlydata_temp.get(decode_array(1, currentTimeInt)), this)));
                    txt2.setText(String.valueOf(cnv.fahrenheitToCelsius(hourlydata_temp.get(decode_array(2, currentTimeInt)), this)));
                    txt3.setText(String.valueOf(cnv.fahrenheitToCelsius(hourlydata_temp.get(decode_array(3, currentTimeInt)), this)));
                    txt4.setText(String.valueOf(cnv.fahrenheitToCelsius(hourlydata_temp.get(decode_array(4, currentTimeInt)), this)));
                    txt5.setText(String.valueOf(cnv.fahrenheitToCelsius(hourlydata_temp.get(decode_array(5, currentTimeInt)), this)));
                    txt6.setText(String.valueOf(cnv.fahrenheitToCelsius(hourlydata_temp.get(decode_array(6, currentTimeInt)), this)));
                    txt7.setText(String.valueOf(cnv.fahrenheitToCelsius(hourlydata_temp.get(decode_array(7, currentTimeInt)), this)));
                    txt8.setText(String.valueOf(cnv.fahrenheitToCelsius(hourlydata_temp.get(decode_array(8, currentTimeInt)), this)));
                    txt9.setText(String.valueOf(cnv.fahrenheitToCelsius(hourlydata_temp.get(decode_array(9, currentTimeInt)), this)));
                    txt10.setText(String.valueOf(cnv.fahrenheitToCelsius(hourlydata_temp.get(decode_array(10, currentTimeInt)), this)));
                    txt11.setText(String.valueOf(cnv.fahrenheitToCelsius(hourlydata_temp.get(decode_array(11, currentTimeInt)), this)));
                    txt12.setText(String.valueOf(cnv.fahrenheitToCelsius(hourlydata_temp.get(decode_array(12, currentTimeInt)), this)));
                }
            } else if (!hourlydata_temp.isEmpty()) {
                txt1.setText(String.valueOf(cnv.fahrenheitWithOffset(hourlydata_temp.get(decode_array(1, currentTimeInt)), this)));
                txt2.setText(String.valueOf(cnv.fahrenheitWithOffset(hourlydata_temp.get(decode_array(2, currentTimeInt)), this)));
                txt3.setText(String.valueOf(cnv.fahrenheitWithOffset(hourlydata_temp.get(decode_array(3, currentTimeInt)), this)));
                txt4.setText(String.valueOf(cnv.fahrenheitWithOffset(hourlydata_temp.get(decode_array(4, currentTimeInt)), this)));
                txt5.setText(String.valueOf(cnv.fahrenheitWithOffset(hourlydata_temp.get(decode_array(5, currentTimeInt)), this)));
                txt6.setText(String.valueOf(cnv.fahrenheitWithOffset(hourlydata_temp.get(decode_array(6, currentTimeInt)), this)));
                txt7.setText(String.valueOf(cnv.fahrenheitWithOffset(hourlydata_temp.get(decode_array(7, currentTimeInt)), this)));
                txt8.setText(String.valueOf(cnv.fahrenheitWithOffset(hourlydata_temp.get(decode_array(8, currentTimeInt)), this)));
                txt9.setText(String.valueOf(cnv.fahrenheitWithOffset(hourlydata_temp.get(decode_array(9, currentTimeInt)), this)));
                txt10.setText(String.valueOf(cnv.fahrenheitWithOffset(hourlydata_temp.get(decode_array(10, currentTimeInt)), this)));
                txt11.setText(String.valueOf(cnv.fahrenheitWithOffset(hourlydata_temp.get(decode_array(11, currentTimeInt)), this)));
                txt12.setText(String.valueOf(cnv.fahrenheitWithOffset(hourlydata_temp.get(decode_array(12, currentTimeInt)), this)));
            }
            if (!hourlydata_icon.isEmpty()) {
                set_icon(1, hourlydata_icon.get(decode_array(1, currentTimeInt)));
                set_icon(2, hourlydata_icon.get(decode_array(2, currentTimeInt)));
                set_icon(3, hourlydata_icon.get(decode_array(3, currentTimeInt)));
                set_icon(4, hourlydata_icon.get(decode_array(4, currentTimeInt)));
                set_icon(5, hourlydata_icon.get(decode_array(5, currentTimeInt)));
                set_icon(6, hourlydata_icon.get(decode_array(6, currentTimeInt)));
                set_icon(7, hourlydata_icon.get(decode_array(7, currentTimeInt)));
                set_icon(8, hourlydata_icon.get(decode_array(8, currentTimeInt)));
                set_icon(9, hourlydata_icon.get(decode_array(9, currentTimeInt)));
                set_icon(10, hourlydata_icon.get(decode_array(10, currentTimeInt)));
                set_icon(11, hourlydata_icon.get(decode_array(11, currentTimeInt)));
                set_icon(12, hourlydata_icon.get(decode_array(12, currentTimeInt)));
            }
            if (!hourlydata_time.isEmpty()) {
                for (int i = 0; i < hourlydata_time.size(); i++) {
                    Date expiry_date = new Date(Long.parseLong(hourlydata_time.get(i)) * 1000);
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat date_format = new SimpleDateFormat("HH");
                    date_format.setTimeZone(TimeZone.getTimeZone(current_timezone));
                    String expiry = date_format.format(expiry_date);
                    hourlydata_time.set(i, expiry);
                }
            }
        } finally {
            Animation anim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.fade_in_out);
            clk_ico_1.startAnimation(anim);
            clk_ico_2.startAnimation(anim);
            clk_ico_3.startAnimation(anim);
            clk_ico_4.startAnimation(anim);
            clk_ico_5.startAnimation(anim);
            clk_ico_6.startAnimation(anim);
            clk_ico_7.startAnimation(anim);
            clk_ico_8.startAnimation(anim);
            clk_ico_9.startAnimation(anim);
            clk_ico_10.startAnimation(anim);
            clk_ico_11.startAnimation(anim);
            clk_ico_12.startAnimation(anim);

        }
    }
    public View.OnClickListener iconsclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (click) {
                Havashenas.getInstance().trackEvent("Main_Activity", "Clock Icon Clicked", "");
                Animation hourAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.sac_anim);
                hr_info_layout.bringToFront();
                if (current_city.equals("0")) {
                    return;
                }
                if (v != null) {
                    if (v == lt_1) {
                        hourInfo(current_city, getClockValue(1));
                        lt_1.startAnimation(hourAnim);
                    }
                    if (v == lt_2) {
                        hourInfo(current_city, getClockValue(2));
                        lt_2.startAnimation(hourAnim);
                    }
                    if (v == lt_3) {
                        hourInfo(current_city, getClockValue(3));
                        lt_3.startAnimation(hourAnim);
                    }
                    if (v == lt_4) {
                        hourInfo(current_city, getClockValue(4));
                        lt_4.startAnimation(hourAnim);
                    }
                    if (v == lt_5) {
                        hourInfo(current_city, getClockValue(5));
                        lt_5.startAnimation(hourAnim);
                    }
                    if (v == lt_6) {
                        hourInfo(current_city, getClockValue(6));
                        lt_6.startAnimation(hourAnim);
                    }
                    if (v == lt_7) {
                        hourInfo(current_city, getClockValue(7));
                        lt_7.startAnimation(hourAnim);
                    }
                    if (v == lt_8) {
                        hourInfo(current_city, getClockValue(8));
                        lt_8.startAnimation(hourAnim);
                    }
                    if (v == lt_9) {
                        hourInfo(current_city, getClockValue(9));
                        lt_9.startAnimation(hourAnim);
                    }
                    if (v == lt_10) {
                        hourInfo(current_city, getClockValue(10));
                        lt_10.startAnimation(hourAnim);
                    }
                    if (v == lt_11) {
                        hourInfo(current_city, getClockValue(11));
                        lt_11.startAnimation(hourAnim);
                    }
                    if (v == lt_12) {
                        hourInfo(current_city, getClockValue(12));
                        lt_12.startAnimation(hourAnim);
                    }

                }
            }
        }
    };
    public void cancelUpdateAnimation() {
        int firstListItemPosition = DrawerList.getFirstVisiblePosition();
        View updateimg;
        int position = 1;
        int index = position - firstListItemPosition;
        try {
            updateimg = DrawerList.getChildAt(index);
            ImageView img;
            int id = R.id.update_icon;
            img = updateimg.findViewById(id);
            img.clearAnimation();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getClockValue(int num) {
        int value = 0;
        for (int i = 0; i < hourlydata_time.size(); i++) {
            if (Integer.parseInt(hourlydata_time.get(i)) == num) {
                value = Integer.parseInt(hourlydata_time.get(i));
            } else if (Integer.parseInt(hourlydata_time.get(i)) == num + 12) {
                value = Integer.parseInt(hourlydata_time.get(i));
            }
        }
        return value;
    }
    public void showHourly(String cityid) {
        try {
            String currentTimeStr;
            hourlydata_temp.clear();
            hourlydata_icon.clear();
            hourlydata_time.clear();
            DateFormat format;
            Calendar calendar;
            Date date;
            date = new Date();
            calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            format = new SimpleDateFormat("HH");
            format.setTimeZone(TimeZone.getTimeZone(current_timezone));
            currentTimeStr = format.format(calendar.getTime());
            int currentTimeInt;
            currentTimeInt = Integer.parseInt(currentTimeStr);
            WeatherRepository cityHistory = new WeatherRepository();
            hourlydata = cityHistory.getHourlyForecasts(this, cityid, currentTimeInt);
            int i;
            if (hourlydata != null && !hourlydata.isEmpty()) {
                for (i = 0; i < 12; i++) {
                    hourlydata_temp.add(hourlydata.get(i).second);
                    hourlydata_icon.add(hourlydata.get(i).first);
                    hourlydata_time.add(hourlydata.get(i).third);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void updateAll() {
        if (pref.isConnected(MainActivity.this)) {
            WeatherRepository cityHistory = new WeatherRepository();
            String title = "";
            locations = cityHistory.getSavedCities(MainActivity.this);
            if (locations != null) {
                int size = locations.size();
                if (!locations.isEmpty()) {
                    for (int i = 0; i < size; i++) {
                        title = title + locations.get(i);
                        if (i != size - 1) {
                            title = title + ",";
                        }
                    }
                    startUpdateAnimation();
                    WeatherManager weather = new WeatherManager();
                    weather.refreshWeather(MainActivity.this, title);
                    if (isApiServiceRunning() && pref != null) {
                        try {
                            if (mHandler != null && apiService.checkHandler != null) {
                                try {
                                    apiService.checkHandler.sendEmptyMessage(1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            Toast.makeText(MainActivity.this, "اتصال اینترنتی یافت نشد", Toast.LENGTH_LONG).show();
        }
    }

    private boolean isApiServiceRunning() {
        try {
            ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (apiService.class.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean isNotifServiceRunning() {
        try {
            ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (NotifService.class.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    private boolean isMyServiceRunning() {
        try {
            ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (apiService.class.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public void initClock() {
        if (t != null) {
            t.cancel();
            t.purge();
        }
        t = new Timer();
        Calendar calendar = null;
        Date date = new Date();
        calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendar.setTimeZone(TimeZone.getTimeZone(current_timezone));
        calendar.setTime(date);
        hourstep = calendar.get(Calendar.HOUR) * 30 + calendar.get(Calendar.MINUTE) / 2;
        minstep = calendar.get(Calendar.MINUTE) * 6;
        secstep = calendar.get(Calendar.SECOND) * 6;
    }
    public void first_start() {
        try {
            RotateAnimation sc = new RotateAnimation(0, secstep, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            sc.setInterpolator(new DecelerateInterpolator());
            sc.setInterpolator(new AccelerateDecelerateInterpolator());
            sc.setInterpolator(new DecelerateInterpolator());
            sc.setDuration(1000);
            sc.setFillAfter(true);
            sec_hand.startAnimation(sc);
            RotateAnimation mc = new RotateAnimation(0, minstep, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mc.setInterpolator(new DecelerateInterpolator());
            mc.setInterpolator(new AccelerateDecelerateInterpolator());
            mc.setInterpolator(new DecelerateInterpolator());
            mc.setDuration(1000);
            mc.setFillAfter(true);
            min_hand.startAnimation(mc);
            RotateAnimation hc = new RotateAnimation(0, hourstep, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            hc.setInterpolator(new DecelerateInterpolator());
            hc.setInterpolator(new AccelerateDecelerateInterpolator());
            hc.setInterpolator(new DecelerateInterpolator());
            hc.setDuration(1000);
            hc.setFillAfter(true);
            hr_hand.startAnimation(hc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getStatus(String i) {
        String status = "نیمه ابری";
        if (i.equals("clear-day")) {
            status = "آفتابی";
        }
        if (i.equals("clear-night")) {
            status = "صاف";
        }
        if (i.equals("rain")) {
            status = "بارانی";
        }
        if (i.equals("snow")) {
            status = "برفی";
        }
        if (i.equals("sleet")) {
            status = "برف و باران";
        }
        if (i.equals("wind")) {
            status = "بادی";
        }
        if (i.equals("fog")) {
            status = "مه";
        }
        if (i.equals("cloudy")) {
            status = "ابری";
        }
        if (i.equals("partly-cloudy-day")) {
            status = "نیمه ابری";
        }
        if (i.equals("partly-cloudy-night")) {
            status = "نیمه ابری";
        }
        return status;
    }
    public void hourInfo(String i, int clock) {
        try {
            if (pref==null) {
            }else {
                speedunit = pref.getSpeedUnit(this);
                WeatherRepository cityHistory = new WeatherRepository();
                if (cityHistory.getHourlyDetails(this, i, clock) != null) {
                    hourly_info = cityHistory.getHourlyDetails(this, i, clock);
                    if (hourly_info.get(0) == null) {
                        daypreceip = "0 درصد";
                    } else {
                        daypreceip = String.valueOf(Math.round(Double.parseDouble(hourly_info.get(0)) * 100) ) + " درصد";
                    }
                    if (hourly_info.get(2) == null) {
                        dayhumidity = "0 درصد";
                    } else {
                        dayhumidity = String.valueOf(Math.round(Double.parseDouble(hourly_info.get(2)) * 100)  ) + " درصد";
                    }
                    if (speedunit==1){
                        if (hourly_info.get(1) == null) {
                            daywind = "0 کیلومتر در ساعت";
                        } else {
                            daywind = cnv.mphToKmh(String.valueOf(hourly_info.get(1))) + " کیلومتر در ساعت";
                        }
                    }else {
                        if (hourly_info.get(1) == null) {
                            daywind = "0 مایل در ساعت";
                        } else {
                            daywind = cnv.toRoundedInt(String.valueOf(hourly_info.get(1))) + " مایل در ساعت";
                        }
                    }

                    if (hourly_info.get(3) == null) {
                        daystatus = "نامشخص";
                    } else {
                        daystatus = getStatus(hourly_info.get(3)) + "";
                    }
                    hr_info_layout.setVisibility(View.VISIBLE);
                    Animation anim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.fade_in);
                    hr_info_layout.startAnimation(anim);
                    if (daypreceip != null && dayhumidity != null && daywind != null && daystatus != null) {
                        txt_hr_status.setText("وضعیت هوا: " + daystatus + "");
                        txt_hr_per.setText("احتمال بارش: " + daypreceip + "");
                        txt_hr_hum.setText("میزان رطوبت هوا: " + dayhumidity + "");
                        txt_hr_wind.setText("سرعت باد: " + daywind + "");
                    }
                    click = false;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public String daypreceip, dayhumidity, daywind, daystatus;

    public void cityName(String city_id) {
        try {
            DatabaseHelper cityNameResolver = new DatabaseHelper();
            String title = cityNameResolver.getCityName(MainActivity.this, city_id);
            if (title != null) {
                UnitConverter converter = new UnitConverter();
                String shorttitle = converter.getShortName(title);
                txt_city_name.setText(shorttitle);
                share_cityname = title;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void tik() {
        try {
            t.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                RotateAnimation sc = new RotateAnimation(secstep, secstep + 6, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                sc.setInterpolator(new LinearInterpolator());
                                sc.setDuration(1000);
                                sc.setFillAfter(true);
                                sec_hand.startAnimation(sc);
                                RotateAnimation mc = new RotateAnimation(minstep, (float) (minstep + 0.1), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                mc.setInterpolator(new LinearInterpolator());
                                mc.setDuration(1);
                                mc.setFillAfter(true);
                                min_hand.startAnimation(mc);
                                // the hour hand turns 30 degrees per hour, i.e. 1/120 degree per second
                                RotateAnimation hc = new RotateAnimation(hourstep, (float) (hourstep + 0.008333333333333333), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                hc.setInterpolator(new LinearInterpolator());
                                hc.setDuration(1);
                                hc.setFillAfter(true);
                                hr_hand.startAnimation(hc);
                                secstep = secstep + 6;
                                minstep = (float) (minstep + 0.1);
                                hourstep = (float) (hourstep + 0.008333333333333333);
                                if (++Havashenas.runningCounter == 900) {
                                    if (t != null) {
                                        t.cancel();
                                        t.purge();
                                        Havashenas.runningCounter = 0;
                                        finish();
                                        System.exit(0);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }, 1000, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void init() {
        click = false;
        final Handler inithandler = new Handler();
        inithandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    initDrawer();
                    initSettings();
                    initClock();
                    first_start();
                    final Handler textshandler = new Handler();
                    textshandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                tik();
                                showPersianDate();
                                showCurrent(current_city);
                                cityName(current_city);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                Animation titleappear = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_right_left);
                                l_summary.startAnimation(titleappear);
                                l_header.startAnimation(titleappear);
                                l_nextweek.startAnimation(titleappear);
                                txt_ampm.startAnimation(titleappear);
                                l_summary.setVisibility(View.VISIBLE);
                                l_header.setVisibility(View.VISIBLE);
                                l_nextweek.setVisibility(View.VISIBLE);
                                txt_ampm.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }
    public void initSettings() {
        try {
            current_city = pref.getCurrentCity(MainActivity.this);
            unit = pref.getUnit(MainActivity.this);
            speedunit = pref.getSpeedUnit(MainActivity.this);
            WeatherJsonParser marketParser = new WeatherJsonParser();
            current_timezone = marketParser.getTimezone(MainActivity.this, current_city);
            pref.setCurrentTimezone(this, current_timezone);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public class HourlyLoadTask extends AsyncTask<Void, Void, Boolean> {
        public final Context context = MainActivity.this;
        public final MainActivity activity = MainActivity.this;
        public final WeakReference<MainActivity> activityRef;

        public HourlyLoadTask(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public Boolean doInBackground(Void... params) {
            activity.showHourly(current_city);
            return Boolean.TRUE;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            try {
                rotateLoading();
                loadinglayout.setVisibility(View.VISIBLE);
                loadinglayout.bringToFront();
                if (AppPreferences.sharedCount == 1) {
                    Toast.makeText(context, "نرم‌افزار در حال دریافت اطلاعات هواشناسی می‌باشد", Toast.LENGTH_LONG).show();
                    txt_updating.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPostExecute(final Boolean success) {
            try {
                if (pref.getUpdateNeeded(context) == 1) {
                    if (activityRef.get() != null && !activityRef.get().isFinishing()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        final AlertDialog dialog = builder.create();
                        dialog.setMessage("خطا: کاربر گرامی، شما این پیام را به این علت مشاهده می‌کنید که اطلاعات آب و هوا در دستگاه شما به‌روز نشده است. یا ممکن است تاریخ و ساعت دستگاه‌تان اشتباه باشد! لطفا این موارد را کنترل نمایید.");
                        dialog.setIcon(android.R.drawable.ic_menu_info_details);
                        dialog.setButton(AlertDialog.BUTTON_POSITIVE, " قبول ", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        Typeface tf = Typeface.createFromAsset(activity.getAssets(), "yekan.ttf");
                        TextView textView = (TextView) dialog.findViewById(android.R.id.message);
                        TextView button1 = (TextView) dialog.findViewById(android.R.id.button1);
                        if (textView != null && button1 != null) {
                            textView.setTypeface(tf);
                            button1.setTypeface(tf);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                            textView.setTextColor(Color.parseColor("#565656"));
                            button1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        }
                    }
                }
                activity.loadinglayout.setVisibility(View.INVISIBLE);
                activity.loading_img.clearAnimation();
                activity.click = true;
                activity.setHourlyIcons();
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!activity.isMyServiceRunning()) {
                                try {
                                    Intent serviceIntent = new Intent(context, apiService.class);
                                    activity.startService(serviceIntent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (pref != null && pref.getNotifStatus1(context) == 1) {
                                if (!isNotifServiceRunning()) {
                                    if (activity.pref.getNotifStatus1(activity) != 0) {
                                        try {
                                            if (pref != null) {
                                                pref.setNotifDelay(activity, 1000);
                                                Intent notif_service = new Intent(context, NotifService.class);
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                    activity.startForegroundService(notif_service);
                                                } else {
                                                    activity.startService(notif_service);
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return;
                                    }
                                }
                                if (pref != null && pref.getNotifStatus1(context) == 1) {
                                    if (pref != null) {
                                        try {
                                            pref.setNotifDelay(context, 1000);
                                            if (mHandler != null && NotifService.messageHandler != null) {
                                                try {
                                                    NotifService.messageHandler.sendEmptyMessage(1);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }, 1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public void newActivity() {
    }
    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                try {
                    switch (message.what) {
                        case 1:
                            DrawerLayout.closeDrawer(Gravity.RIGHT);
                            initDrawer();
                            break;
                        case 2:
                            try {
                                startUpdateAnimation();
                                break;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 3:
                            try {
                                cancelUpdateAnimation();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 4:
                            try {
                                fetchHourly(0);
                                showCurrent(current_city);
                                DrawerLayout.closeDrawer(Gravity.RIGHT);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 5:
                            try {
                                showCurrent(current_city);
                                showHourly(current_city);
                                setHourlyIcons();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 6:
                            click = false;
                            String current_city_id = pref.getCurrentCityPlaces(MainActivity.this);
                            DrawerLayout.closeDrawer(Gravity.RIGHT);
                            pref.setCurrentCity(MainActivity.this, current_city_id);
                            initSettings();
                            initClock();
                            first_start();
                            Handler mainhandler = new Handler();
                            mainhandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        showPersianDate();
                                        showCurrent(current_city);
                                        cityName(current_city);
                                        fetchHourly(0);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 1100);
                            tik();
                            if (isNotifServiceRunning()) {
                                if (pref != null) {
                                    try {
                                        pref.setNotifDelay(MainActivity.this, 100);
                                        if (mHandler != null && NotifService.messageHandler != null) {
                                            try {
                                                NotifService.messageHandler.sendEmptyMessage(1);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            break;
                        case 7:
                            tapsell_viewed = true;
                            break;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }
    public void fetchHourly(int i) {
        int delay;
        if (i == 0) {
            delay = 0;
        } else {
            delay = 2000;
        }
        final Handler adivery_back_handler = new Handler();
        adivery_back_handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    new HourlyLoadTask(MainActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, delay);
    }

    public void initDrawer() {
        try {
            WeatherRepository cityHistory = new WeatherRepository();
            locations = cityHistory.getSavedCities(this);
            drawer_items.clear();
            drawer_items.add("خانه");
            drawer_items.add("به‌روزرسانی");
            drawer_items.add("شهرها");
            drawer_items.add("آلودگی هوا");
            drawer_items.add("هشدار زلزله");
            drawer_items.add("هواشناس جاده‌ها");
            drawer_items.add("تصاویر ماهواره‌ای");
            drawer_items.add("هواشناس آفلاین");
            drawer_items.add("ماشین زمان");
            drawer_items.add("فروشگاه");
            drawer_items.add("مرکز پیام");
            drawer_items.add("تنظیمات");
            drawer_items.add("امتیاز به هواشناس");
            drawer_items.add("درباره ما");
            if (locations != null) {
                for (int i = 0; i < locations.size(); i++) {
                    drawer_items.add(locations.get(i));
                }
                ForecastAdapter2 adapter = new ForecastAdapter2(MainActivity.this, R.layout.drawer_icons, drawer_items);
                DrawerList.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPersianDate() {
        try {
            Date date = new Date();
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            calendar.setTimeZone(TimeZone.getTimeZone(current_timezone));
            DateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            sdf.setTimeZone(TimeZone.getTimeZone(current_timezone));
            String gridDateStr = sdf.format(calendar.getTime());
            String ampm;
            int i = calendar.get(Calendar.AM_PM);
            ampm = i == 0 ? "AM" : "PM";
            txt_ampm.setText(ampm);
            String gridWeekDay = String.valueOf(JalaliDate.getPersianWeekday(gridDateStr));
            String gridDayOfMonth = JalaliDate.getPersianDay(gridDateStr);
            String gridMonth = JalaliDate.getPersianMonth(gridDateStr);
            String gridYear = JalaliDate.getPersianYear(gridDateStr);
            txtweekname.setText(gridWeekDay);
            txtmonthday.setText(gridDayOfMonth);
            txtmonthname.setText(gridMonth);
            txtyear.setText(gridYear);
            share_date = gridWeekDay + " " + gridDayOfMonth + " " + gridMonth + " " + gridYear;
            SimpleDateFormat sdh = new SimpleDateFormat("HH:mm");
            share_time = sdh.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showCurrent(String city) {
        try {
            WeatherRepository cityHistory = new WeatherRepository();
            current_info = cityHistory.getCurrentSummary(this, city);
            if (current_info != null && !current_info.isEmpty()) {
                if (pref.getUnit(this) == 1) {
                    String temper = String.valueOf(cnv.fahrenheitToCelsius(current_info.get(0), MainActivity.this));
                    if (temper == null) {
                        temper = "0";
                    }
                    txt_current_temp.setText(temper);
                    temp_unit_txt.setText("C");
                    share_temp = temper + " درجه سانتیگراد";
                } else {
                    String temper = String.valueOf(cnv.fahrenheitWithOffset(current_info.get(0), MainActivity.this));
                    if (temper == null) {
                        temper = "32";
                    }
                    txt_current_temp.setText(temper);
                    temp_unit_txt.setText("F");
                    share_temp = temper + " فارنهایت";

                }
                if (pref.getSpeedUnit(this) == 1) {
                    String wind_speed = String.valueOf(cnv.mphToKmh(String.valueOf(current_info.get(1))));
                    if (wind_speed == null) {
                        wind_speed = "0";
                    }
                    txt_current_wind.setText(wind_speed);
                    wind_unit_txt.setText("KM/H");
                    share_wind = wind_speed + " کیلومتر در ساعت";
                } else {
                    String wind_speed = String.valueOf(cnv.toRoundedInt(String.valueOf(current_info.get(1))));
                    if (wind_speed == null) {
                        wind_speed = "0";
                    }
                    txt_current_wind.setText(wind_speed);
                    wind_unit_txt.setText("MPH");
                    share_wind = wind_speed + " مایل در ساعت";

                }
                String hummidity = String.valueOf(Math.round(Double.parseDouble(current_info.get(2)) * 100));
                if (hummidity == null) {
                    hummidity = "0";
                }
                txt_current_hummidity.setText(hummidity + "%");
                share_humidity = hummidity + " درصد";

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void rotateLoading() {
        try {
            RotateAnimation sc = new RotateAnimation(0, 20000f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            sc.setInterpolator(new DecelerateInterpolator());
            sc.setInterpolator(new AccelerateDecelerateInterpolator());
            sc.setInterpolator(new DecelerateInterpolator());
            sc.setDuration(300000);
            sc.setFillAfter(true);
            loading_img.startAnimation(sc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void havashenasAd() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hava_ad_webview.getSettings().setJavaScriptEnabled(true);
                    hava_ad_webview.setVerticalScrollBarEnabled(false);
                    hava_ad_webview.setHorizontalScrollBarEnabled(false);
                    String hava_ad_url = pref.getPreferenceString(getApplicationContext(),"hava_ad_url");
                    hava_ad_webview.loadUrl(hava_ad_url);
                    hava_ad_webview.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            l_hava_ad.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            String decodedURL = url;
                            try {
                                decodedURL = URLDecoder.decode(url, "UTF-8");
                            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                            // a link of the form {{ClassName}} opens that activity of the app
                            if (decodedURL.contains("{{")) {
                                int start = decodedURL.indexOf("{{") + 2;
                                int end = decodedURL.lastIndexOf("}}");
                                if (end < start) {
                                    return true;
                                }
                                decodedURL = decodedURL.substring(start, end);
                                try {
                                    Intent kmaIntent = new Intent(getApplicationContext(), Class.forName(decodedURL));
                                    startActivity(kmaIntent);
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                try {
                                    startActivity(browserIntent);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                            return true;
                        }

                        @Override
                        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                            super.onReceivedError(view, request, error);
                            l_hava_ad.setVisibility(View.GONE);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void googleDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        dialog.setMessage("خطا: کاربر گرامی، به نظر می‌رسد سرویس گوگل پلی یا همان Google Play Services در گوشی شما به‌روز نیست یا نصب نشده است. برای استفاده بهتر از هواشناس لطفا آخرین نسخه را از بازار یا گوگل پلی دانلود نموده و سپس در بخش حسابهای اندروید، وارد حساب گوگل خود شوید.");
        dialog.setIcon(android.R.drawable.ic_menu_info_details);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, " نصب کن ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String appPackageName = "com.google.android.gms";
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, " بی‌خیال ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.show();
        Typeface tf = Typeface.createFromAsset(getAssets(), "yekan.ttf");
        TextView textView = dialog.findViewById(android.R.id.message);
        TextView button1 = dialog.findViewById(android.R.id.button1);
        TextView button2 = dialog.findViewById(android.R.id.button2);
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

    public void stopAnimations() {
        if (nextAnim != null && ad_next != null) {
            nextAnim.cancel();
            ad_next.clearAnimation();
        }
        if (titleAnim != null && tapsell_title != null) {
            titleAnim.cancel();
            tapsell_title.clearAnimation();
        }
        if (airAnim != null) {
            airAnim.cancel();
            share_btn.clearAnimation();
        }
    }
    public void startUpdateAnimation (){
        try {
            View updateimg;
            int firstListItemPosition = DrawerList.getFirstVisiblePosition();
            int position = 1;
            int index = position - firstListItemPosition;
            updateimg = DrawerList.getChildAt(index);
            ImageView img;
            int id = R.id.update_icon;
            img = (ImageView) updateimg.findViewById(id);
            img.setDrawingCacheEnabled(true);
            RotateAnimation sc = new RotateAnimation(0,20000f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            sc.setInterpolator(new DecelerateInterpolator());
            sc.setInterpolator(new AccelerateDecelerateInterpolator());
            sc.setInterpolator(new DecelerateInterpolator());
            sc.setDuration(300000);
            sc.setFillAfter(true);
            img.startAnimation(sc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void showToast(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    public void showBackFull(){
        adhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pref.getPreferenceInt(MainActivity.this,"v2_interstitial_back_tapsell_plus_1")==1) {
                    if (pref.getPreferenceInt(MainActivity.this,"v2_tapsell_plus_activation")==1){
                        if (tapsell_video_loaded) {
                            TapsellPlus.showInterstitialAd(MainActivity.this, interstitialResponseId, new AdShowListener() {
                                @Override
                                public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
                                    super.onOpened(tapsellPlusAdModel);
                                }

                                @Override
                                public void onError(TapsellPlusErrorModel error) {
                                    super.onError(error);
                                }

                                @Override
                                public void onClosed(TapsellPlusAdModel tapsellPlusAdModel) {
                                    super.onClosed(tapsellPlusAdModel);
                                }

                                @Override
                                public void onRewarded(TapsellPlusAdModel tapsellPlusAdModel) {
                                    super.onRewarded(tapsellPlusAdModel);
                                }
                            });
                        }
                    }
                }
            }
        },pref.getPreferenceInt(this,"v2_fulladdelay"));
    }
    public void setUnits() {
        if (pref.getUnit(this) == 1) {
            temp_unit_txt.setText("C");
        } else {
            temp_unit_txt.setText("F");
        }
        if (pref.getSpeedUnit(this) == 1) {
            wind_unit_txt.setText("KM/H");
        } else {
            wind_unit_txt.setText("MPH");
        }

    }

    public void showTapselPlusNativelBanner() {
        if (pref.getPreferenceInt(this, "v2_tapsell_plus_activation")==1) {
            TapsellPlus.requestNativeAd(this, pref.getPreferenceString(getApplicationContext(),"main_plus_zone_id"), new AdRequestCallback() {
                @Override
                public void response(TapsellPlusAdModel tapsellPlusAdModel) {
                    super.response(tapsellPlusAdModel);
                    try {
                        nativeAdResponseId = tapsellPlusAdModel.getResponseId();
                        showTapsellPlusNativeAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(@NonNull String error) {
                    if (pref.getPreferenceInt(MainActivity.this, "alternatead1") != 7)
                        showAlternateAd();
                }

            });
        }
    }

    private void showTapsellPlusNativeAd() {
        final ViewGroup adContainer = findViewById(R.id.native_ad_container);
        adContainer.setVisibility(View.VISIBLE);
        AdHolder adHolder = TapsellPlus.createAdHolder(this, adContainer, R.layout.native_ad_template);
        TapsellPlus.showNativeAd(this, nativeAdResponseId, adHolder, new AdShowListener() {
            @Override
            public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
                super.onOpened(tapsellPlusAdModel);
            }

            @Override
            public void onError(TapsellPlusErrorModel error) {
                super.onError(error);
            }
        });
    }

    public void showTapselPlusMobileBanner() {
        try {
            if (pref.getPreferenceInt(this, "v2_tapsell_plus_activation")==1) {
                final ViewGroup adContainer = findViewById(R.id.tapsellplus_banner_container);
                adContainer.setVisibility(View.VISIBLE);
                TapsellPlus.requestStandardBannerAd(this, pref.getPreferenceString(getApplicationContext(),"main_plus_standard_zone_id"), TapsellPlusBannerType.BANNER_320x50, new AdRequestCallback() {
                    @Override
                    public void response(TapsellPlusAdModel tapsellPlusAdModel) {
                        super.response(tapsellPlusAdModel);
                        standardBannerResponseId = tapsellPlusAdModel.getResponseId();
                        TapsellPlus.showStandardBannerAd(MainActivity.this, standardBannerResponseId, adContainer, new AdShowListener() {
                            @Override
                            public void onOpened(TapsellPlusAdModel ad) {
                                super.onOpened(ad);
                            }

                            @Override
                            public void onError(TapsellPlusErrorModel error) {
                                super.onError(error);
                            }
                        });
                    }

                    @Override
                    public void error(String error) {
                        if (pref.getPreferenceInt(MainActivity.this, "alternatead1") != 8)
                            showAlternateAd();
                    }
                });
            }
        } catch (Exception e) {
        e.printStackTrace();
        }
    }

    public void showAd() {
            if (pref.getPreferenceInt(this,"v2_hava_ad_1")==1 && pref.isConnected(MainActivity.this)) {
                havashenasAd();
            }
            if (pref.getPreferenceInt(this,"v2_tapsell_plus_native_1")==1 && pref.getPreferenceInt(this, "v2_tapsell_plus_activation")==1) {
                showTapselPlusNativelBanner();
            }
            if (pref.getPreferenceInt(this,"v2_tapsell_plus_mobile_1")==1 && pref.getPreferenceInt(this, "v2_tapsell_plus_activation")==1) {
                showTapselPlusMobileBanner();
            }

            if (pref.getPreferenceInt(this,"v2_yektanet_mobile_1")==1 && pref.getPreferenceInt(this, "v2_yektanet_activation")==1) {
                showYektanetBanner();
            }
    }

    public void showYektanetBanner () {
        try {
            if (pref.getPreferenceInt(this,"v2_yektanet_activation")==1) {
                AdiveryBannerAdView YektanetBanner = findViewById(R.id.home_yektanet_banner);
                YektanetBanner.setBannerAdListener(new AdiveryAdListener() {

                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onError(String reason) {
                    }
                });
                YektanetBanner.loadAd();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if (DrawerToggle != null) {
                DrawerToggle.onConfigurationChanged(newConfig);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        try {
            if (DrawerToggle != null) {
                DrawerToggle.syncState();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        newActivity();
        stopAnimations();
    }

    @Override
    public void onResume() {
        super.onResume();
        Havashenas.runningCounter = 0;
        newActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        if (pref.getPreferenceInt(this,"v2_venpath_activation")==1) {
            venpath = LocationTracker.getInstance(this);
        }
        checkLocation(); // check whether GPS tracking is enabled
        Log.e("venpath","gps 1");
        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.e("venpath","disabled 2");
            if (pref.getPreferenceInt(this,"v2_main_activity_gps")==1) {
                requestLocationPermissionFirst();
            }
        }else {
            Log.e("venpath","starting");
            if (!gps_enabled && !network_enabled) {
                if (pref.getPreferenceInt(this,"v2_main_activity_gps_android_service")==1) {

                    if (gps_enabled && network_enabled) {
                        requestLocationPermissionFirst();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        final AlertDialog dialog = builder.create();
                        dialog.setMessage("به نظر می‌رسد که سرویس Location دستگاه شما روشن نمی‌باشد. برای دریافت دقیق اطلاعات متناسب با مکان فعلی شما، باید آن را فعال نمایید.");
                        dialog.setCancelable(false);
                        dialog.setButton(AlertDialog.BUTTON_POSITIVE, " فعال‌سازی ", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    Intent location_settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(location_settings);
                                    Havashenas.getInstance().trackEvent("Location_Service", "GPS Enablig Clicked", "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        if (pref.getPreferenceInt(this,"v2_location_service_cancel_dialog")==1) {
                        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, " بی‌خیال ", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        }
                        dialog.show();
                        Typeface tf = Typeface.createFromAsset(getAssets(), "yekan.ttf");
                        Typeface tf2 = Typeface.createFromAsset(getAssets(), "yekan.ttf");
                        TextView textView = (TextView) dialog.findViewById(android.R.id.message);
                        TextView button1 = (TextView) dialog.findViewById(android.R.id.button1);
                        TextView button2 = (TextView) dialog.findViewById(android.R.id.button2);
                        if (textView != null && button1 != null && button2 != null) {
                            textView.setTypeface(tf2);
                            button1.setTypeface(tf2);
                            button2.setTypeface(tf2);
                        }
                        Havashenas.getInstance().trackEvent("Location_Service", "GPS Not Enabled Alert", "");

                    }
                }
            }else {
                try {
                    if (pref.getPreferenceInt(this,"v2_venpath_activation")==1 && pref.getPreferenceInt(this,"v2_main_activity_venpath_location")==1) {
                        try {
                            if (pref.getPreferenceInt(this,"v2_venpath_phone_permission")==1) {
                                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED
                                ) {
                                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                                }else {
                                    try {
                                        venpath.startBackgroundService();
                                    } catch (Exception e) {
                                        try {
                                            venpath.startBackgroundServiceQ();
                                        } catch (Exception es) {
                                            es.printStackTrace();
                                        }
                                    }
                                }
                            }
                        } catch (Exception exa) {
                            exa.printStackTrace();
                        }

                    }
                } catch (Exception ea){
                    ea.printStackTrace();
                }
            }
        }
        try {
            getWindow().setStatusBarColor(ContextCompat.getColor(MainActivity.this, R.color.colorAccent));
        } catch (Exception e) {
            e.printStackTrace();
        }
        int help_version_code = pref.getHelpVersion(this);
        PackageInfo pinfo = null;
        try {
            pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (help_version_code < pinfo.versionCode) {
                pref.setHelpMode(this, 1);
                Intent intent = new Intent(this, HelpActivity.class);
                startActivityForResult(intent, 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pref.getPreferenceInt(this,"v2_yektanet_activation")==1) {
            YektanetBanner = findViewById(R.id.home_yektanet_banner);
            YektanetBanner.setVisibility(View.VISIBLE);
            Adivery.configure(getApplication(),"YOUR_ADIVERY_APP_ID");
        }
        adhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pref.getPreferenceInt(MainActivity.this,"v2_yektanet_button_interstitial")==1) {
                    if (pref.getPreferenceInt(MainActivity.this, "v2_yektanet_activation") == 1) {
                        try {
                            Adivery.prepareInterstitialAd(MainActivity.this, "YOUR_ADIVERY_PLACEMENT_ID");
                            Adivery.addGlobalListener(new AdiveryListener() {
                                @Override
                                public void onInterstitialAdLoaded(String placementId) {
                                    if (placementId == "YOUR_ADIVERY_PLACEMENT_ID") {
                                        Random rand = new Random();
                                        int randomNum = rand.nextInt(7) + 1;
                                        adivery_btn.setVisibility(View.VISIBLE);
                                        switch (randomNum) {
                                            case 0:
                                                adivery_btn.setImageResource(R.drawable.yektanet_icon1);
                                                break;
                                            case 1:
                                                adivery_btn.setImageResource(R.drawable.yektanet_icon2);
                                                break;
                                            case 2:
                                                adivery_btn.setImageResource(R.drawable.yektanet_icon3);
                                                break;
                                            case 3:
                                                adivery_btn.setImageResource(R.drawable.yektanet_icon4);
                                                break;
                                            case 4:
                                                adivery_btn.setImageResource(R.drawable.yektanet_icon5);
                                                break;
                                            case 5:
                                                adivery_btn.setImageResource(R.drawable.yektanet_icon6);
                                                break;
                                            case 6:
                                                adivery_btn.setImageResource(R.drawable.yektanet_icon7);
                                                break;
                                            default:
                                                adivery_btn.setImageResource(R.drawable.yektanet_icon1);
                                                break;
                                        }
                                        Animation myAnim = AnimationUtils.loadAnimation(MainActivity.this, 2131493023);
                                        ImageView yektanet_btn = (ImageView) findViewById(R.id.adivery_btn);
                                        yektanet_btn.setAnimation(myAnim);
                                    }
                                }
                                @Override
                                public void onInterstitialAdClosed(String placementId) {
                                    if (adivery_ending_interstitial_viewed) {
                                        if (adiveryReturnToHome==0) {
                                            finish();
                                            System.exit(0);
                                        }
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (pref.getPreferenceInt(MainActivity.this, "v2_tapsell_plus_activation")==1 && pref.getPreferenceInt(MainActivity.this, "v2_interstitial_tapsell_plus_1")==1 ||
                        pref.getPreferenceInt(MainActivity.this, "v2_interstitial_back_tapsell_plus_1")==1 ){
                    TapsellPlus.requestInterstitialAd(MainActivity.this, pref.getPreferenceString(getApplicationContext(), "ending_Interstitial_tapsell_plus_1"), new AdRequestCallback() {
                        @Override
                        public void response(TapsellPlusAdModel tapsellPlusAdModel) {
                            super.response(tapsellPlusAdModel);
                            tapsell_video_loaded = true;
                            interstitialResponseId = tapsellPlusAdModel.getResponseId();
                            TapsellPlus.showInterstitialAd(MainActivity.this, interstitialResponseId, new AdShowListener() {
                                @Override
                                public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
                                    super.onOpened(tapsellPlusAdModel);
                                }

                                @Override
                                public void onError(TapsellPlusErrorModel error) {
                                    super.onError(error);
                                }

                                @Override
                                public void onClosed(TapsellPlusAdModel tapsellPlusAdModel) {
                                    super.onClosed(tapsellPlusAdModel);
                                }

                                @Override
                                public void onRewarded(TapsellPlusAdModel tapsellPlusAdModel) {
                                    super.onRewarded(tapsellPlusAdModel);
                                }
                            });
                        }
                        @Override
                        public void error(@NonNull String error) {
                        }

                    });
                }
                if (pref.getPreferenceInt(MainActivity.this, "v2_tapsell_plus_activation")==1 && pref.getPreferenceInt(MainActivity.this, "v2_video_tapsell_plus_1")==1 ||
                        pref.getPreferenceInt(MainActivity.this, "v2_video_back_tapsell_plus_1")==1 ){
                    TapsellPlus.requestInterstitialAd(MainActivity.this, pref.getPreferenceString(getApplicationContext(), "ending_video_tapsell_1"), new AdRequestCallback() {
                        @Override
                        public void response(TapsellPlusAdModel tapsellPlusAdModel) {
                            super.response(tapsellPlusAdModel);
                            tapsell_video_loaded = true;
                            interstitialResponseId = tapsellPlusAdModel.getResponseId();
                        }
                        @Override
                        public void error(@NonNull String error) {
                        }
                    });
                }
            }
        }, 2000);
        Typeface tf = Typeface.createFromAsset(getAssets(), "yekan.ttf");
        Typeface tf2 = Typeface.createFromAsset(getAssets(), "iransansblack.ttf");
        initHandler();
        DrawerList = (ListView) findViewById(R.id.left_drawer);
        DrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        l_summary = (LinearLayout) findViewById(R.id.layout_summary);
        l_header = (LinearLayout) findViewById(R.id.layout_header);
        l_nextweek = (RelativeLayout) findViewById(R.id.layout_nextweek);
        l_ad = (RelativeLayout) findViewById(R.id.layout_ad);
        ads_parent = (LinearLayout) findViewById(R.id.ad1);
        txt_updating = (TextView) findViewById(R.id.txt_updating);
        loadinglayout = (RelativeLayout) findViewById(R.id.loadinglayout);
        hr_info_layout = (RelativeLayout) findViewById(R.id.hr_info_layout);
        loading_img = (ImageView) findViewById(R.id.loading_img);
        drawer_btn = (ImageView) findViewById(R.id.drawer_btn);
        share_btn = (ImageView) findViewById(R.id.share_btn);
        txt_week_btn = (TextView) findViewById(R.id.txt_week_btn);
        txt_city_name = (TextView) findViewById(R.id.txt_city_name);
        week_btn = (LinearLayout) findViewById(R.id.week_btn);
        close_btn = (ImageView) findViewById(R.id.close_btn);
        adivery_btn = (ImageView) findViewById(R.id.adivery_btn);
        sec_hand = (ImageView) findViewById(R.id.sec_hand_png);
        min_hand = (ImageView) findViewById(R.id.min_hand_png);
        hr_hand = (ImageView) findViewById(R.id.hr_hand_png);
        txt_hr_per = (TextView) findViewById(R.id.txt_hr_per);
        txt_hr_hum = (TextView) findViewById(R.id.txt_hr_hum);
        txt_hr_wind = (TextView) findViewById(R.id.txt_hr_wind);
        txt_hr_status = (TextView) findViewById(R.id.txt_hr_status);
        txtweekname = (TextView) findViewById(R.id.txtweekname);
        txtmonthday = (TextView) findViewById(R.id.txtmonthday);
        txtmonthname = (TextView) findViewById(R.id.txtmonthname);
        txtyear = (TextView) findViewById(R.id.txtyear);
        txt_current_temp = (TextView) findViewById(R.id.txt_current_temp);
        txt_current_wind = (TextView) findViewById(R.id.txt_current_wind);
        txt_current_hummidity = (TextView) findViewById(R.id.txt_current_hummidity);
        txt_ampm = (TextView) findViewById(R.id.txt_ampm);
        wind_unit_txt = (TextView) findViewById(R.id.wind_unit_txt);
        temp_unit_txt = (TextView) findViewById(R.id.temp_unit_txt);
        hava_ad_webview = (WebView) findViewById(R.id.hava_ad_webview);
        l_hava_ad = (RelativeLayout) findViewById(R.id.layout_hava_ad);
        l_city_time = (LinearLayout) findViewById(R.id.layout_city_time);
        l_c_temp = (LinearLayout) findViewById(R.id.layout_current_temp);
        l_c_wind = (LinearLayout) findViewById(R.id.layout_current_wind);
        l_c_humidity = (LinearLayout) findViewById(R.id.layout_current_humidity);
        l_1 = (RelativeLayout) findViewById(R.id.layout_1);
        l_2 = (RelativeLayout) findViewById(R.id.layout_2);
        l_3 = (RelativeLayout) findViewById(R.id.layout_3);
        l_4 = (RelativeLayout) findViewById(R.id.layout_4);
        l_5 = (RelativeLayout) findViewById(R.id.layout_5);
        l_6 = (RelativeLayout) findViewById(R.id.layout_6);
        l_7 = (RelativeLayout) findViewById(R.id.layout_7);
        l_8 = (RelativeLayout) findViewById(R.id.layout_8);
        l_9 = (RelativeLayout) findViewById(R.id.layout_9);
        l_10= (RelativeLayout) findViewById(R.id.layout_10);
        l_11= (RelativeLayout) findViewById(R.id.layout_11);
        l_12= (RelativeLayout) findViewById(R.id.layout_12);
        lt_1 = (RelativeLayout) findViewById(R.id.layout_time_1);
        lt_2 = (RelativeLayout) findViewById(R.id.layout_time_2);
        lt_3 = (RelativeLayout) findViewById(R.id.layout_time_3);
        lt_4 = (RelativeLayout) findViewById(R.id.layout_time_4);
        lt_5 = (RelativeLayout) findViewById(R.id.layout_time_5);
        lt_6 = (RelativeLayout) findViewById(R.id.layout_time_6);
        lt_7 = (RelativeLayout) findViewById(R.id.layout_time_7);
        lt_8 = (RelativeLayout) findViewById(R.id.layout_time_8);
        lt_9 = (RelativeLayout) findViewById(R.id.layout_time_9);
        lt_10 = (RelativeLayout) findViewById(R.id.layout_time_10);
        lt_11 = (RelativeLayout) findViewById(R.id.layout_time_11);
        lt_12 = (RelativeLayout) findViewById(R.id.layout_time_12);
        txt1 = (TextView) findViewById(R.id.txt_hourly_1);
        txt2 = (TextView) findViewById(R.id.txt_hourly_2);
        txt3 = (TextView) findViewById(R.id.txt_hourly_3);
        txt4 = (TextView) findViewById(R.id.txt_hourly_4);
        txt5 = (TextView) findViewById(R.id.txt_hourly_5);
        txt6 = (TextView) findViewById(R.id.txt_hourly_6);
        txt7 = (TextView) findViewById(R.id.txt_hourly_7);
        txt8 = (TextView) findViewById(R.id.txt_hourly_8);
        txt9 = (TextView) findViewById(R.id.txt_hourly_9);
        txt10 = (TextView) findViewById(R.id.txt_hourly_10);
        txt11 = (TextView) findViewById(R.id.txt_hourly_11);
        txt12 = (TextView) findViewById(R.id.txt_hourly_12);
        clk_ico_1 = (ImageView) findViewById(R.id.clock_icon_1);
        clk_ico_2 = (ImageView) findViewById(R.id.clock_icon_2);
        clk_ico_3 = (ImageView) findViewById(R.id.clock_icon_3);
        clk_ico_4 = (ImageView) findViewById(R.id.clock_icon_4);
        clk_ico_5 = (ImageView) findViewById(R.id.clock_icon_5);
        clk_ico_6 = (ImageView) findViewById(R.id.clock_icon_6);
        clk_ico_7 = (ImageView) findViewById(R.id.clock_icon_7);
        clk_ico_8 = (ImageView) findViewById(R.id.clock_icon_8);
        clk_ico_9 = (ImageView) findViewById(R.id.clock_icon_9);
        clk_ico_10 = (ImageView) findViewById(R.id.clock_icon_10);
        clk_ico_11 = (ImageView) findViewById(R.id.clock_icon_11);
        clk_ico_12 = (ImageView) findViewById(R.id.clock_icon_12);
        lt_1.setOnClickListener(iconsclick);
        lt_2.setOnClickListener(iconsclick);
        lt_3.setOnClickListener(iconsclick);
        lt_4.setOnClickListener(iconsclick);
        lt_5.setOnClickListener(iconsclick);
        lt_6.setOnClickListener(iconsclick);
        lt_7.setOnClickListener(iconsclick);
        lt_8.setOnClickListener(iconsclick);
        lt_9.setOnClickListener(iconsclick);
        lt_10.setOnClickListener(iconsclick);
        lt_11.setOnClickListener(iconsclick);
        lt_12.setOnClickListener(iconsclick);
        txt_ampm.setTypeface(tf);
        txt_hr_status.setTypeface(tf);
        txt_hr_per.setTypeface(tf);
        txt_hr_hum.setTypeface(tf);
        txt_hr_wind.setTypeface(tf);
        txt1.setTypeface(tf);
        txt2.setTypeface(tf);
        txt3.setTypeface(tf);
        txt4.setTypeface(tf);
        txt5.setTypeface(tf);
        txt6.setTypeface(tf);
        txt7.setTypeface(tf);
        txt8.setTypeface(tf);
        txt9.setTypeface(tf);
        txt10.setTypeface(tf);
        txt11.setTypeface(tf);
        txt12.setTypeface(tf);
        txtweekname.setTypeface(tf);
        txtmonthday.setTypeface(tf);
        txtmonthname.setTypeface(tf);
        txtyear.setTypeface(tf);
        txt_week_btn.setTypeface(tf);
        txt_current_temp.setTypeface(tf);
        txt_current_wind.setTypeface(tf);
        txt_current_hummidity.setTypeface(tf);
        txt_city_name.setTypeface(tf);
        txt_week_btn.setTypeface(tf);
        txt_city_name.setTypeface(tf2);
        DrawerLayout.setDrawerListener(DrawerToggle);
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                Boolean isFromHello = extras.getBoolean("isFromHello",false);
                if (isFromHello) {
                    BottomSheetFragment bottomSheetFragment = new BottomSheetFragment();
                    bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        txt_week_btn.setText("هفت روز آینده");
        adhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAd();
            }
        }, pref.getPreferenceInt(this, "v2_addelay1"));
        alternate = pref.getPreferenceInt(this, "v2_main_alternate_icon1");
        try {
            int resID;
            switch (alternate) {
                case 0:
                    resID = getResources().getIdentifier("ic_eq_shortcut", "drawable", getPackageName());
                    share_btn.setImageResource(resID);
                    break;
                case 1:
                    resID = getResources().getIdentifier("ic_route3", "drawable", getPackageName());
                    share_btn.setImageResource(resID);
                    break;
                case 2:
                    resID = getResources().getIdentifier("ic_sat2", "drawable", getPackageName());
                    share_btn.setImageResource(resID);
                    break;
                case 3:
                    resID = getResources().getIdentifier("ic_store2", "drawable", getPackageName());
                    share_btn.setImageResource(resID);
                    break;
                case 4:
                    resID = getResources().getIdentifier("ic_air_main", "drawable", getPackageName());
                    share_btn.setImageResource(resID);
                    break;
                default:
                    resID = getResources().getIdentifier("ic_eq_shortcut", "drawable", getPackageName());
                    share_btn.setImageResource(resID);
                    break;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        if (pref.getPreferenceInt(getApplicationContext(), "v2_main_air_anim")==1) {
            airAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pulse);
            share_btn.setAnimation(airAnim);
        }
        txt_city_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, PlacesActivity.class);
                startActivityForResult(intent, 0);
            }
        });
        l_city_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, PlacesActivity.class);
                startActivityForResult(intent, 0);
            }
        });
        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    BottomSheetFragment bottomSheetFragment = new BottomSheetFragment();
                    bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        week_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click) {
                    Intent intent = new Intent(MainActivity.this, WeekActivity.class);
                    startActivityForResult(intent, 0);
                    overridePendingTransition(R.anim.from_right,R.anim.to_right);
                    Havashenas.getInstance().trackEvent("Main_Activity", "Week_btn_click", "Next week button clicked on the main screen");
                }
            }
        });
        adivery_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (pref.getPreferenceInt(MainActivity.this,"v2_yektanet_button_interstitial")==1) {
                        if (pref.getPreferenceInt(MainActivity.this, "v2_yektanet_activation") == 1) {
                            if (Adivery.isLoaded("YOUR_ADIVERY_PLACEMENT_ID")) {
                                Adivery.showAd("YOUR_ADIVERY_PLACEMENT_ID");
                                adivery_played = true;
                            } else {
                                Toast.makeText(MainActivity.this, "در حال آماده سازی...", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Animation anim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.fade_out);
                    hr_info_layout.startAnimation(anim);
                    hr_info_layout.setVisibility(View.INVISIBLE);
                    click = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        hr_info_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Animation anim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.fade_out);
                    hr_info_layout.startAnimation(anim);
                    hr_info_layout.setVisibility(View.INVISIBLE);
                    click = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        drawer_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click) {
                    DrawerLayout.openDrawer(Gravity.RIGHT);
                    Havashenas.getInstance().trackEvent("Main_Activity", "Drawer_btn_click", "Drawer button clicked on the main screen");
                }
            }
        });

        DrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (click) {

                        TextView txt = view.findViewById(R.id.drawer_txt);
                          img = (ImageView) view.findViewById(R.id.update_icon);
                        if (position > 13) {
                            click = false;
                            String title_drawer = txt.getTag().toString();
                            DrawerLayout.closeDrawer(Gravity.RIGHT);
                            pref.setCurrentCity(MainActivity.this, title_drawer);
                            initSettings();
                            initClock();
                            first_start();
                            Handler mainhandler = new Handler();
                            mainhandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        showPersianDate();
                                        showCurrent(current_city);
                                        cityName(current_city);
                                        fetchHourly(0);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 1100);
                            tik();
                            if (isNotifServiceRunning()) {
                                if (pref != null) {
                                    try {
                                        pref.setNotifDelay(MainActivity.this, 100);
                                        if (mHandler != null && NotifService.messageHandler != null) {
                                            try {
                                                NotifService.messageHandler.sendEmptyMessage(1);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        if (position == 0) {
                            DrawerLayout.closeDrawer(Gravity.RIGHT);
                        }
                        if (position == 1) {
                            updateAll();
                            Havashenas.getInstance().trackEvent("Drawer", "Update_btn_click", "");
                        }
                        if (position == 2) {
                            Intent intent = new Intent(MainActivity.this, PlacesActivity.class);
                            startActivityForResult(intent, 0);
                        }
                        if (position == 3) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isFromActivity", true);
                            Intent airIntent = new Intent(MainActivity.this, AirActivity.class);
                            airIntent.putExtras(bundle);
                            startActivityForResult(airIntent, 0);
                        }
                        if (position == 4) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isFromActivity", true);
                            Intent eqIntent = new Intent(MainActivity.this, EqActivity.class);
                            eqIntent.putExtras(bundle);
                            startActivityForResult(eqIntent, 0);
                        }
                        if (position == 5) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isFromActivity", true);
                            Intent routeIntent = new Intent(MainActivity.this, RouteActivity.class);
                            routeIntent.putExtras(bundle);
                            startActivityForResult(routeIntent, 0);
                        }
                        if (position == 6) {
                            Intent routeIntent = new Intent(MainActivity.this, MapActivity.class);
                            startActivityForResult(routeIntent, 0);
                        }
                        if (position == 7) {
                            Intent routeIntent = new Intent(MainActivity.this, OfflineActivity.class);
                            startActivityForResult(routeIntent, 0);
                        }
                        if (position == 8) {
                            Intent intent = new Intent(MainActivity.this, TimeMachineActivity.class);
                            startActivityForResult(intent, 0);
                        }
                        if (position == 9) {
                            Intent intent = new Intent(MainActivity.this, MarketActivity.class);
                            startActivityForResult(intent, 0);
                        }
                        if (position == 10) {
                            Intent msgIntent = new Intent(MainActivity.this, MessagesActivity.class);
                            startActivityForResult(msgIntent, 0);
                        }
                        if (position == 11) {
                            Intent settingsintent = new Intent(MainActivity.this, SettingsActivity.class);
                            startActivityForResult(settingsintent, 0);
                        }
                        if (position == 12) {
                            if (pref.isConnected(MainActivity.this)) {
                                try {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_EDIT);
                                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                    intent.setData(Uri.parse("bazaar://details?id=com.app.weatherclock"));
                                    startActivity(intent);
                                    Havashenas.getInstance().trackEvent("Drawer", "Bazaar_star_btn_click", "");
                                } catch (Exception e) {
                                    Toast.makeText(MainActivity.this, "ظاهرا مشکلی پیش آمده", Toast.LENGTH_LONG).show();
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(MainActivity.this, "اتصال اینترنت یافت نشد", Toast.LENGTH_LONG).show();
                            }
                        }
                        if (position == 13) {
                            Intent intent = new Intent(MainActivity.this, AboutActivity.class);
                            startActivityForResult(intent, 0);
                            Havashenas.getInstance().trackEvent("Drawer", "About_btn_click", "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        try {
            init();
            fetchHourly(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pref.getGoogleCheck(this) == 0) {
            GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
            int result = googleAPI.isGooglePlayServicesAvailable(getApplicationContext());
            if (result != ConnectionResult.SUCCESS) {
                if (googleAPI.isUserResolvableError(result)) {
                    googleDialog();
                }
            }
            pref.setGoogleCheck(this, 1);
        }
        l_c_temp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showToast("دمای هوای فعلی");
                Havashenas.getInstance().trackEvent("Main_Activity", "Current_Temp_Label", "Temperature label clicked on the main screen");
            }
        });
        l_c_wind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showToast("سرعت باد فعلی");
                Havashenas.getInstance().trackEvent("Main_Activity", "Current_Wind_Label", "Wind label clicked on the main screen");
            }
        });
        l_c_humidity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showToast("رطوبت هوای فعلی");
                Havashenas.getInstance().trackEvent("Main_Activity", "Current_Humidity_Label", "Humidity label clicked on the main screen");
            }
        });
        Log.e("venpath","11111111");
        if (pref.getPreferenceInt(this,"v2_venpath_activation")==1 && pref.getPreferenceInt(this,"v2_main_activity_venpath_email")==1) {
            Log.e("venpath","22222222");
            try {
                if (!pref.getEmail(getApplicationContext()).equals("") && pref.getEmail(getApplicationContext()) != null) {
                    Log.e("venpath","33333");
                    venpath.trackIdentifier(pref.getEmail(getApplicationContext()), "email", false, new LocationTracker.TrackCallback() {
                        @Override
                        public void onSuccess(String s) {
                            Log.e("venpath","successs email");

                            if (!pref.getPhone(getApplicationContext()).equals("") && pref.getPhone(getApplicationContext()) != null) {
                                venpath.trackIdentifier(pref.getPhone(getApplicationContext()), "phone", false, new LocationTracker.TrackCallback() {
                                    @Override
                                    public void onSuccess(String s) {
                                        Log.e("venpath","successs mobile");
                                    }

                                    @Override
                                    public void onError(String s) {
                                        Log.e("venpath",s);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(String s) {
                            Log.e("venpath",s);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (t != null) {
                t.cancel();
                t.purge();
                Havashenas.runningCounter = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
                if (pref.getPreferenceInt(this,"v2_yektanet_ending_interstitial")==1 && pref.getPreferenceInt(this,"v2_yektanet_return_interstitial")==1 && pref.getPreferenceInt(this, "v2_yektanet_activation")==1
                        && !adivery_played && !adivery_ending_interstitial_viewed) {
                    AlertDialog.Builder endingbuilder = new AlertDialog.Builder(MainActivity.this);
                    final AlertDialog dialog = endingbuilder.create();
                    dialog.setMessage("آیا مایلید از هواشناس حمایت کنید؟");
                    dialog.setTitle("حمایت از هواشناس");
                    dialog.setIcon(android.R.drawable.ic_menu_info_details);
                    try {
                        if (pref.getPreferenceInt(this, "v2_videoending_dialog")==1) {
                            if (Adivery.isLoaded("YOUR_ADIVERY_PLACEMENT_ID")) {
                                showVideoDialog = true;
                                dialog.setButton(AlertDialog.BUTTON_POSITIVE, " حتما ", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Adivery.showAd("YOUR_ADIVERY_PLACEMENT_ID");
                                        adivery_ending_interstitial_viewed = true;
                                        adiveryReturnToHome = 1;
                                    }
                                });
                                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, " نه! ", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                            }
                        } else {

                            if (Adivery.isLoaded("YOUR_ADIVERY_PLACEMENT_ID")) {
                                Adivery.showAd("YOUR_ADIVERY_PLACEMENT_ID");
                                adivery_ending_interstitial_viewed = true;
                                adiveryReturnToHome = 1;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (pref.getPreferenceInt(this, "v2_videoending_dialog")==1 && showVideoDialog) {
                            dialog.show();
                            Typeface tf = Typeface.createFromAsset(getAssets(), "yekan.ttf");
                            TextView textView = (TextView) dialog.findViewById(android.R.id.message);
                            TextView button1 = (TextView) dialog.findViewById(android.R.id.button1);
                            TextView button2 = (TextView) dialog.findViewById(android.R.id.button2);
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
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            if (requestCode == 0 && resultCode == RESULT_OK) {
                showBackFull();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    @Override
    public void onBackPressed() {
        if (pref.getPreferenceInt(this,"v2_endingad")==1 && endingAd && !tapsell_viewed) {
             AlertDialog.Builder endingbuilder = new AlertDialog.Builder(MainActivity.this);
             final AlertDialog dialog = endingbuilder.create();
             dialog.setMessage("آیا مایلید از هواشناس حمایت کنید؟");
             dialog.setTitle("حمایت از هواشناس");
             dialog.setIcon(android.R.drawable.ic_menu_info_details);
             if (pref.getPreferenceInt(this,"v2_yektanet_ending_interstitial")==1 && pref.getPreferenceInt(this, "v2_yektanet_activation")==1
                     && !adivery_played && !adivery_ending_interstitial_viewed) {
                 try {
                     if (pref.getPreferenceInt(this, "v2_videoending_dialog")==1) {
                         if (Adivery.isLoaded("YOUR_ADIVERY_PLACEMENT_ID")) {
                             showVideoDialog = true;
                             dialog.setButton(AlertDialog.BUTTON_POSITIVE, " حتما ", new DialogInterface.OnClickListener() {
                                 public void onClick(DialogInterface dialog, int which) {
                                     Adivery.showAd("YOUR_ADIVERY_PLACEMENT_ID");
                                     adivery_ending_interstitial_viewed = true;
                                 }
                             });
                             dialog.setButton(AlertDialog.BUTTON_NEGATIVE, " نه! ", new DialogInterface.OnClickListener() {
                                 public void onClick(DialogInterface dialog, int which) {
                                     finish();
                                     System.exit(0);
                                 }
                             });
                         } else {
                             finish();
                             System.exit(0);
                         }
                     } else {

                         if (Adivery.isLoaded("YOUR_ADIVERY_PLACEMENT_ID")) {
                             Adivery.showAd("YOUR_ADIVERY_PLACEMENT_ID");
                             adivery_ending_interstitial_viewed = true;

                         } else {
                             finish();
                             System.exit(0);
                         }
                     }
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
             }
             if (pref.getPreferenceInt(this,"v2_interstitial_tapsell_plus_1")==1 && pref.getPreferenceInt(this, "v2_tapsell_plus_activation")==1) {
                 if (tapsell_video_loaded) {
                     if (pref.getPreferenceInt(this, "v2_videoending_dialog")==1) {
                         showVideoDialog = true;
                         dialog.setButton(AlertDialog.BUTTON_POSITIVE, " بله می‌خوام ", new DialogInterface.OnClickListener() {
                             public void onClick(DialogInterface dialog, int which) {
                                 TapsellPlus.showInterstitialAd(MainActivity.this, interstitialResponseId, new AdShowListener() {
                                     @Override
                                     public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
                                         super.onOpened(tapsellPlusAdModel);
                                     }

                                     @Override
                                     public void onError(TapsellPlusErrorModel error) {
                                         super.onError(error);
                                     }

                                     @Override
                                     public void onClosed(TapsellPlusAdModel tapsellPlusAdModel) {
                                         super.onClosed(tapsellPlusAdModel);
                                     }

                                     @Override
                                     public void onRewarded(TapsellPlusAdModel tapsellPlusAdModel) {
                                         super.onRewarded(tapsellPlusAdModel);
                                     }
                                 });
                             }
                         });
                         dialog.setButton(AlertDialog.BUTTON_NEGATIVE, " نه! ", new DialogInterface.OnClickListener() {
                             public void onClick(DialogInterface dialog, int which) {
                                 finish();
                                 System.exit(0);
                             }
                         });
                     } else {

                         TapsellPlus.showInterstitialAd(this, interstitialResponseId, new AdShowListener() {
                             @Override
                             public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
                                 super.onOpened(tapsellPlusAdModel);
                             }

                             @Override
                             public void onError(TapsellPlusErrorModel error) {
                                 super.onError(error);
                             }

                             @Override
                             public void onClosed(TapsellPlusAdModel tapsellPlusAdModel) {
                                 super.onClosed(tapsellPlusAdModel);
                             }

                             @Override
                             public void onRewarded(TapsellPlusAdModel tapsellPlusAdModel) {
                                 super.onRewarded(tapsellPlusAdModel);
                             }
                         });
                     }
                 }else {
                     finish();
                     System.exit(0);
                 }
             }
             if (pref.getPreferenceInt(this,"v2_video_tapsell_plus_1")==1 && pref.getPreferenceInt(this, "v2_tapsell_plus_activation")==1) {
                 if (tapsell_video_loaded) {
                     if (pref.getPreferenceInt(this, "v2_videoending_dialog")==1) {
                         showVideoDialog = true;
                         dialog.setButton(AlertDialog.BUTTON_POSITIVE, " بله می‌خوام ", new DialogInterface.OnClickListener() {
                             public void onClick(DialogInterface dialog, int which) {
                                 TapsellPlus.showInterstitialAd(MainActivity.this, interstitialResponseId, new AdShowListener() {
                                     @Override
                                     public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
                                         super.onOpened(tapsellPlusAdModel);
                                     }

                                     @Override
                                     public void onError(TapsellPlusErrorModel error) {
                                         super.onError(error);
                                     }

                                     @Override
                                     public void onClosed(TapsellPlusAdModel tapsellPlusAdModel) {
                                         super.onClosed(tapsellPlusAdModel);
                                     }

                                     @Override
                                     public void onRewarded(TapsellPlusAdModel tapsellPlusAdModel) {
                                         super.onRewarded(tapsellPlusAdModel);
                                     }
                                 });
                             }
                         });
                         dialog.setButton(AlertDialog.BUTTON_NEGATIVE, " نه! ", new DialogInterface.OnClickListener() {
                             public void onClick(DialogInterface dialog, int which) {
                                 finish();
                                 System.exit(0);
                             }
                         });
                     } else {

                         TapsellPlus.showInterstitialAd(this, interstitialResponseId, new AdShowListener() {
                             @Override
                             public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
                                 super.onOpened(tapsellPlusAdModel);
                             }

                             @Override
                             public void onError(TapsellPlusErrorModel error) {
                                 super.onError(error);
                             }

                             @Override
                             public void onClosed(TapsellPlusAdModel tapsellPlusAdModel) {
                                 super.onClosed(tapsellPlusAdModel);
                             }

                             @Override
                             public void onRewarded(TapsellPlusAdModel tapsellPlusAdModel) {
                                 super.onRewarded(tapsellPlusAdModel);
                             }
                         });
                     }
                 }else {
                     finish();
                     System.exit(0);
                 }
             }

             if (pref.getPreferenceInt(this, "v2_videoending_dialog")==1 && showVideoDialog) {
                 dialog.show();
                 Typeface tf = Typeface.createFromAsset(getAssets(), "yekan.ttf");
                 TextView textView = (TextView) dialog.findViewById(android.R.id.message);
                 TextView button1 = (TextView) dialog.findViewById(android.R.id.button1);
                 TextView button2 = (TextView) dialog.findViewById(android.R.id.button2);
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
             endingAd = false;
        }else{
            finish();
            System.exit(0);
        }
    }

    @AfterPermissionGranted(1)
    public void requestLocationPermissionFirst() {
        String[] perms = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "برای نمایش صحیح اطلاعات متناسب با مکان فعلی شما، دسترسی به مجوز Location الزامی است. لطفا با درخواست موافقت نمایید.", 1, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
