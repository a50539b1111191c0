/*
 * Lets the user pick a date in a window around today's Persian-calendar date and a city, then
 * fetches one weather report for that date and shows its icon, precipitation, temperature, wind,
 * humidity and cloud cover, with a share action. The start button opens the date picker, and the
 * picker's confirm button hands off to city selection. A message with what 1 on the static handler
 * starts the fetch through WeatherFetchTask. The task reads the picked year, month and day fields
 * and the stored city, then fills the views and the share_ strings that the share button later
 * reads. A 40-second countdown resets the screen if no result arrives, and ad views load after a
 * delay taken from preferences.
 */
package com.app.weatherclock;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

import com.adivery.sdk.Adivery;
import com.adivery.sdk.AdiveryAdListener;
import com.adivery.sdk.AdiveryBannerAdView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeMachineActivity extends AppCompatActivity {

    public RelativeLayout l_ad,loading,start_btn,day_up,day_down,
            month_up,month_down,year_up,year_down,tmlogo,picker,btn_picker_yes,btn_picker_no;

    public ImageView retry_btn, share_btn, icon_img,ad_next;

    public TextView txt_perceip,txt_cloud,txt_wind,txt_humidity,txt_day_temp,
            txt_title_perceip,txt_title_cloud,txt_title_wind,txt_year,txt_month,
            txt_day,txt_cityname,txt_monthname,txt_yearname,txt_daynum,txt_dayname,
            txt_start,txt_picker_yes,txt_picker_no,txt_unit,tapsell_title,tapsell_desc;

    public LinearLayout w_layout,ads_parent;

    public WebView hava_ad_webview;
    public RelativeLayout l_hava_ad;

    public UnitConverter cnv = new UnitConverter();
    public AppPreferences pref = new AppPreferences();

    /**
     * The share_ fields hold the display strings of the last successful report; only the show
     * methods write them and only the share button reads them. cityid holds the stored city value,
     * which onPreExecute splits into latitude and longitude.
     */
    public String weatherdata,cityid,latitude,longitude,current_month,share_status,share_wind,share_cloud,share_cityname,share_date,share_humidity,share_temp;

    /**
     * current_year and current_day hold today's Persian date. The _temp fields are the values
     * being edited in the picker and later sent in the request, and the _max and _min fields bound
     * them.
     */
    public int current_year,current_day,final_year,final_month,final_day,current_year_temp,current_year_max,current_year_min,current_day_temp,current_day_max,current_day_min;
    /**
     * current_month_temp holds a month name while the picker is in use. getCityId replaces it with
     * the month number as a string before the task reads it.
     */
    public String current_month_temp,finaldate;

    /**
     * Created anew in each onPreExecute; kept in a field so onPostExecute can cancel it on both
     * the success and the failure path.
     */
    public CountDownTimer CountdownTimer;
    public Animation titleAnim,nextAnim;
    /**
     * Static, so every new instance's initHandler replaces the handler that messages are sent to.
     */
    public static Handler mHandler;
    /**
     * Set by WeatherFetchTask.onPreExecute to the running task, so the timeout and onPostExecute
     * can cancel it.
     */
    public AsyncTask<Void, Integer, Boolean> get_scores=null;

    public ArrayList<String> location_info=new ArrayList<>();

    public AdiveryBannerAdView YektanetBanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_machine);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.collapsed_title));

        // Both fonts are loaded once here and applied to the labels below; alert loads yekan again
        // on its own.
        final Typeface font = Typeface.createFromAsset(getAssets(), "yekan.ttf");
        final Typeface bold_font = Typeface.createFromAsset(getAssets(), "iransansblack.ttf");

        // The handler is set up before any view work, so a message sent to mHandler reaches this
        // instance.
        initHandler();

        hava_ad_webview=(WebView)findViewById(R.id.hava_ad_webview);

        l_hava_ad=(RelativeLayout)findViewById(R.id.l_hava_ad);

        txt_perceip=(TextView)findViewById(R.id.txt_perceip);
        txt_cloud=(TextView)findViewById(R.id.txt_cloud);
        txt_wind=(TextView)findViewById(R.id.txt_wind);
        txt_humidity=(TextView)findViewById(R.id.txt_humidity);
        txt_day_temp=(TextView)findViewById(R.id.txt_day_temp);

        l_ad=(RelativeLayout)findViewById(R.id.l_ad);
        ads_parent=(LinearLayout)findViewById(R.id.ads_parent);

        txt_title_perceip=(TextView)findViewById(R.id.txt_title_perceip);
        txt_title_cloud=(TextView)findViewById(R.id.txt_title_cloud);
        txt_title_wind=(TextView)findViewById(R.id.txt_title_wind);
        txt_year=(TextView)findViewById(R.id.txt_year);
        txt_month=(TextView)findViewById(R.id.txt_month);
        txt_day=(TextView)findViewById(R.id.txt_day);
        txt_cityname=(TextView)findViewById(R.id.txt_cityname);
        txt_dayname=(TextView)findViewById(R.id.txt_dayname);
        txt_daynum=(TextView)findViewById(R.id.txt_daynum);
        txt_monthname=(TextView)findViewById(R.id.txt_monthname);
        txt_yearname=(TextView)findViewById(R.id.txt_yearname);
        txt_picker_yes=(TextView)findViewById(R.id.txt_picker_yes);
        txt_picker_no=(TextView)findViewById(R.id.txt_picker_no);
        txt_start=(TextView)findViewById(R.id.txt_start);
        txt_unit=(TextView)findViewById(R.id.txt_unit);
        year_up=(RelativeLayout)findViewById(R.id.year_up);
        year_down=(RelativeLayout)findViewById(R.id.year_dowm);
        month_up=(RelativeLayout)findViewById(R.id.month_up);
        month_down=(RelativeLayout)findViewById(R.id.month_down);
        day_up=(RelativeLayout)findViewById(R.id.day_up);
        day_down=(RelativeLayout)findViewById(R.id.day_down);
        w_layout=(LinearLayout)findViewById(R.id.w_layout);
        start_btn=(RelativeLayout)findViewById(R.id.start_button);
        loading=(RelativeLayout)findViewById(R.id.loading);
        tmlogo=(RelativeLayout)findViewById(R.id.tmlogo);
        icon_img=(ImageView)findViewById(R.id.icon);
        retry_btn =(ImageView)findViewById(R.id.retry_btn);
        share_btn=(ImageView)findViewById(R.id.share_btn);
        btn_picker_yes=(RelativeLayout)findViewById(R.id.btn_picker_yes);
        btn_picker_no=(RelativeLayout)findViewById(R.id.btn_picker_no);
        picker=(RelativeLayout)findViewById(R.id.picker);

        txt_picker_yes.setText("قبول");
        txt_picker_no.setText("لغو");
        txt_start.setText("شروع");

        txt_cityname.setTypeface(bold_font);
        txt_dayname.setTypeface(font);
        txt_daynum.setTypeface(font);
        txt_monthname.setTypeface(font);
        txt_yearname.setTypeface(font);
        txt_perceip.setTypeface(font);
        txt_cloud.setTypeface(font);
        txt_wind.setTypeface(font);
        txt_humidity.setTypeface(font);
        txt_day_temp.setTypeface(font);
        txt_title_perceip.setTypeface(font);
        txt_title_cloud.setTypeface(font);
        txt_title_wind.setTypeface(font);
        txt_year.setTypeface(font);
        txt_month.setTypeface(font);
        txt_day.setTypeface(font);
        txt_start.setTypeface(font);
        txt_picker_yes.setTypeface(font);
        txt_picker_no.setTypeface(font);

        // Shows the introductory dialog only while the help preference is 0, then stores 1 so
        // later visits skip it.
        if (pref.getHelpMachine(TimeMachineActivity.this) == 0) {
            alert("در این بخش می توانید اطلاعات آب و هوای مربوط به 10 سال گذشته و همچنین 60 سال آینده را مشاهده نمایید. کافیست تاریخ و شهر مورد نظر را انتخاب نمایید! لازم به ذکر است که این گزارش برمبنای اصول علمی و معتبر چندین مرکز علمی بین المللی می باشد که لیست آن منابع را می توانید در بخش درباره ما مشاهده نمایید. این بخش به صورت آزمایشی راه اندازی شده و ممکن است در برخی مواقع اطلاعات دریافتی شما با کمی تفاوت از آب و هوای واقعی به نمایش درآید. البته این تفاوت بسیار کم  و ناچیز خواهد بود.");
            pref.setHelpMachine(TimeMachineActivity.this, 1);
        }

        // When the activation preference is 1, the banner view is made visible and the ad SDK
        // configured here; showYektanetBanner loads the ad later.
        if(pref.getPreferenceInt(TimeMachineActivity.this, "v2_yektanet_activation")==1)
        {
            YektanetBanner = (AdiveryBannerAdView)findViewById(R.id.yektanet_ad_banner);
            YektanetBanner.setVisibility(View.VISIBLE);
            Adivery.configure(getApplication(),"YOUR_ADIVERY_APP_ID");
        }

        // adhandler is a field initializer, so it already exists when onCreate runs even though it
        // is declared further down. The delay in milliseconds comes from the preference
        // v2_addelay9.
        adhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAd();
            }
        },pref.getPreferenceInt(TimeMachineActivity.this,"v2_addelay9"));

        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // The share_ strings are filled only by a successful fetch; before that,
                    // string concatenation writes any unset one as "null".
                    String share_message="گزارش وضعیت آب و هوای شهر "+share_cityname+" در تاریخ "+share_date+" : "+"\n"+"وضعیت هوا: "+share_status+" \n"+"دمای هوا: "+share_temp+" \n "+"رطوبت هوا: "+share_humidity+"\n "+"سرعت باد: "+share_wind+"\n "+"پوشش ابر: "+share_cloud+"\n\nنرم افزار هواشناس\nhttp://weatherapp.example";
                    final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "وضعیت آب و هوای شهر "+share_cityname+" در تاریخ "+share_date);
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, share_message);
                    final Intent chooserIntent = Intent.createChooser(shareIntent, "اشتراک وضعیت هوا");
                    startActivity(chooserIntent);
            }
        });

        start_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picker setup runs in onAnimationEnd so the zoom-out of the start button finishes
                // before the picker appears.
                Animation a = AnimationUtils.loadAnimation(TimeMachineActivity.this, R.anim.zoom_out);
                a.setAnimationListener(new Animation.AnimationListener()
                {
                    @Override public void onAnimationStart(Animation animation) {}
                    @Override public void onAnimationRepeat(Animation animation) {}
                    @Override public void onAnimationEnd(Animation animation)
                    {
                        // Today's Gregorian date is formatted as yyyy/MM/dd and handed to
                        // JalaliDate, which returns the Persian year, month name and day.
                        Calendar calendar = Calendar.getInstance();
                        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                        final String current_date = sdf.format(calendar.getTime());

                        JalaliDate current_jdate = new JalaliDate();
                        current_year=Integer.parseInt(current_jdate.getPersianYear(current_date));
                        current_month=current_jdate.getPersianMonth(current_date);
                        current_day=Integer.parseInt(current_jdate.getPersianDay(current_date));

                        current_year_temp=current_year;
                        // The year may range from ten years back to sixty years ahead; for a
                        // current year of 1402 that is 1392 to 1462.
                        current_year_max=current_year_temp+60;
                        current_year_min=current_year_temp-10;

                        current_day_temp=current_day;
                        // The day range is fixed at 1 to 30, whatever month is picked.
                        current_day_max=30;
                        current_day_min=1;

                        // Month editing works on the month name, which load_next_month and
                        // load_prev_month step through.
                        current_month_temp=current_month;

                        txt_year.setText(String.valueOf(current_year_temp));
                        txt_month.setText(String.valueOf(current_month));
                        txt_day.setText(String.valueOf(current_day));

                        Animation fadeinopacity = AnimationUtils.loadAnimation(TimeMachineActivity.this, R.anim.popup_frame);
                        picker.setAnimation(fadeinopacity);
                        picker.setVisibility(View.VISIBLE);
                        picker.bringToFront();
                        Havashenas.getInstance().trackEvent("TimeMachine_Activity","Start Pressed","");
                    }
                });
                start_btn.startAnimation(a);
            }
        });

        retry_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores the start state: the start button and logo become visible, and the
                // result, retry button and loader are hidden.
                start_btn.setVisibility(View.VISIBLE);
                retry_btn.setVisibility(View.INVISIBLE);
                w_layout.setVisibility(View.INVISIBLE);
                loading.setVisibility(View.INVISIBLE);
                tmlogo.setVisibility(View.VISIBLE);
                Animation a = AnimationUtils.loadAnimation(TimeMachineActivity.this, R.anim.scale_grow);
                start_btn.startAnimation(a);
                newActivity();
                Havashenas.getInstance().trackEvent("TimeMachine_Activity","Retry Pressed","");
            }
        });

        btn_picker_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picked values stay in the _temp fields while the city screen is open; the
                // fetch reads them from there later.
                picker.setVisibility(View.INVISIBLE);
                pref.setCityAdd(TimeMachineActivity.this, 1);
                Intent intent = new Intent(TimeMachineActivity.this, NatCityActivity.class);
                startActivityForResult(intent, 0);
            }
        });

        btn_picker_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation fadeinopacity = AnimationUtils.loadAnimation(TimeMachineActivity.this, R.anim.popout_frame);
                picker.setAnimation(fadeinopacity);
                picker.setVisibility(View.INVISIBLE);
            }
        });

        year_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Increments first; past the upper bound the value is set back to the bound and
                // only the animation plays, so the label keeps the maximum. With a max of 1462, a
                // press at 1462 gives 1463, which is reset to 1462.
                current_year_temp=current_year_temp+1;
                final Animation num_anim= AnimationUtils.loadAnimation(TimeMachineActivity.this, R.anim.day_num_up);
                if(current_year_temp<=current_year_max){
                    txt_year.startAnimation(num_anim);
                    txt_year.setText(String.valueOf(current_year_temp));
                }else{
                    current_year_temp=current_year_max;
                    txt_year.startAnimation(num_anim);
                }
            }
        });

        year_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of year_up: below the lower bound the value returns to the minimum and
                // the label keeps showing it.
                current_year_temp=current_year_temp-1;
                final Animation num_anim= AnimationUtils.loadAnimation(TimeMachineActivity.this, R.anim.day_num_up);
                if(current_year_temp>=current_year_min){
                    txt_year.startAnimation(num_anim);
                    txt_year.setText(String.valueOf(current_year_temp));
                }else{
                    current_year_temp=current_year_min;
                    txt_year.startAnimation(num_anim);
                }
            }
        });

        day_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same clamping for the day: a press at 30 gives 31, which is reset to 30 while
                // the label stays at 30.
                current_day_temp=current_day_temp+1;
                final Animation num_anim= AnimationUtils.loadAnimation(TimeMachineActivity.this, R.anim.day_num_up);
                if(current_day_temp<=current_day_max){
                    txt_day.startAnimation(num_anim);
                    txt_day.setText(String.valueOf(current_day_temp));
                }else{
                    current_day_temp=current_day_max;
                    txt_day.startAnimation(num_anim);
                }
            }
        });

        day_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A press at 1 gives 0, which is reset to 1, so the day never drops below the
                // first.
                current_day_temp=current_day_temp-1;
                final Animation num_anim= AnimationUtils.loadAnimation(TimeMachineActivity.this, R.anim.day_num_up);
                if(current_day_temp>=current_day_min){
                    txt_day.startAnimation(num_anim);
                    txt_day.setText(String.valueOf(current_day_temp));
                }else{
                    current_day_temp=current_day_min;
                    txt_day.startAnimation(num_anim);
                }
            }
        });

        month_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Animation num_anim= AnimationUtils.loadAnimation(TimeMachineActivity.this, R.anim.day_num_up);
                txt_month.startAnimation(num_anim);
                // At the last month load_next_month returns that same month, so the label stops
                // there instead of wrapping to the first.
                current_month_temp=load_next_month(current_month_temp);
                txt_month.setText(String.valueOf(current_month_temp));
            }
        });

        month_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Animation num_anim= AnimationUtils.loadAnimation(TimeMachineActivity.this, R.anim.day_num_up);
                txt_month.startAnimation(num_anim);
                // At the first month load_prev_month returns that same month, so stepping back
                // stops there.
                current_month_temp=load_prev_month(current_month_temp);
                txt_month.setText(String.valueOf(current_month_temp));
            }
        });

        // The three section titles are fixed text set once after all listeners are in place.
        txt_title_perceip.setText("وضعیت هوا");
        txt_title_cloud.setText("پوشش ابر");
        txt_title_wind.setText("سرعت باد");

    }

    /**
     * A Handler built without a Looper binds to the calling thread, here the main thread, so
     * getCityId and the task launch run on the UI thread.
     */
    private void initHandler(){
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Message 1 starts the fetch for the city saved in preferences; other message
                    // codes are ignored.
                    case 1:
                        getCityId();
                        break;
                }
            }
        };
    }

    public void getCityId(){
        // When offline, only a toast is shown and no task starts.
        if(pref.isOnline(TimeMachineActivity.this)==true) {
            cityid=pref.getTimeCity(TimeMachineActivity.this);
            // Converts the picked month name to its number 1 to 12 as a string, which onPreExecute
            // parses with Integer.parseInt; a name outside the list gives "0".
            current_month_temp=String.valueOf(getMonthValue(current_month_temp));
            // This local shadows the field; the task stores itself in the field during
            // onPreExecute.
            WeatherFetchTask get_scores = new WeatherFetchTask();
            // THREAD_POOL_EXECUTOR lets this task run in parallel instead of waiting in the
            // default serial queue.
            get_scores.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else{
            Toast.makeText(TimeMachineActivity.this, "اتصال اینترنتی یافت نشد", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ad animations stop whenever the screen is paused; newActivity has an empty body.
        stopAnimations();
        newActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        newActivity();
        // Resets the shared running counter to 0, as onPostExecute also does.
        Havashenas.runningCounter=0;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Returns the month name after the given one in the listed order. The last month maps to
     * itself, and any other string gives null. Every branch is tested, but at most one matches
     * because the names differ.
     */
    public String load_next_month(String load_month){
        String return_month = null;
        if(load_month.equals("فروردین")){
            return_month="اردیبهشت";
        }
        if(load_month.equals("اردیبهشت")){
            return_month="خرداد";
        }
        if(load_month.equals("خرداد")){
            return_month="تیر";
        }
        if(load_month.equals("تیر")){
            return_month="مرداد";
        }
        if(load_month.equals("مرداد")){
            return_month="شهریور";
        }
        if(load_month.equals("شهریور")){
            return_month="مهر";
        }
        if(load_month.equals("مهر")){
            return_month="آبان";
        }
        if(load_month.equals("آبان")){
            return_month="آذر";
        }
        if(load_month.equals("آذر")){
            return_month="دی";
        }
        if(load_month.equals("دی")){
            return_month="بهمن";
        }
        if(load_month.equals("بهمن")){
            return_month="اسفند";
        }
        if(load_month.equals("اسفند")){
            return_month="اسفند";
        }
        return return_month;
    }

    /**
     * Returns the month name before the given one. The first month maps to itself, and an
     * unrecognised string gives null.
     */
    public String load_prev_month(String load_month){
        String return_month = null;
        if(load_month.equals("فروردین")){
            return_month="فروردین";
        }
        if(load_month.equals("اردیبهشت")){
            return_month="فروردین";
        }
        if(load_month.equals("خرداد")){
            return_month="اردیبهشت";
        }
        if(load_month.equals("تیر")){
            return_month="خرداد";
        }
        if(load_month.equals("مرداد")){
            return_month="تیر";
        }
        if(load_month.equals("شهریور")){
            return_month="مرداد";
        }
        if(load_month.equals("مهر")){
            return_month="شهریور";
        }
        if(load_month.equals("آبان")){
            return_month="مهر";
        }
        if(load_month.equals("آذر")){
            return_month="آبان";
        }
        if(load_month.equals("دی")){
            return_month="آذر";
        }
        if(load_month.equals("بهمن")){
            return_month="دی";
        }
        if(load_month.equals("اسفند")){
            return_month="بهمن";
        }
        return return_month;
    }

    /**
     * Returns the 1-based position of the month name, so the seventh name listed gives 7;
     * unrecognised names give 0.
     */
    public int getMonthValue(String month_name){
        int return_value = 0;
        if(month_name.equals("فروردین")){
            return_value=1;
        }
        if(month_name.equals("اردیبهشت")){
            return_value=2;
        }
        if(month_name.equals("خرداد")){
            return_value=3;
        }
        if(month_name.equals("تیر")){
            return_value=4;
        }
        if(month_name.equals("مرداد")){
            return_value=5;
        }
        if(month_name.equals("شهریور")){
            return_value=6;
        }
        if(month_name.equals("مهر")){
            return_value=7;
        }
        if(month_name.equals("آبان")){
            return_value=8;
        }
        if(month_name.equals("آذر")){
            return_value=9;
        }
        if(month_name.equals("دی")){
            return_value=10;
        }
        if(month_name.equals("بهمن")){
            return_value=11;
        }
        if(month_name.equals("اسفند")){
            return_value=12;
        }
        return return_value;
    }

    /**
     * onPreExecute runs on the UI thread, reads the picker fields and starts the loader and timer.
     * doInBackground makes the HTTP request off the main thread. onPostExecute parses and displays
     * the result, or resets the screen.
     */
    public class WeatherFetchTask extends AsyncTask<Void, Integer, Boolean> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            DateConverter dateConverter=new DateConverter();
            // Requires current_month_temp to be numeric already, as getCityId leaves it; parseInt
            // throws NumberFormatException on a month name.
            dateConverter.setDate(current_year_temp,Integer.parseInt(current_month_temp), current_day_temp);
            DatabaseHelper database=new DatabaseHelper();
            // Stored in the outer field so the countdown can cancel this task.
            get_scores = this;
            // Cleared so that a body from an earlier fetch cannot be shown if this one fails.
            weatherdata = null;
            rotateLoading();

            // 40000 ms total with 1000 ms ticks. onTick does nothing, so only the end matters:
            // after 40 seconds a toast appears, the task is cancelled with interruption and the
            // start button returns. onPostExecute cancels this timer on both outcomes.
            CountdownTimer = new CountDownTimer(40000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {}
                @Override
                public void onFinish() {
                    Toast.makeText(TimeMachineActivity.this, "دریافت اطلاعات زیاد طول کشید! لطفا اتصال اینترنت خود را بررسی نمایید", Toast.LENGTH_LONG).show();
                    get_scores.cancel(true);
                    offerStartAgain();
                }
            }.start();

            // The request date is the picked Persian date as converted by DateConverter, with its
            // parts joined by "-".
            finaldate=dateConverter.formatDate("-");

            // the stored city id holds latitude and longitude joined by "and"
            String [] coords=String.valueOf(cityid).split("and");
            // For a value such as "35.7and51.4", coords holds "35.7" and "51.4"; a value without
            // "and" yields one element, and coords[1] throws ArrayIndexOutOfBoundsException.
            latitude=coords[0];
            longitude=coords[1];

            // The start button and logo stay hidden while loading; offerStartAgain or retry shows
            // them again.
            start_btn.setVisibility(View.INVISIBLE);
            tmlogo.setVisibility(View.INVISIBLE);
        }

        @Override
        public Boolean doInBackground(Void... values) {


            // The online check is repeated off the main thread; when offline, weatherdata stays
            // null and onPostExecute takes the error path.
            if(pref.isOnline(TimeMachineActivity.this)) {
                String versionCode_str = null;

                try {
                    // Reads the int versionCode; if the lookup fails, the string stays null and
                    // concatenation puts "null" into the query.
                    versionCode_str = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // The query is appended directly to the stored base URL, so that base must end
                // where "latitude=" can follow. Values are concatenated without URL encoding, and
                // the date gets a fixed noon time with a -0400 offset.
                HttpHelper http = new HttpHelper(pref.getPreferenceString(TimeMachineActivity.this,"timemachine_url") + "latitude=" + latitude + "&longitude=" + longitude + "&finaldate=" + finaldate + "T12:00:00-0400&versioncode=" + versionCode_str);

                try {
                    // Exceptions from the request are printed and swallowed; whatever getBody then
                    // returns is screened by the check below.
                    http.execute(HttpHelper.HttpMethod.GET);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Only a body that parses as a JSON object after toSingleQuotes is kept.
                if (http.getBody()!=null && jsonValidate(pref.toSingleQuotes(http.getBody())) == true) {
                    weatherdata = http.getBody();
                }

            }

            // Always true; onPostExecute decides success from weatherdata, not from this result.
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            Havashenas.runningCounter=0;
            DateConverter dateConverter=new DateConverter();
            dateConverter.setDate(current_year_temp,Integer.parseInt(current_month_temp), current_day_temp);

            // Validated again here because weatherdata is shared state that this method, not
            // doInBackground, turns into views.
            if (weatherdata != null && !weatherdata.trim().equals("") && jsonValidate(pref.toSingleQuotes(weatherdata)) == true) {

                // The single-quote-converted form is what every parseCurrentValue call below
                // reads.
                weatherdata=pref.toSingleQuotes(weatherdata);

                WeatherJsonParser weather_parser = new WeatherJsonParser();
                final String cityname = pref.getTimeCityName(TimeMachineActivity.this);
                // The variable cloudCover receives the "icon" key and drives showIcon. The
                // variable cloud receives the "cloudCover" key, a fraction that showCloud turns
                // into a percentage.
                String cloudCover = weather_parser.parseCurrentValue(TimeMachineActivity.this, weatherdata, "icon");
                String precipType = weather_parser.parseCurrentValue(TimeMachineActivity.this, weatherdata, "precipType");
                String temperature = weather_parser.parseCurrentValue(TimeMachineActivity.this, weatherdata, "temperature");
                String windSpeed = weather_parser.parseCurrentValue(TimeMachineActivity.this, weatherdata, "windSpeed");
                String humidity = weather_parser.parseCurrentValue(TimeMachineActivity.this, weatherdata, "humidity");
                String cloud = weather_parser.parseCurrentValue(TimeMachineActivity.this, weatherdata, "cloudCover");

                // Missing fields get defaults. The icon "clear" matches none of showIcon's names,
                // so the image stays as it was. precipType "0" shows the clear text, and the
                // numeric fields become "0".
                if (cloudCover == null) {
                    cloudCover = "clear";
                }
                if (precipType == null) {
                    precipType = "0";
                }
                if (temperature == null) {
                    temperature = "0";
                }
                if (windSpeed == null) {
                    windSpeed = "0";
                }
                if (humidity == null) {
                    humidity = "0";
                }
                if (cloud == null) {
                    cloud = "0";
                }

                // The task and timer are stopped so the countdown cannot fire later and reset the
                // screen over the shown result.
                get_scores.cancel(true);
                start_btn.clearAnimation();

                if (CountdownTimer != null) {
                    CountdownTimer.cancel();
                }

                showIcon(cloudCover);

                // The same picked date is reformatted with "/" for showPersianDate, which splits
                // it into weekday, day, month and year through JalaliDate.
                finaldate=dateConverter.formatDate("/");
                showPersianDate(finaldate);

                share_cityname = String.valueOf(cityname);
                // share_cityname keeps the full stored name for sharing, while the label shows the
                // converter's short form.
                txt_cityname.setText(cnv.getShortName(share_cityname));

                showPerceip(precipType);
                showTemp(temperature);
                showWind(windSpeed);
                showHumidity(humidity);

                // cloud cannot be null here because of the default above, so only a blank value
                // skips showCloud.
                if(!cloud.trim().equals("")){
                    showCloud(cloud);
                }

                // The result layout appears with an entry animation, and the retry button replaces
                // the stopped loader.
                w_layout.setVisibility(View.VISIBLE);
                Animation a = AnimationUtils.loadAnimation(TimeMachineActivity.this, 2130772015);
                w_layout.startAnimation(a);

                retry_btn.setVisibility(View.VISIBLE);
                loading.clearAnimation();
                loading.setVisibility(View.INVISIBLE);

            }else{
                // On failure, the toast, cancellation and timer stop are followed by
                // offerStartAgain, the same reset the timeout uses.
                Toast.makeText(TimeMachineActivity.this, "مشکلی پیش آمده است", Toast.LENGTH_LONG).show();
                get_scores.cancel(true);
                start_btn.clearAnimation();
                if (CountdownTimer != null) {
                    CountdownTimer.cancel();
                }
                offerStartAgain();
            }

        }

    }

    /**
     * Returns true only when the text parses as a JSON object; a JSON array or plain text returns
     * false.
     */
    public boolean jsonValidate(String json) {
        try {
            new JSONObject(json);
        } catch (JSONException ex) {
            return false;
        }
        return true;
    }

    /**
     * Shows a message dialog with one button whose handler is empty, so pressing it only dismisses
     * the dialog.
     */
    public void alert(String alert_string) {

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setMessage(alert_string);
        alertDialog.setIcon(android.R.drawable.ic_menu_info_details);

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, " قبول ",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        alertDialog.show();
        final Typeface yekan = Typeface.createFromAsset(getAssets(), "yekan.ttf");
        // Looked up after show(), once the dialog has built its views; if either view is missing,
        // neither is styled.
        TextView msgTxt = (TextView) alertDialog.findViewById(android.R.id.message);
        TextView btn1 = (TextView) alertDialog.findViewById(android.R.id.button1);

        if (msgTxt != null && btn1 != null) {
            msgTxt.setTypeface(yekan);
            btn1.setTypeface(yekan);
            msgTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 );
            msgTxt.setTextColor(Color.parseColor("#565656"));

            btn1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }

    }

    /**
     * Loads the banner only when the activation preference is 1. The listener callbacks are empty,
     * and any exception, such as a missing view, is printed and ignored.
     */
    public void showYektanetBanner()
    {
        try{

            if(pref.getPreferenceInt(TimeMachineActivity.this,"v2_yektanet_activation")==1)
            {
                AdiveryBannerAdView YBanner = (AdiveryBannerAdView)findViewById(R.id.yektanet_ad_banner);

                YBanner.setBannerAdListener(new AdiveryAdListener() {

                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdClicked() {

                    }
                });
                YBanner.loadAd();
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Turns the cloud-cover fraction into a rounded percentage: "0.37" gives 37. A non-numeric
     * value is printed and leaves the label and share_cloud unchanged.
     */
    public void showCloud(String c){

        if(c!=null && !c.trim().equals(""))
        {
            try {
                txt_cloud.setText(Math.round((Double.parseDouble(c) * 100)) + " درصد");
                share_cloud = Math.round((Double.parseDouble(c) * 100)) + " درصد";
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Same scaling as showCloud, so "0.5" gives 50%. Unlike showCloud, a non-numeric value throws
     * NumberFormatException out of this method. The label uses "%", while the share text uses a
     * word.
     */
    public void showHumidity(String h){
        final double humidity= Double.parseDouble(h)* 100;
        final int round_humidity=(int)Math.round(humidity);
        txt_humidity.setText(round_humidity+"%");
        share_humidity=Math.round((Double.parseDouble(h) * 100)) +" درصد ";
    }

    /**
     * Chooses the drawable for the icon key; any key not listed, including the "clear" default,
     * leaves the image unchanged.
     */
    public void showIcon(String cc){
        if(cc.equals("clear-day")){
            icon_img.setImageResource(R.drawable.clear_day);
        }

        if(cc.equals("clear-night")){
            icon_img.setImageResource(R.drawable.clear_night);
        }
        if(cc.equals("rain")){
            icon_img.setImageResource(R.drawable.rain);
        }

        if(cc.equals("snow")){
            icon_img.setImageResource(R.drawable.snow);
        }

        if(cc.equals("sleet")){
            icon_img.setImageResource(R.drawable.sleet);
        }

        if(cc.equals("wind")){
            icon_img.setImageResource(R.drawable.wind);
        }

        if(cc.equals("fog")){
            icon_img.setImageResource(R.drawable.fog);
        }

        if(cc.equals("cloudy")){
            icon_img.setImageResource(R.drawable.cloudy);
        }

        if(cc.equals("partly-cloudy-day")){
            icon_img.setImageResource(R.drawable.partly_cloudy_day);
        }

        if(cc.equals("partly-cloudy-night")){
            icon_img.setImageResource(R.drawable.partly_cloudy_night);
        }
    }

    /**
     * Starts with the clear text and overwrites it when the type matches; the "0" default or an
     * unlisted type keeps the clear text.
     */
    public void showPerceip(String p){
        txt_perceip.setText("صاف");
        share_status="صاف";
        if(p.equals("rain")){
            txt_perceip.setText("بارانی");
            share_status="بارانی";
        }
        if(p.equals("snow")){
            txt_perceip.setText("برفی");
            share_status="برفی";
        }
        if(p.equals("sleet")){
            txt_perceip.setText("برف و باران");
            share_status="برف و باران";
        }
        if(p.equals("hail")){
            txt_perceip.setText("تگرگ");
            share_status="تگرگ";
        }
    }

    /**
     * Unit preference 1 shows fahrenheitToCelsius with "C"; any other value shows
     * fahrenheitWithOffset with "F". Each converter runs twice, once for the label and once for
     * the share text.
     */
    public void showTemp(String t){

        if(pref.getUnit(getApplicationContext())==1){
            txt_day_temp.setText(String.valueOf(cnv.fahrenheitToCelsius(t,TimeMachineActivity.this)));
            txt_unit.setText("C");
            share_temp=cnv.fahrenheitToCelsius(t,TimeMachineActivity.this)+" درجه سانتیگراد ";
        }else{
            txt_day_temp.setText(String.valueOf(cnv.fahrenheitWithOffset(t,TimeMachineActivity.this)));
            txt_unit.setText("F");
            share_temp=cnv.fahrenheitWithOffset(t,TimeMachineActivity.this)+" فارنهایت ";
        }

    }

    /**
     * Speed preference 1 converts mph to km/h; otherwise the value is rounded and labelled in mph.
     */
    public void showWind(String s){
        if(pref.getSpeedUnit(TimeMachineActivity.this)==1){
            txt_wind.setText(cnv.mphToKmh(String.valueOf(s))+" کیلومتر در ساعت");
            share_wind=cnv.mphToKmh(String.valueOf(s))+" کیلومتر در ساعت";
        }else{
            txt_wind.setText(cnv.toRoundedInt(String.valueOf(s))+" مایل در ساعت");
            share_wind=cnv.toRoundedInt(String.valueOf(s))+" مایل در ساعت";
        }
    }

    /**
     * Expects the slash-separated date from onPostExecute; share_date joins weekday, day, month
     * and year with spaces.
     */
    public void showPersianDate(String day){

        final String showday=String.valueOf(JalaliDate.getPersianWeekday(day));
        final String shownum=JalaliDate.getPersianDay(day);
        final String showmonth=JalaliDate.getPersianMonth(day);
        final String showyear=JalaliDate.getPersianYear(day);

        txt_dayname.setText(showday);
        txt_daynum.setText(shownum);
        txt_monthname.setText(showmonth);
        txt_yearname.setText(showyear);

        share_date=showday+" "+shownum+" "+showmonth+" "+showyear;

    }

    /** Stops the loader and shows the logo and the start button again, so another lookup can begin. */
    public void offerStartAgain() {
        // Called both by the countdown's onFinish and by the failure path of onPostExecute.
        loading.clearAnimation();
        loading.setVisibility(View.INVISIBLE);
        tmlogo.setVisibility(View.VISIBLE);
        start_btn.setVisibility(View.VISIBLE);
        Animation a = AnimationUtils.loadAnimation(TimeMachineActivity.this, R.anim.scale_grow);
        start_btn.startAnimation(a);
    }

    /**
     * Spins the loader around its centre from 0 to 20000 degrees over 100000 ms, about 55 turns in
     * 100 seconds. Each setInterpolator call replaces the previous one, so the last, a
     * DecelerateInterpolator, applies. setFillAfter keeps the final angle.
     */
    public void rotateLoading(){
        RotateAnimation animation=new RotateAnimation(0,20000,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(100000);
        animation.setFillAfter(true);
        loading.setVisibility(View.VISIBLE);
        loading.startAnimation(animation);
    }

    /**
     * Initialised with the instance, before onCreate posts showAd to it; it binds to the main
     * looper because activities are created on the main thread.
     */
    public final Handler adhandler=new Handler();

    public void showAd(){

        // The web ad needs v2_hava_ad_9 set to 1 and a connection. The banner needs both of its
        // preferences set to 1, and both ads can run together.
        if(pref.getPreferenceInt(TimeMachineActivity.this,"v2_hava_ad_9")==1 && pref.isOnline(TimeMachineActivity.this)){
            havashenasAd();
        }

        if(pref.getPreferenceInt(TimeMachineActivity.this,"v2_yektanet_mobile_9")==1 && pref.getPreferenceInt(TimeMachineActivity.this,"v2_yektanet_activation")==1){
            showYektanetBanner();
        }

    }

    public void havashenasAd(){
        try {
            // Posted to the WebView so setup runs on the UI thread.
            hava_ad_webview.post(new Runnable() {
                public void run() {

                    // JavaScript is enabled before the URL stored under hava_ad_url is loaded.
                    hava_ad_webview.getSettings().setJavaScriptEnabled(true);
                    hava_ad_webview.setVerticalScrollBarEnabled(false);
                    hava_ad_webview.setHorizontalScrollBarEnabled(false);
                    hava_ad_webview.loadUrl(pref.getPreferenceString(getApplicationContext(),"hava_ad_url"));

                    hava_ad_webview.setWebViewClient(new WebViewClient() {

                        @Override
                        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                            super.onReceivedError(view, request, error);
                            // Any resource error hides the ad container; onPageFinished is what
                            // makes it visible.
                            l_hava_ad.setVisibility(View.GONE);
                        }

                        // Every link is handled here and true is returned, so the WebView itself
                        // never navigates away from the ad page.
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {

                            String decodedUrl = url;
                            try {
                                // If decoding fails, decodedUrl keeps the raw URL.
                                decodedUrl = URLDecoder.decode(url, "UTF-8");
                            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                e.printStackTrace();
                            }

                            // a class name wrapped in {{ }} opens that activity of the app
                            if (decodedUrl.contains("{{") && decodedUrl.lastIndexOf("}}") > decodedUrl.indexOf("{{")) {
                                // Takes the text between the first "{{" and the last "}}":
                                // "a{{com.app.X}}b" yields "com.app.X". A class that cannot be
                                // found is printed and nothing opens.
                                String activity_url = decodedUrl.substring(decodedUrl.indexOf("{{") + 2, decodedUrl.lastIndexOf("}}"));
                                try {

                                    Intent i = new Intent(getApplicationContext(), Class.forName(activity_url));
                                    startActivity(i);

                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Other links open through an external ACTION_VIEW with the
                                // undecoded URL; if no app handles it, the exception is printed.
                                Intent i1 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                try {
                                    startActivity(i1);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }

                            return true;
                        }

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
     * The web ad loads here only while alternatead9 is 0.
     */
    public void showAlternateAd(){
        if(pref.getPreferenceInt(TimeMachineActivity.this,"alternatead9")==0)
        {
        havashenasAd();
        }
    }

    /**
     * Each animation is cancelled only when both it and its view are set.
     */
    public void stopAnimations()
    {
        if(nextAnim!=null && ad_next!=null){
            nextAnim.cancel();
            ad_next.clearAnimation();
        }

        if(titleAnim!=null && tapsell_title!=null){
            titleAnim.cancel();
            tapsell_title.clearAnimation();
        }
    }

    /**
     * Empty body, called from onPause, onResume and the retry button.
     */
    public void newActivity() {
    }

    @Override
    public void onBackPressed() {

        // Hands RESULT_OK with an empty intent back to the caller before finishing.
        Intent resultIntent = new Intent();
        setResult(Activity.RESULT_OK,resultIntent);
        finish();
    }

}
