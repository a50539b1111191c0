/*
 * Lets the user order a weather report by SMS for one of seven days starting today, and shows ads
 * on the same screen. onCreate binds the views and fonts, shows a one-time help dialog, and
 * schedules ad loading after a delay read from preferences. It then records today's date in
 * sourcedate, starts DayNameUpdateTask and attaches seven day-button listeners that share one
 * selectedClass slot. A message with what == 1 sent to the static mHandler calls send_sms.
 * send_sms builds finalsms from dateinfo and the stored offline city, asks for confirmation, and
 * then calls sendSMS. sendSMS shows the loading overlay until the radio reports the send result.
 */
package com.app.weatherclock;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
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

import com.adivery.sdk.Adivery;
import com.adivery.sdk.AdiveryAdListener;
import com.adivery.sdk.AdiveryBannerAdView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class OfflineActivity extends AppCompatActivity {
    public TextView txt_title;
    public TextView txt_1;
    public TextView txt_2;
    public TextView txt_3;
    public TextView txt_4;
    public TextView txt_5;
    public TextView txt_6;
    public TextView txt_7;
    public RelativeLayout btn_1;
    public RelativeLayout btn_2;
    public RelativeLayout btn_3;
    public RelativeLayout btn_4;
    public RelativeLayout btn_5;
    public RelativeLayout btn_6;
    public RelativeLayout btn_7;
    public ImageView loading_img;
    public Animation titleAnim;
    public Animation nextAnim;
    public ImageView ad_next;
    public TextView tapsell_desc;
    public TextView tapsell_title;
    public AppPreferences pref = new AppPreferences();
    public RelativeLayout loadinglayout;
    public RelativeLayout l_ad;
    public LinearLayout ads_parent;
    public WebView hava_ad_webview;
    public RelativeLayout l_hava_ad;
    public ImageView reshape_on;
    public ImageView reshape_off;

    public final android.os.Handler adhandler = new android.os.Handler();
    public static Handler mHandler;
    public String sourcedate;
    public UnitConverter cnv = new UnitConverter();
    public String dayname_1;
    public String dayname_2;
    public String dayname_3;
    public String dayname_4;
    public String dayname_5;
    public String dayname_6;
    public String dayname_7;
    public String date_name_1;
    public String date_name_2;
    public String date_name_3;
    public String date_name_4;
    public String date_name_5;
    public String date_name_6;
    public String date_name_7;
    public String date_num_1;
    public String date_num_2;
    public String date_num_3;
    public String date_num_4;
    public String date_num_5;
    public String date_num_6;
    public String date_num_7;
    public String finalsms;
    public String dateinfo;
    public AdiveryBannerAdView YektanetBanner;

    //----------------SMS----------------
    private void sendSMS(String phoneNumber, String message) {
        start_loading();
        try {
            String SENT = "SMS_SENT";

            // Request code 0 with FLAG_UPDATE_CURRENT makes repeated sends reuse one
            // PendingIntent. FLAG_IMMUTABLE is required when targeting recent Android versions,
            // which demand an explicit mutability flag.
            PendingIntent sentPI = PendingIntent.getBroadcast(this, 0, new Intent(SENT), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            //---when the SMS has been sent---
            registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    // Unregistering first means each receiver handles exactly one broadcast;
                    // without it, every send would leave another live receiver that toasts again
                    // on later sends.
                    unregisterReceiver(this);
                    stop_loading();
                    // Only RESULT_OK counts as success and is tracked; unlisted codes fall to
                    // default silently, with the overlay already hidden.
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            Toast.makeText(getBaseContext(), "پیغام شما ارسال شد. تا لحظاتی دیگر گزارش وضع هوا برای شما ارسال خواهد شد", Toast.LENGTH_LONG).show();
                            Havashenas.getInstance().trackEvent("Offline_Activity", "SMS Requested", "");
                            break;
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                            Toast.makeText(getBaseContext(), "Generic failure", Toast.LENGTH_LONG).show();
                            break;
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                            Toast.makeText(getBaseContext(), "No service", Toast.LENGTH_LONG).show();
                            break;
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                            Toast.makeText(getBaseContext(), "Null PDU", Toast.LENGTH_LONG).show();
                            break;
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Toast.makeText(getBaseContext(), "Radio off", Toast.LENGTH_LONG).show();
                            break;
                        default:
                            break;
                    }
                }
            }, new IntentFilter(SENT));

            SmsManager smsManager = SmsManager.getDefault();
            // A null service-centre address uses the device default, and a null delivery intent
            // means only the send result is reported, not delivery to the recipient.
            smsManager.sendTextMessage(phoneNumber, null, message, sentPI, null);

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "SMS faild, please try again later!", Toast.LENGTH_LONG).show();
            stop_loading();
            Havashenas.getInstance().trackEvent("Offline_Activity", "SMS Error", "");
            e.printStackTrace();
        }


    }
    //----------------SMS----------------

    public void stopAnimations(){

        // Each animation is cancelled only when both it and its view are non-null, so this can run
        // from onPause before any animation was started.
        if(nextAnim != null && ad_next != null) {
            nextAnim.cancel();
            ad_next.clearAnimation();
        }

        if(titleAnim != null && tapsell_title != null) {
            titleAnim.cancel();
            tapsell_title.clearAnimation();
        }

    }

    public void start_loading(){

        loadinglayout.setVisibility(View.VISIBLE);
        // bringToFront lifts the overlay above its siblings so it covers the screen while a send
        // is pending.
        loadinglayout.bringToFront();

        rotateLoading();

    }

    public void stop_loading(){

        // INVISIBLE keeps the overlay's layout space, and clearAnimation stops the spin started by
        // rotateLoading.
        loadinglayout.setVisibility(View.INVISIBLE);
        loading_img.clearAnimation();

    }

    public void rotateLoading(){

        RotateAnimation r_anim;
        // Rotates 20000 degrees about the image centre; over the five-minute duration set below,
        // that is about 55.6 full turns, averaging about 67 degrees a second.
        r_anim = new RotateAnimation(0 , 20000, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        // Each setInterpolator call replaces the previous one, so only the last
        // DecelerateInterpolator takes effect and the spin slows down across the whole run.
        r_anim.setInterpolator(new DecelerateInterpolator());
        r_anim.setInterpolator(new AccelerateDecelerateInterpolator());
        r_anim.setInterpolator(new DecelerateInterpolator());
        r_anim.setDuration(5 * 60 *1000);
        // setFillAfter keeps the final angle after the five minutes end, instead of snapping back
        // to zero.
        r_anim.setFillAfter(true);

        loading_img.startAnimation(r_anim);

    }

    /**
     * The no-argument Handler binds to the looper of the calling thread, here the main thread from
     * onCreate, so send_sms and its dialog run on the UI thread. The field is static, so each
     * onCreate replaces it with a handler tied to the newest instance.
     */
    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // send sms
                        send_sms();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void onPause(){

        // After pausing, the ad animations are stopped and the newActivity hook is called; that
        // hook has an empty body here.
        super.onPause();
        stopAnimations();
        this.newActivity();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @AfterPermissionGranted(1)
    public void requestSmsPermission() {

        String perm[] = {Manifest.permission.SEND_SMS};
        if (EasyPermissions.hasPermissions(this, perm)) {

        } else {
            // Code 1 must match the annotation above, and onRequestPermissionsResult must forward
            // results for the re-call to happen.
            EasyPermissions.requestPermissions(this, "لطفا مجوز ارسال پیامک از دستگاه خود را بدهید و دوباره امتحان کنید ", 1, perm);
        }
    }

    public void send_sms() {

        // The value is plain string concatenation: dateinfo "3" and city "021" give "sms3021", and
        // a null dateinfo becomes the text "null". It is stored in a field, so the confirm
        // listener reads whatever finalsms holds when it is clicked.
        finalsms = "sms" + dateinfo + pref.getOfflineCity(OfflineActivity.this);

        @SuppressLint("ResourceType") AlertDialog alertDialog = new AlertDialog.Builder(OfflineActivity.this).create();
        alertDialog.setMessage("کاربر گرامی، درخواست شما به وسیله یک پیامک به سرور نرم افزار هواشناس ارسال خواهد شد. هزینه ارسال این پیامک معادل یک عدد پیامک عادی خواهد بود. در صورت تمایل به ادامه، لطفا فرایند را تایید کنید.");
        alertDialog.setIcon(android.R.drawable.ic_menu_info_details);
        // The positive button, labelled as a dismissal, does nothing. Only the negative button,
        // labelled as confirmation, sends the SMS.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, " بی‌خیال ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, " تایید می‌کنم ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendSMS("50001112223334", finalsms);
            }
        });
        // show() must run before findViewById, because the dialog's message and button views only
        // exist once it has been created.
        alertDialog.show();
        Typeface yekantype = Typeface.createFromAsset(getAssets(), "yekan.ttf");
        TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);

        TextView btn1 = (TextView) alertDialog.findViewById(android.R.id.button1);
        TextView btn2 = (TextView) alertDialog.findViewById(android.R.id.button2);

        // The custom font, sizes and colour are applied only if all three views were found;
        // otherwise the dialog keeps its default style.
        if(messageText!=null && btn1!= null && btn2!= null) {
            messageText.setTypeface(yekantype);
            btn1.setTypeface(yekantype);
            btn2.setTypeface(yekantype);
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            messageText.setTextColor(Color.parseColor("#565656"));

            btn1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            btn2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }

    }

    /**
     * Shows a one-button information dialog with the same font and sizing as the other dialogs.
     * Its button only dismisses it.
     */
    public void alert(String text) {

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setMessage(text);
        alertDialog.setIcon(android.R.drawable.ic_menu_info_details);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, " قبول ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        alertDialog.show();
        Typeface yekantype = Typeface.createFromAsset(getAssets(), "yekan.ttf");
        TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);
        TextView btn1 = (TextView) alertDialog.findViewById(android.R.id.button1);

        if(messageText!=null && btn1!= null) {
            messageText.setTypeface(yekantype);
            btn1.setTypeface(yekantype);
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            messageText.setTextColor(Color.parseColor("#565656"));

            btn1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }

    }

    public void marketDialog(){

        AlertDialog alertDialog = new AlertDialog.Builder(OfflineActivity.this).create();
        alertDialog.setMessage("کاربر گرامی، برای استفاده از این قابلیت باید بسته هواشناس آفلاین را از بخش فروشگاه خریداری نمایید. پس از آن، در هر زمان می‌توانید از آن بدون نیاز به اینترنت استفاده نمایید.");
        alertDialog.setIcon(android.R.drawable.ic_menu_info_details);
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, " بی‌خیال ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // Opens MarketActivity with request code 0; the negative button just closes the dialog.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, " برو به فروشگاه ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent market = new Intent(OfflineActivity.this, MarketActivity.class);
                startActivityForResult(market, 0);
            }
        });
        alertDialog.show();
        Typeface yekantype = Typeface.createFromAsset(getAssets(), "yekan.ttf");
        TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);

        TextView btn1 = (TextView) alertDialog.findViewById(android.R.id.button1);
        TextView btn2 = (TextView) alertDialog.findViewById(android.R.id.button2);

        if(messageText!=null && btn1!= null && btn2!= null) {
            messageText.setTypeface(yekantype);
            btn1.setTypeface(yekantype);
            btn2.setTypeface(yekantype);
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            messageText.setTextColor(Color.parseColor("#565656"));

            btn1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            btn2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }

    }

    /**
     * Explains the account sign-in requirement; "continue" opens RegisterActivity with request
     * code 0.
     */
    public void registerDialog(){

        AlertDialog alertDialog = new AlertDialog.Builder(OfflineActivity.this).create();
        alertDialog.setMessage("کاربر گرامی، برای استفاده از این بخش باید وارد حساب خود در نرم افزار شوید، برای این منظور باید ایمیل و شماره موبایل خود را وارد نمایید. دقت کنید که ایمیل وارد شده در این بخش دقیقا باید همان ایمیلی باشد که با آن در کافه بازار عضو هستید. همچنین شماره موبایل وارد شده در این بخش برای ارسال محتوای محصولات خریداری شده به شما می‌باشد، لطفا در وارد کردن آن دقت فرمایید.");
        alertDialog.setIcon(android.R.drawable.ic_menu_info_details);
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, " بی‌خیال ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, " ادامه ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent register = new Intent(OfflineActivity.this, RegisterActivity.class);
                startActivityForResult(register, 0);
            }
        });
        alertDialog.show();
        Typeface yekantype = Typeface.createFromAsset(getAssets(), "yekan.ttf");
        TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);

        TextView btn1 = (TextView) alertDialog.findViewById(android.R.id.button1);
        TextView btn2 = (TextView) alertDialog.findViewById(android.R.id.button2);

        if(messageText!=null && btn1!= null && btn2!= null) {
            messageText.setTypeface(yekantype);
            btn1.setTypeface(yekantype);
            btn2.setTypeface(yekantype);
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            messageText.setTextColor(Color.parseColor("#565656"));

            btn1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            btn2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }

    }

    /**
     * Pads only ids with exactly two digits to three: 21 gives "021", while 5 stays "5" and 123
     * stays "123".
     */
    public String fix_city_id(int city_id) {
        String city_id_string = String.valueOf(city_id);
        if (city_id_string.length() == 2) {
            city_id_string = "0" + city_id_string;
        }
        return city_id_string;
    }

    /**
     * Parses start as yyyy/MM/dd, adds step days (Calendar field 5 is DATE) and formats the result
     * the same way. For example, "2024/02/28" with step 2 gives "2024/03/01". An unparsable start
     * leaves c at the current time, so the result is today plus step. start must not be null,
     * because c is then never created and the add call throws.
     */
    public String incDate(String start, Integer step) {

        Calendar c = null;
        if (start != null) {
            try {
                c = Calendar.getInstance();
                c.setTime(new SimpleDateFormat("yyyy/MM/dd").parse(start));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        c.add(5, step);
        return new SimpleDateFormat("yyyy/MM/dd").format(c.getTime());

    }

    /**
     * Fills the outer day fields for offsets 0 to 6 from sourcedate. Day 1 is fixed to the "today"
     * label with name code "1", and date_num holds each day's offset as text.
     */
    public class DayNameLoadTask extends AsyncTask<Void, Integer, Boolean> {

        @Override
        public Boolean doInBackground(Void... v) {
            dayname_1 = "امروز";
            dayname_2 = JalaliDate.getPersianWeekday(incDate(sourcedate, 1));
            dayname_3 = JalaliDate.getPersianWeekday(incDate(sourcedate, 2));
            dayname_4 = JalaliDate.getPersianWeekday(incDate(sourcedate, 3));
            dayname_5 = JalaliDate.getPersianWeekday(incDate(sourcedate, 4));
            dayname_6 = JalaliDate.getPersianWeekday(incDate(sourcedate, 5));
            dayname_7 = JalaliDate.getPersianWeekday(incDate(sourcedate, 6));

            date_num_1 = "0";
            date_num_2 = "1";
            date_num_3 = "2";
            date_num_4 = "3";
            date_num_5 = "4";
            date_num_6 = "5";
            date_num_7 = "6";

            date_name_1 = "1";
            // The code depends on the weekday string JalaliDate returns. If day 2 comes back as
            // the Saturday name, date_name_2 becomes "2".
            date_name_2 = get_date_name(dayname_2);
            date_name_3 = get_date_name(dayname_3);
            date_name_4 = get_date_name(dayname_4);
            date_name_5 = get_date_name(dayname_5);
            date_name_6 = get_date_name(dayname_6);
            date_name_7 = get_date_name(dayname_7);
            return true;
        }
    }

    public String get_date_name(String name){
        String code="1";
        if(name.equals("شنبه")){
            code="2";
        }
        if(name.equals("یکشنبه")){
            code="3";
        }
        if(name.equals("دوشنبه")){
            code="4";
        }
        if(name.equals("سه\u200cشنبه")){
            code="5";
        }
        if(name.equals("چهارشنبه")){
            code="6";
        }
        if(name.equals("پنج\u200cشنبه")){
            code="7";
        }
        if(name.equals("جمعه")){
            code="8";
        }

        return code;
    }

    public void havashenasAd(){

        try{
            // Posting to the WebView runs the setup on the UI thread through the view's message
            // queue. JavaScript is enabled and the page URL is read from the "hava_ad_url"
            // preference.
            hava_ad_webview.post(new Runnable() {
                @Override
                public void run() {
                    hava_ad_webview.getSettings().setJavaScriptEnabled(true);
                    hava_ad_webview.setVerticalScrollBarEnabled(false);
                    hava_ad_webview.setHorizontalScrollBarEnabled(false);
                    hava_ad_webview.loadUrl(pref.getPreferenceString(getApplicationContext(),"hava_ad_url"));
                    hava_ad_webview.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // If decoding fails, the raw URL is used as it is for the checks
                            // below.
                            String deCodedUrl = url;
                            try {
                                deCodedUrl = URLDecoder.decode(url, "UTF-8");
                            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                e.printStackTrace();
                            }

                            // When the decoded URL holds text between the first "{{" and the last
                            // "}}", that text is used as a fully qualified activity class name.
                            // For example, "x{{com.app.weatherclock.MarketActivity}}" opens
                            // MarketActivity, and an unknown name is only logged.
                            if(deCodedUrl.contains("{{") && deCodedUrl.lastIndexOf("}}") > deCodedUrl.indexOf("{{")){
                                String className = deCodedUrl.substring(
                                        deCodedUrl.indexOf("{{") + 2, deCodedUrl.lastIndexOf("}}")
                                );
                                try {
                                    Intent intent = new Intent(getApplicationContext(),Class.forName(className));
                                    startActivity(intent);
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }

                            }else {
                                // Other links go to an external ACTION_VIEW handler; if no app can
                                // handle them, the exception is logged.
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                try {
                                    startActivity(i);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Returning true stops the WebView from navigating itself, so every
                            // tapped link leaves the ad box unchanged.
                            return true;
                        }
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            // The ad container stays hidden until the page finishes loading.
                            l_hava_ad.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                            super.onReceivedError(view, request, error);
                            // This overload is also called for failed subresources, so any failing
                            // resource hides the container, even if the main page loaded.
                            l_hava_ad.setVisibility(View.GONE);
                        }
                    });
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void showYektanetBanner(){
        try{
            // The banner loads only when "v2_yektanet_activation" is 1. Its listener callbacks are
            // empty, so load errors and clicks have no visible effect here.
            if (pref.getPreferenceInt(this,"v2_yektanet_activation")==1) {
                AdiveryBannerAdView bannerAdView = findViewById(R.id.yektanetBannerOfflineActivity);
                bannerAdView.setBannerAdListener(new AdiveryAdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onError(String message) {
                    }

                    @Override
                    public void onAdClicked() {

                    }
                });
                bannerAdView.loadAd();

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void showAd(){
        // Each ad type has its own pair of gates, and both banners may be shown together. The
        // house ad needs "v2_hava_ad_6" equal to 1 and isHavaAdEnabled to be true; the banner
        // needs both of its flags equal to 1.
        if(pref.getPreferenceInt(OfflineActivity.this,"v2_hava_ad_6")==1){
            if(pref.isHavaAdEnabled(OfflineActivity.this)){
                havashenasAd();
            }
        }
        if(pref.getPreferenceInt(OfflineActivity.this,"v2_yektanet_mobile_6")==1){
            if(pref.getPreferenceInt(OfflineActivity.this,"v2_yektanet_activation")==1) {
                showYektanetBanner();
            }
        }
    }

    public void showAlternateAd(){

        // The house ad is shown only when "alternatead6" is 0.
        if (pref.getPreferenceInt(OfflineActivity.this,"alternatead6")==0){
            havashenasAd();
        }

    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below.
        setContentView(R.layout.offline_main);


        final Window window = this.getWindow();
        // setStatusBarColor needs API 21, which is why the method carries @SuppressLint("NewApi").
        window.setStatusBarColor(ContextCompat.getColor(this,R.color.statusbar_day));

        initHandler();

        Typeface font = Typeface.createFromAsset(getAssets(), "yekan.ttf");
        Typeface bold_font = Typeface.createFromAsset(getAssets(), "iransansblack.ttf");

        new UnitConverter();

        // Shared between the day button listeners
        Class[] selectedClass = {null};

        loadinglayout = findViewById(R.id.loading_container);
        loading_img = findViewById(R.id.l_c);
        l_ad = findViewById(R.id.l_ad);
        ads_parent = findViewById(R.id.l_ads_parent);
        hava_ad_webview = findViewById(R.id.hava_ad_webView);
        l_hava_ad = findViewById(R.id.l_hava_ad);

        txt_title = (TextView) findViewById(R.id.t_name);

        txt_1 = (TextView) findViewById(R.id.t_date_1);
        txt_2 = (TextView) findViewById(R.id.t_date_2);
        txt_3 = (TextView) findViewById(R.id.t_date_3);
        txt_4 = (TextView) findViewById(R.id.t_date_4);
        txt_5 = (TextView) findViewById(R.id.t_date_5);
        txt_6 = (TextView) findViewById(R.id.t_date_6);
        txt_7 = (TextView) findViewById(R.id.t_date_7);
        btn_1 = (RelativeLayout) findViewById(R.id.c_day_1);
        btn_2 = (RelativeLayout) findViewById(R.id.c_day_2);
        btn_3 = (RelativeLayout) findViewById(R.id.c_day_3);
        btn_4 = (RelativeLayout) findViewById(R.id.c_day_4);
        btn_5 = (RelativeLayout) findViewById(R.id.c_day_5);
        btn_6 = (RelativeLayout) findViewById(R.id.c_day_6);
        btn_7 = (RelativeLayout) findViewById(R.id.c_day_7);


        txt_title.setTypeface(bold_font);
        txt_1.setTypeface(font);
        txt_2.setTypeface(font);
        txt_3.setTypeface(font);
        txt_4.setTypeface(font);
        txt_5.setTypeface(font);
        txt_6.setTypeface(font);
        txt_7.setTypeface(font);

        txt_title.setText("هواشناس آفلاین");

        int help = pref.getHelpOffline(OfflineActivity.this);

        // The help text is shown only while the stored flag is 0; it is set to 1 right away, so it
        // appears once.
        if(help==0){
            String help_text = "در این بخش می‌توانید اطلاعات آب و هوا را بدون نیاز به اینترنت و از طریق پیامک دریافت نمایید. درخواست شما به وسیله پیامک برای ما ارسال خواهد شد و لحظاتی بعد گزارش مفصل آب و هوای تاریخ و شهر مشخص شده را به وسیله یک پیامک خودکار دریافت خواهید کرد. برای استفاده از این امکان، لطفا بسته «هواشناس آفلاین» را از بخش فروشگاه خریداری نمایید.";
            alert(help_text);
            pref.setHelpOffline(OfflineActivity.this, 1);
        }

        //Yektanet start
        if (pref.getPreferenceInt(this,"v2_yektanet_activation")==1) {
            YektanetBanner = findViewById(R.id.yektanetBannerOfflineActivity);
            YektanetBanner.setVisibility(View.VISIBLE);
            // Adivery is configured here synchronously, before the delayed showAd can call loadAd
            // on the banner.
            Adivery.configure(this.getApplication(), "YOUR_ADIVERY_APP_ID");

        }
        //Yektanet end

        adhandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                showAd();
            }
        }, pref.getPreferenceInt(this,"v2_addelay6"));

        Calendar cal = Calendar.getInstance();

        // Today's Gregorian date in the yyyy/MM/dd format that incDate parses, for example
        // "2024/03/05".
        sourcedate = new SimpleDateFormat("yyyy/MM/dd").format(cal.getTime());

        // Started after sourcedate is assigned, with this activity passed in.
        new DayNameUpdateTask(this).execute(new Void[0]);

        // Each listener gets this activity and the shared selectedClass slot.
        btn_1.setOnClickListener(new DayButton1ClickListener(this, selectedClass));
        btn_2.setOnClickListener(new DayButton2ClickListener(this, selectedClass));
        btn_3.setOnClickListener(new DayButton3ClickListener(this, selectedClass));
        btn_4.setOnClickListener(new DayButton4ClickListener(this, selectedClass));
        btn_5.setOnClickListener(new DayButton5ClickListener(this, selectedClass));
        btn_6.setOnClickListener(new DayButton6ClickListener(this, selectedClass));
        btn_7.setOnClickListener(new DayButton7ClickListener(this, selectedClass));

    }

    /**
     * A hook called from both onPause and onResume; its body is empty here.
     */
    public void newActivity() {

    }

    @Override
    public void onBackPressed() {
        // Leaving with Back always reports RESULT_OK with an empty intent to the caller, then
        // finishes.
        Intent returnIntent = new Intent();
        setResult( Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers the @AfterPermissionGranted(1) method
        // once SEND_SMS is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, OfflineActivity.this);
    }

    @Override
    public void onResume(){
        super.onResume();

        // The shared counter is reset to 0 each time this screen comes back to the foreground.
        Havashenas.runningCounter=0;
        this.newActivity();
    }

}
