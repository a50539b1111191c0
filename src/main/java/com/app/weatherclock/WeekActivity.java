/*
 * Shows a seven-day forecast for the city stored in preferences, with one row per day giving the
 * weekday, day and month, high and low temperature, unit and weather icon. onCreate binds the
 * views, starts WeatherLoadTask and schedules the ad display. The task reads the city and zone,
 * computes the calendar labels and temperatures off the main thread into this activity's fields,
 * then writes them into the views. Tapping a row fetches that day's details through dayInfo and
 * shows them in an overlay; the share button turns the stored week summary into text. Ads from
 * several sources are shown according to integer preference flags, with fallbacks between them.
 */
package com.app.weatherclock;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.adivery.sdk.Adivery;
import com.google.firebase.analytics.FirebaseAnalytics;

import ir.tapsell.plus.AdHolder;
import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.TapsellPlusBannerType;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class WeekActivity extends AppCompatActivity  {
	/**
	 * The WebView for the app's own ad and its container; havashenasAd loads the page into the
	 * first and shows or hides the second as the page finishes or fails.
	 */
	public WebView hava_ad_webview;
	public RelativeLayout l_hava_ad;
	public ImageView share_btn,ad_next,loading_img , close_btn;
	public LinearLayout ads_parent;
	public RelativeLayout l_ad;
	public TextView tapsell_title,tapsell_desc,txt_city_name, txt_day_wind, txt_day_status, txt_day_hum, txt_day_per , txt_updating,
	day1_separator ,day2_separator, day3_separator, day4_separator, day5_separator, day6_separator ,day7_separator,
	txt_day1_name,txt_day2_name,txt_day3_name,txt_day4_name,txt_day5_name,txt_day6_name,txt_day7_name,
	txt_day1_daynum,txt_day2_daynum,txt_day3_daynum,txt_day4_daynum,txt_day5_daynum,txt_day6_daynum,txt_day7_daynum,
	txt_day1_month_name,txt_day2_month_name,txt_day3_month_name,txt_day4_month_name,txt_day5_month_name,txt_day6_month_name,txt_day7_month_name,
	day1_txt_minus,day2_txt_minus,day3_txt_minus,day4_txt_minus,day5_txt_minus,day6_txt_minus,day7_txt_minus,
	day1_txt,day2_txt,day3_txt,day4_txt,day5_txt,day6_txt,day7_txt,
	txt_unit_day1,txt_unit_day2,txt_unit_day3,txt_unit_day4,txt_unit_day5,txt_unit_day6,txt_unit_day7;
	public ImageView day1_icon,day2_icon,day3_icon,day4_icon,day5_icon,day6_icon,day7_icon;
	public RelativeLayout loadinglayout , day_info_layout;
	/**
	 * Bound and made visible only when the v2_yektanet_activation preference is 1; it stays null
	 * otherwise.
	 */
	public com.adivery.sdk.AdiveryBannerAdView YektanetBanner;
	public LinearLayout l_1,l_2,l_3,l_4,l_5,l_6,l_7;
	/**
	 * Both are read from preferences: the zone in onCreate and the city in
	 * WeatherLoadTask.onPreExecute. Every date calculation here formats in current_timezone, so it
	 * must be set before the task starts.
	 */
	public String current_city, current_timezone;
	private FirebaseAnalytics mFirebaseAnalytics;
	/**
	 * Timeout for the loading task, started in onPreExecute and cancelled in onPostExecute when
	 * loading finishes first.
	 */
	public CountDownTimer CountdownTimer;
	/**
	 * sourcedate is today as yyyy/MM/dd in current_timezone, the base that incDate adds day
	 * offsets to. The four day* strings hold the details of the last row tapped, filled by
	 * dayInfo.
	 */
	public String sourcedate , daypreceip ,dayhumidity, daywind,daystatus;
	public int speedunit;
	public final android.os.Handler adhandler = new android.os.Handler();
	/**
	 * Gate for dayclick: false while the detail overlay is open, so a second row tap is ignored
	 * until the overlay is closed.
	 */
	public boolean click=true;
	/**
	 * The running WeatherLoadTask, set in its onPreExecute; the timeout and doInBackground check
	 * its cancelled flag.
	 */
	public AsyncTask<Void, Integer, Boolean> init = null;
	public Animation nextAnim, titleAnim;
	public String dayname_1,dayname_2,dayname_3,dayname_4,dayname_5,dayname_6,dayname_7;
	public String daynum_1,daynum_2,daynum_3,daynum_4,daynum_5,daynum_6,daynum_7;
	public String monthname_1,monthname_2,monthname_3,monthname_4,monthname_5,monthname_6,monthname_7;
	public int unit;
	public String daytemp_1,daytemp_2,daytemp_3,daytemp_4,daytemp_5,daytemp_6,daytemp_7;
	public String daytemp_1_minus,daytemp_2_minus,daytemp_3_minus,daytemp_4_minus,daytemp_5_minus,daytemp_6_minus,daytemp_7_minus;
	public String dayicon_1,dayicon_2,dayicon_3,dayicon_4,dayicon_5,dayicon_6,dayicon_7;
	/**
	 * Inputs of the share text; dayTemp fills the temperatures and statuses, cityName fills the
	 * city.
	 */
	public String share_city_name,share_daytemp_1,share_daystatus_1, share_daytemp_2,share_daystatus_2,share_daytemp_3,share_daystatus_3, share_daytemp_4,share_daystatus_4,share_daytemp_5,share_daystatus_5, share_daytemp_6,share_daystatus_6,share_daytemp_7,share_daystatus_7;
	/**
	 * weeklydata holds the week summary in steps of three per day (high, low, icon key), 21
	 * entries for 7 days. weekly_info holds one day's details: precipitation, wind, humidity and a
	 * status key at indices 0 to 3.
	 */
	public ArrayList<String> weeklydata = new ArrayList<>();
	public ArrayList<String> weekly_info = new ArrayList<>();
	public AppPreferences pref = new AppPreferences();
	public UnitConverter cnv = new UnitConverter();
	public String standardBannerResponseId,nativeAdResponseId,interstitialResponseId;

	/**
	 * One listener serves all seven rows; the row offset 0 to 6 is the only thing that differs
	 * between the branches.
	 */
	public View.OnClickListener dayclick = new View.OnClickListener() {
		public void onClick(View view) {
			// The flag is cleared before any branch runs, so only the close button or a tap on the
			// overlay can enable row taps again.
			if (click) {
				Animation alpha = AnimationUtils.loadAnimation(WeekActivity.this, R.anim.alpha);
				// Raised above the rows so the overlay is drawn on top when it becomes visible.
				day_info_layout.bringToFront();
				click = false;
				if (view == l_1) {
					// The instant is now plus the row offset, and the day-of-month is then taken
					// in the city's zone rather than GMT. Example: at 23:00 GMT on the 5th, a zone
					// three and a half hours ahead formats as 06, so 6 is passed to dayInfo.
					Calendar day1 = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
					day1.add(Calendar.DATE, 0);
					SimpleDateFormat sdf_day1 = new SimpleDateFormat("dd");
					sdf_day1.setTimeZone(TimeZone.getTimeZone(current_timezone));

					int day1_num = Integer.parseInt(sdf_day1.format(day1.getTime()));

					// dayInfo runs on the main thread and fills daypreceip, dayhumidity, daywind
					// and daystatus, which the next lines read. When it finds no data those fields
					// keep the values of the previous tap, or null on the first one.
					dayInfo(current_city, day1_num);
					day_info_layout.setVisibility(View.VISIBLE);
					Animation show = AnimationUtils.loadAnimation(WeekActivity.this, R.anim.show);
					day_info_layout.startAnimation(show);
					// Each line joins a Persian label with the value that dayInfo has just
					// prepared.
					txt_day_per.setText("احتمال بارش: " + daypreceip);
					txt_day_hum.setText("میزان رطوبت هوا: " + dayhumidity);
					txt_day_wind.setText("سرعت باد: " + daywind);
					txt_day_status.setText("وضعیت هوا: " + daystatus);
					// Fades the tapped row and records which row was opened.
					l_1.startAnimation(alpha);
					Havashenas.getInstance().trackEvent("Week_Activity", "Row 1 Clicked", "");
				}
				if (view == l_2) {
					// Same as the first row with an offset of one day; the remaining branches use
					// offsets 2 to 6.
					Calendar day2 = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
					day2.add(Calendar.DATE, 1);
					SimpleDateFormat sdf_day2 = new SimpleDateFormat("dd");
					sdf_day2.setTimeZone(TimeZone.getTimeZone(current_timezone));
					int day2_num = Integer.parseInt(sdf_day2.format(day2.getTime()));
					dayInfo(current_city, day2_num);
					day_info_layout.setVisibility(View.VISIBLE);
					Animation show = AnimationUtils.loadAnimation(WeekActivity.this, R.anim.show);
					day_info_layout.startAnimation(show);
					txt_day_per.setText("احتمال بارش: " + daypreceip);
					txt_day_hum.setText("میزان رطوبت هوا: " + dayhumidity);
					txt_day_wind.setText("سرعت باد: " + daywind);
					txt_day_status.setText("وضعیت هوا: " + daystatus);
					l_2.startAnimation(alpha);
					Havashenas.getInstance().trackEvent("Week_Activity", "Row 2 Clicked", "");

				}
				if (view == l_3) {
					Calendar day3 = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
					day3.add(Calendar.DATE, 2);
					SimpleDateFormat sdf_day3 = new SimpleDateFormat("dd");
					sdf_day3.setTimeZone(TimeZone.getTimeZone(current_timezone));
					int day3_num = Integer.parseInt(sdf_day3.format(day3.getTime()));
					dayInfo(current_city, day3_num);
					day_info_layout.setVisibility(View.VISIBLE);
					Animation show = AnimationUtils.loadAnimation(WeekActivity.this, R.anim.show);
					day_info_layout.startAnimation(show);
					txt_day_per.setText("احتمال بارش: " + daypreceip);
					txt_day_hum.setText("میزان رطوبت هوا: " + dayhumidity);
					txt_day_wind.setText("سرعت باد: " + daywind);
					txt_day_status.setText("وضعیت هوا: " + daystatus);
					l_3.startAnimation(alpha);
					Havashenas.getInstance().trackEvent("Week_Activity", "Row 3 Clicked", "");
				}
				if (view == l_4) {
					Calendar day4 = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
					day4.add(Calendar.DATE, 3);
					SimpleDateFormat sdf_day4 = new SimpleDateFormat("dd");
					sdf_day4.setTimeZone(TimeZone.getTimeZone(current_timezone));
					int day4_num = Integer.parseInt(sdf_day4.format(day4.getTime()));
					dayInfo(current_city, day4_num);
					day_info_layout.setVisibility(View.VISIBLE);
					Animation show = AnimationUtils.loadAnimation(WeekActivity.this, R.anim.show);
					day_info_layout.startAnimation(show);
					txt_day_per.setText("احتمال بارش: " + daypreceip);
					txt_day_hum.setText("میزان رطوبت هوا: " + dayhumidity);
					txt_day_wind.setText("سرعت باد: " + daywind);
					txt_day_status.setText("وضعیت هوا: " + daystatus);
					l_4.startAnimation(alpha);
					Havashenas.getInstance().trackEvent("Week_Activity", "Row 4 Clicked", "");
				}
				if (view == l_5) {
					Calendar day5 = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
					day5.add(Calendar.DATE, 4);
					SimpleDateFormat sdf_day5 = new SimpleDateFormat("dd");
					sdf_day5.setTimeZone(TimeZone.getTimeZone(current_timezone));
					int day5_num = Integer.parseInt(sdf_day5.format(day5.getTime()));
					dayInfo(current_city, day5_num);
					day_info_layout.setVisibility(View.VISIBLE);
					Animation show = AnimationUtils.loadAnimation(WeekActivity.this, R.anim.show);
					day_info_layout.startAnimation(show);
					txt_day_per.setText("احتمال بارش: " + daypreceip);
					txt_day_hum.setText("میزان رطوبت هوا: " + dayhumidity);
					txt_day_wind.setText("سرعت باد: " + daywind);
					txt_day_status.setText("وضعیت هوا: " + daystatus);
					l_5.startAnimation(alpha);
					Havashenas.getInstance().trackEvent("Week_Activity", "Row 5 Clicked", "");
				}
				if (view == l_6) {
					Calendar day6 = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
					day6.add(Calendar.DATE, 5);
					SimpleDateFormat sdf_day6 = new SimpleDateFormat("dd");
					sdf_day6.setTimeZone(TimeZone.getTimeZone(current_timezone));
					int day6_num = Integer.parseInt(sdf_day6.format(day6.getTime()));
					dayInfo(current_city, day6_num);
					day_info_layout.setVisibility(View.VISIBLE);
					Animation show = AnimationUtils.loadAnimation(WeekActivity.this, R.anim.show);
					day_info_layout.startAnimation(show);
					txt_day_per.setText("احتمال بارش: " + daypreceip);
					txt_day_hum.setText("میزان رطوبت هوا: " + dayhumidity);
					txt_day_wind.setText("سرعت باد: " + daywind);
					txt_day_status.setText("وضعیت هوا: " + daystatus);
					l_6.startAnimation(alpha);
					Havashenas.getInstance().trackEvent("Week_Activity", "Row 6 Clicked", "");

				}
				if (view == l_7) {
					Calendar day7 = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
					day7.add(Calendar.DATE, 6);
					SimpleDateFormat sdf_day7 = new SimpleDateFormat("dd");
					sdf_day7.setTimeZone(TimeZone.getTimeZone(current_timezone));

					int day7_num = Integer.parseInt(sdf_day7.format(day7.getTime()));
					dayInfo(current_city, day7_num);
					day_info_layout.setVisibility(View.VISIBLE);
					Animation show = AnimationUtils.loadAnimation(WeekActivity.this, R.anim.show);
					day_info_layout.startAnimation(show);
					txt_day_per.setText("احتمال بارش: " + daypreceip);
					txt_day_hum.setText("میزان رطوبت هوا: " + dayhumidity);
					txt_day_wind.setText("سرعت باد: " + daywind);
					txt_day_status.setText("وضعیت هوا: " + daystatus);
					l_7.startAnimation(alpha);
					Havashenas.getInstance().trackEvent("Week_Activity", "Row 7 Clicked", "");

				}
			}

		}
	};

	/**
	 * Renders the native ad whose response id is in nativeAdResponseId, so it must run only after
	 * showTapselPlusNativelBanner has stored that id from a successful request.
	 */
	private void showTapselPlusNativelAd() {
		ViewGroup admobLayout = (ViewGroup) findViewById(R.id.tapsell_layout);
		admobLayout.setVisibility(View.VISIBLE);

		// The holder inflates week_tapsell_plus_native_ad inside tapsell_layout, which is made
		// visible first so the ad has a place to appear.
		AdHolder adHolder = TapsellPlus.createAdHolder(this, admobLayout, R.layout.week_tapsell_plus_native_ad);
		TapsellPlus.showNativeAd(this, nativeAdResponseId, adHolder, new AdShowListener() {
			@Override
			public void onError(TapsellPlusErrorModel error) {
				super.onError(error);
			}

			@Override
			public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
				super.onOpened(tapsellPlusAdModel);
			}
		});
	}
	
		/**
		 * Builds the screen in the order the rest of the code relies on: layout, fonts and the
		 * zone, then view binding, listeners and fonts, then optional ad setup, then the delayed
		 * ad and the background load, and finally the location analytics report.
		 */
		@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before every findViewById below, which would return null without the inflated
		// layout.
		setContentView(R.layout.week);
		getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorlightbrown));
		Typeface yekan = Typeface.createFromAsset(this.getAssets(), "yekan.ttf");
		Typeface iransans = Typeface.createFromAsset(this.getAssets(), "iransansblack.ttf");
		// Read before WeatherLoadTask starts, since onPreExecute, incDate and dayTemp all format
		// dates in this zone.
		current_timezone = pref.getCurrentTimezone(this);
		
		loadinglayout = (RelativeLayout) findViewById(R.id.loadinglayout);
		day_info_layout = (RelativeLayout) findViewById(R.id.day_info_layout);
		l_ad = (RelativeLayout) findViewById(R.id.l_ad);
		ads_parent = (LinearLayout) findViewById(R.id.ads_parent);
		loading_img = (ImageView) findViewById(R.id.loading_img);
		share_btn = (ImageView) findViewById(R.id.share_btn);
		txt_city_name = (TextView) findViewById(R.id.txt_city_name);
		
		hava_ad_webview = (WebView) findViewById(R.id.hava_ad_webview);
		l_hava_ad = (RelativeLayout) findViewById(R.id.l_hava_ad);

		txt_updating = (TextView) findViewById(R.id.txt_updating);
		l_1 = (LinearLayout) findViewById(R.id.l_1);
		l_2 = (LinearLayout) findViewById(R.id.l_2);
		l_3 = (LinearLayout) findViewById(R.id.l_3);
		l_4 = (LinearLayout) findViewById(R.id.l_4);
		l_5 = (LinearLayout) findViewById(R.id.l_5);
		l_6 = (LinearLayout) findViewById(R.id.l_6);
		l_7 = (LinearLayout) findViewById(R.id.l_7);

		day1_txt = (TextView) findViewById(R.id.day1_txt);
		day2_txt = (TextView) findViewById(R.id.day2_txt);
		day3_txt = (TextView) findViewById(R.id.day3_txt);
		day4_txt = (TextView) findViewById(R.id.day4_txt);
		day5_txt = (TextView) findViewById(R.id.day5_txt);
		day6_txt = (TextView) findViewById(R.id.day6_txt);
		day7_txt = (TextView) findViewById(R.id.day7_txt);

		day1_txt_minus = (TextView) findViewById(R.id.day1_txt_minus);
		day2_txt_minus = (TextView) findViewById(R.id.day2_txt_minus);
		day3_txt_minus = (TextView) findViewById(R.id.day3_txt_minus);
		day4_txt_minus = (TextView) findViewById(R.id.day4_txt_minus);
		day5_txt_minus = (TextView) findViewById(R.id.day5_txt_minus);
		day6_txt_minus = (TextView) findViewById(R.id.day6_txt_minus);
		day7_txt_minus = (TextView) findViewById(R.id.day7_txt_minus);

		day1_separator = (TextView) findViewById(R.id.day1_separator);
		day2_separator = (TextView) findViewById(R.id.day2_separator);
		day3_separator = (TextView) findViewById(R.id.day3_separator);
		day4_separator = (TextView) findViewById(R.id.day4_separator);
		day5_separator = (TextView) findViewById(R.id.day5_separator);
		day6_separator = (TextView) findViewById(R.id.day6_separator);
		day7_separator = (TextView) findViewById(R.id.day7_separator);

		txt_unit_day1 = (TextView) findViewById(R.id.txt_unit_day1);
		txt_unit_day2 = (TextView) findViewById(R.id.txt_unit_day2);
		txt_unit_day3 = (TextView) findViewById(R.id.txt_unit_day3);
		txt_unit_day4 = (TextView) findViewById(R.id.txt_unit_day4);
		txt_unit_day5 = (TextView) findViewById(R.id.txt_unit_day5);
		txt_unit_day6 = (TextView) findViewById(R.id.txt_unit_day6);
		txt_unit_day7 = (TextView) findViewById(R.id.txt_unit_day7);

		txt_day1_name = (TextView) findViewById(R.id.txt_day1_name);
		txt_day2_name = (TextView) findViewById(R.id.txt_day2_name);
		txt_day3_name = (TextView) findViewById(R.id.txt_day3_name);
		txt_day4_name = (TextView) findViewById(R.id.txt_day4_name);
		txt_day5_name = (TextView) findViewById(R.id.txt_day5_name);
		txt_day6_name = (TextView) findViewById(R.id.txt_day6_name);
		txt_day7_name = (TextView) findViewById(R.id.txt_day7_name);

		txt_day1_daynum = (TextView) findViewById(R.id.txt_day1_daynum);
		txt_day2_daynum = (TextView) findViewById(R.id.txt_day2_daynum);
		txt_day3_daynum = (TextView) findViewById(R.id.txt_day3_daynum);
		txt_day4_daynum = (TextView) findViewById(R.id.txt_day4_daynum);
		txt_day5_daynum = (TextView) findViewById(R.id.txt_day5_daynum);
		txt_day6_daynum = (TextView) findViewById(R.id.txt_day6_daynum);
		txt_day7_daynum = (TextView) findViewById(R.id.txt_day7_daynum);

		txt_day1_month_name = (TextView) findViewById(R.id.txt_day1_month_name);
		txt_day2_month_name = (TextView) findViewById(R.id.txt_day2_month_name);
		txt_day3_month_name = (TextView) findViewById(R.id.txt_day3_month_name);
		txt_day4_month_name = (TextView) findViewById(R.id.txt_day4_month_name);
		txt_day5_month_name = (TextView) findViewById(R.id.txt_day5_month_name);
		txt_day6_month_name = (TextView) findViewById(R.id.txt_day6_month_name);
		txt_day7_month_name = (TextView) findViewById(R.id.txt_day7_month_name);


		day1_icon = (ImageView) findViewById(R.id.day1_icon);
		day2_icon = (ImageView) findViewById(R.id.day2_icon);
		day3_icon = (ImageView) findViewById(R.id.day3_icon);
		day4_icon = (ImageView) findViewById(R.id.day4_icon);
		day5_icon = (ImageView) findViewById(R.id.day5_icon);
		day6_icon = (ImageView) findViewById(R.id.day6_icon);
		day7_icon = (ImageView) findViewById(R.id.day7_icon);

		txt_day_per = (TextView) findViewById(R.id.txt_day_per);
		txt_day_hum = (TextView) findViewById(R.id.txt_day_hum);
		txt_day_wind = (TextView) findViewById(R.id.txt_day_wind);
		txt_day_status = (TextView) findViewById(R.id.txt_day_status);
		close_btn = (ImageView) findViewById(R.id.close_btn);

		l_1.setOnClickListener(dayclick);
		l_2.setOnClickListener(dayclick);
		l_3.setOnClickListener(dayclick);
		l_4.setOnClickListener(dayclick);
		l_5.setOnClickListener(dayclick);
		l_6.setOnClickListener(dayclick);
		l_7.setOnClickListener(dayclick);

		day1_txt.setTypeface(yekan);
		day2_txt.setTypeface(yekan);
		day3_txt.setTypeface(yekan);
		day4_txt.setTypeface(yekan);
		day5_txt.setTypeface(yekan);
		day6_txt.setTypeface(yekan);
		day7_txt.setTypeface(yekan);

		txt_day1_name.setTypeface(yekan);
		txt_day2_name.setTypeface(yekan);
		txt_day3_name.setTypeface(yekan);
		txt_day4_name.setTypeface(yekan);
		txt_day5_name.setTypeface(yekan);
		txt_day6_name.setTypeface(yekan);
		txt_day7_name.setTypeface(yekan);

		txt_day1_daynum.setTypeface(yekan);
		txt_day2_daynum.setTypeface(yekan);
		txt_day3_daynum.setTypeface(yekan);
		txt_day4_daynum.setTypeface(yekan);
		txt_day5_daynum.setTypeface(yekan);
		txt_day6_daynum.setTypeface(yekan);
		txt_day7_daynum.setTypeface(yekan);

		txt_day1_month_name.setTypeface(yekan);
		txt_day2_month_name.setTypeface(yekan);
		txt_day3_month_name.setTypeface(yekan);
		txt_day4_month_name.setTypeface(yekan);
		txt_day5_month_name.setTypeface(yekan);
		txt_day6_month_name.setTypeface(yekan);
		txt_day7_month_name.setTypeface(yekan);

		txt_city_name.setTypeface(iransans);
		txt_day_per.setTypeface(yekan);
		txt_day_hum.setTypeface(yekan);
		txt_day_wind.setTypeface(yekan);
		txt_day_status.setTypeface(yekan);
		day1_txt_minus.setTypeface(yekan);
		day2_txt_minus.setTypeface(yekan);
		day3_txt_minus.setTypeface(yekan);
		day4_txt_minus.setTypeface(yekan);
		day5_txt_minus.setTypeface(yekan);
		day6_txt_minus.setTypeface(yekan);
		day7_txt_minus.setTypeface(yekan);
		day1_separator.setTypeface(yekan);
		day2_separator.setTypeface(yekan);
		day3_separator.setTypeface(yekan);
		day4_separator.setTypeface(yekan);
		day5_separator.setTypeface(yekan);
		day6_separator.setTypeface(yekan);
		day7_separator.setTypeface(yekan);

		// The banner view is bound and the Adivery SDK configured only when this flag is 1;
		// showYektanetBanner checks the same flag before loading.
		if (pref.getPreferenceInt(this, "v2_yektanet_activation") == 1) {
			YektanetBanner = (com.adivery.sdk.AdiveryBannerAdView) findViewById(R.id.YektanetBanner);
			YektanetBanner.setVisibility(View.VISIBLE);
			Adivery.configure(getApplication(), "YOUR_ADIVERY_APP_ID");
			com.adivery.sdk.Adivery.setLoggingEnabled(true);
		}

		// The ads appear after a delay in milliseconds read from v2_addelay10, so they do not
		// compete with the first frame of the forecast.
		adhandler.postDelayed(new Runnable() {
			public void run() {
				showAd();
			}
		}, pref.getPreferenceInt(this, "v2_addelay10"));

		// The thread-pool executor lets this load run alongside other AsyncTasks instead of
		// queuing behind them on the default serial executor.
		new WeatherLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		// Builds one line per day from the dayname_* and share_* fields, so the text reflects
		// whatever the last load stored in them.
		share_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String shareText = "گزارش وضعیت آب و هوای شهر " + share_city_name + " در هفته آینده: " +" \n";
				shareText = shareText + dayname_1 + ": " + share_daystatus_1 + " و " + share_daytemp_1 +"\n";
				shareText = shareText + dayname_2 + ": " + share_daystatus_2 + " و " + share_daytemp_2 +"\n";
				shareText = shareText + dayname_3 + ": " + share_daystatus_3 + " و " + share_daytemp_3 +"\n";
				shareText = shareText + dayname_4 + ": " + share_daystatus_4 + " و " + share_daytemp_4 +"\n";
				shareText = shareText + dayname_5 + ": " + share_daystatus_5 + " و " + share_daytemp_5 +"\n";
				shareText = shareText + dayname_6 + ": " + share_daystatus_6 + " و " + share_daytemp_6 +"\n";
				shareText = shareText + dayname_7 + ": " + share_daystatus_7 + " و " + share_daytemp_7;

				// Appends the app name and contact lines after a blank line, then hands the text
				// to the system chooser as a plain-text share.
				shareText = shareText+"\n\n"+"نرم افزار هواشناس"+"\n"+"http://weatherapp.example"+" \n"+"@weatherapp";
				Intent share_intent = new Intent(android.content.Intent.ACTION_SEND);
				share_intent.setType("text/plain");
				share_intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "وضعیت آب و هوای شهر " + share_city_name + " در هفته آینده");
				share_intent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
				Intent chooser = Intent.createChooser(share_intent, "اشتراک وضعیت هوا");
				startActivity(chooser);
				Havashenas.getInstance().trackEvent("Week_Activity", "Share Button Clicked", "");
			}
		});

		// The close button and a tap anywhere on the overlay both run the hide animation and set
		// click back to true, which is what lets rows open the overlay again.
		close_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Animation hide = AnimationUtils.loadAnimation(WeekActivity.this, R.anim.hide);
				day_info_layout.startAnimation(hide);
				day_info_layout.setVisibility(View.INVISIBLE);
				click = true;
			}
		});

		day_info_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Animation hide = AnimationUtils.loadAnimation(WeekActivity.this, R.anim.hide);
				day_info_layout.startAnimation(hide);
				day_info_layout.setVisibility(View.INVISIBLE);
				click = true;
			}
		});

		// The location report runs only when v2_week_location_report is 1, and the analytics event
		// is sent only when both Havashenas and Firebase instances exist.
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		Bundle params = new Bundle();
		if (pref.getPreferenceInt(this, "v2_week_location_report") == 1) {
			String location_test;
			LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			boolean gps_enabled = false;
			boolean network_enabled = false;
			// Each provider check is wrapped on its own, so a failure on one leaves that flag
			// false without skipping the other.
			try {
				gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
			} catch (Exception ex) {
			}
			try {
				network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			} catch (Exception ex) {
			}
			if ((Havashenas.getInstance() != null) && (mFirebaseAnalytics != null)) {
				// Four cases are labelled: both providers on or both off, combined with permission
				// granted or not. When exactly one provider is on, no case matches; params stays
				// empty, yet logEvent below still sends the event.
				if ((gps_enabled && network_enabled) && (hasLocationPermission())) {  //Location=1 and Perm=1
					location_test = "[1]-Loc=1 , Perm=1";
					Havashenas.getInstance().trackEvent("Location_Test", location_test, "");
					params.putString("Location_Test", location_test);
				} else if ((!gps_enabled && !network_enabled) && (!hasLocationPermission())) { //Location=0 and Perm=0
					location_test = "[2]-Loc=0 , Perm=0";
					Havashenas.getInstance().trackEvent("Location_Test", location_test, "");
					params.putString("Location_Test", location_test);
				} else if ((!gps_enabled && !network_enabled) && (hasLocationPermission())) {  //Location=0 and Perm=1
					location_test = "[3]-Loc=0 , Perm=1";
					Havashenas.getInstance().trackEvent("Location_Test", location_test, "");
					params.putString("Location_Test", location_test);
				} else if ((gps_enabled && network_enabled) && (!hasLocationPermission())) {  //Location=1 and Perm=0
					location_test = "[4]-Loc=1 , Perm=0";
					Havashenas.getInstance().trackEvent("Location_Test", location_test, "");
					params.putString("Location_Test", location_test);
				}
				mFirebaseAnalytics.logEvent("Location_Test", params);
			}
		}
	}
	
	/**
	 * Spins loading_img 20000 degrees over 300000 ms, about 55 turns in five minutes, as a loading
	 * indicator; onPostExecute stops it with clearAnimation.
	 */
	public  void rotateLoading()
	{
		RotateAnimation rotate = new RotateAnimation(0, 20000, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setInterpolator(new DecelerateInterpolator());
		rotate.setInterpolator(new AccelerateDecelerateInterpolator());
		// Each setInterpolator call replaces the previous one, so the spin uses this decelerating
		// curve and slows toward its end.
		rotate.setInterpolator(new DecelerateInterpolator());
		rotate.setDuration(300000);
		// fillAfter keeps the last angle if the animation ends before it is cleared.
		rotate.setFillAfter(true);
		loading_img.startAnimation(rotate);
	}
		
	  /**
	   * Fetches one day's details for the city and the given day-of-month, then turns them into
	   * the display strings daypreceip, dayhumidity, daywind and daystatus. It returns nothing;
	   * dayclick reads those fields right after the call.
	   */
	  public void dayInfo(String city_id, int time) {

		 weekly_info = new WeatherRepository().getDailyDetails(this, city_id, time);

		// All four entries must be non-null; otherwise the fields keep their previous values.
		if ((!weekly_info.isEmpty()) && (weekly_info != null)){
			if ((weekly_info.get(0) != null) &&
					(weekly_info.get(1) != null) &&
					(weekly_info.get(2) != null) &&
					(weekly_info.get(3) != null)) {
				speedunit = pref.getSpeedUnit(this);
				// Precipitation and humidity arrive as fractions and are shown as whole
				// percentages. Example: "0.347" gives 34.7, rounded to 35, then the percent label.
				daypreceip = Math.round(Double.parseDouble(weekly_info.get(0)) * 100) + " درصد";
				dayhumidity = Math.round(Double.parseDouble(weekly_info.get(2)) * 100) + " درصد";
				// Speed unit 1 converts the stored value with mphToKmh and labels it in kilometres
				// per hour; any other unit rounds the value and labels it in miles per hour.
				if (speedunit == 1) {
					daywind = cnv.mphToKmh(weekly_info.get(1) + "") + " کیلومتر در ساعت";
				} else {
					daywind = cnv.toRoundedInt(weekly_info.get(1) + "") + " مایل در ساعت";
				}
				// getStatus maps the weather key to a Persian phrase; unknown keys fall back to
				// its partly cloudy default.
				daystatus = getStatus(weekly_info.get(3));
			}
		}
	  }
			
	  /**
	   * Looks up the city name by id, shortens it with getShortName and stores the same short form
	   * for both the header and the share text.
	   */
	  public void cityName(String city_id)
	  {
		  String city_name = new DatabaseHelper().getCityName(this , city_id);

		  UnitConverter converter = new UnitConverter();
		  txt_city_name.setText(converter.getShortName(city_name));
		  share_city_name = converter.getShortName(city_name);
	  }
		
	  /**
	   * Computes the seven highs and lows in the chosen unit, the icon keys and the share strings
	   * from the week summary for today. Called from the background task; the lock is on the
	   * activity, separate from the task's own lock.
	   */
	  public void dayTemp(String city_id)
	  {
		  synchronized (this) {
			  // A city id of "0" means no city is chosen, and then every field is left untouched.
			  if ((pref != null) && (!city_id.equals("0"))) {
				  int unit = pref.getUnit(this);
				  UnitConverter converter = new UnitConverter();
				  WeatherRepository cityHistory = new WeatherRepository();
				  // td is today's day-of-month in the city's zone, the key getDailySummary is
				  // given for the start of the week.
				  Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
				  DateFormat df = new SimpleDateFormat("dd");
				  df.setTimeZone(TimeZone.getTimeZone(current_timezone));
				  int td = Integer.parseInt(df.format(cal.getTime()));

				  try {
					  // A failure here is logged and weeklydata keeps its previous contents, which
					  // the check below then uses.
					  weeklydata = cityHistory.getDailySummary(this, city_id, td);

				  } catch (Exception e) {e.printStackTrace();}

				  if ((!weeklydata.isEmpty()) && (weeklydata != null)) {
					  // The whole conversion is inside one try, so an exception partway through
					  // leaves the later fields (for example icons and statuses) with their
					  // earlier values.
					  try {
						  // Unit 1 converts with fahrenheitToCelsius and is labelled Celsius. Any
						  // other value converts with fahrenheitWithOffset and is labelled
						  // Fahrenheit.
						  if (unit == 1) {
							  // Highs come from indices 0, 3, 6 … 18 and lows from 1, 4, 7 … 19,
							  // three entries per day.
							  daytemp_1 = String.valueOf(converter.fahrenheitToCelsius(weeklydata.get(0), this));
							  daytemp_2 = String.valueOf(converter.fahrenheitToCelsius(weeklydata.get(3), this));
							  daytemp_3 = String.valueOf(converter.fahrenheitToCelsius(weeklydata.get(6), this));
							  daytemp_4 = String.valueOf(converter.fahrenheitToCelsius(weeklydata.get(9), this));
							  daytemp_5 = String.valueOf(converter.fahrenheitToCelsius(weeklydata.get(12), this));
							  daytemp_6 = String.valueOf(converter.fahrenheitToCelsius(weeklydata.get(15), this));
							  daytemp_7 = String.valueOf(converter.fahrenheitToCelsius(weeklydata.get(18), this));

							  daytemp_1_minus = String.valueOf(converter.fahrenheitToCelsius(weeklydata.get(1), this));
							  daytemp_2_minus = String.valueOf(converter.fahrenheitToCelsius(weeklydata.get(4), this));
							  daytemp_3_minus = String.valueOf(converter.fahrenheitToCelsius(weeklydata.get(7), this));
							  daytemp_4_minus = String.valueOf(converter.fahrenheitToCelsius(weeklydata.get(10), this));
							  daytemp_5_minus = String.valueOf(converter.fahrenheitToCelsius(weeklydata.get(13), this));
							  daytemp_6_minus = String.valueOf(converter.fahrenheitToCelsius(weeklydata.get(16), this));
							  daytemp_7_minus = String.valueOf(converter.fahrenheitToCelsius(weeklydata.get(19), this));

							  if (daytemp_1 == null) {
								  daytemp_1 = "0";
							  }
							  if (daytemp_2 == null) {
								  daytemp_2 = "0";
							  }
							  if (daytemp_3 == null) {
								  daytemp_3 = "0";
							  }
							  if (daytemp_4 == null) {
								  daytemp_4 = "0";
							  }
							  if (daytemp_5 == null) {
								  daytemp_5 = "0";
							  }
							  if (daytemp_6 == null) {
								  daytemp_6 = "0";
							  }
							  if (daytemp_7 == null) {
								  daytemp_7 = "0";
							  }


							  if (daytemp_1_minus == null) {
								  daytemp_1_minus = "0";
							  }
							  if (daytemp_2_minus == null) {
								  daytemp_2_minus = "0";
							  }
							  if (daytemp_3_minus == null) {
								  daytemp_3_minus = "0";
							  }
							  if (daytemp_4_minus == null) {
								  daytemp_4_minus = "0";
							  }
							  if (daytemp_5_minus == null) {
								  daytemp_5_minus = "0";
							  }
							  if (daytemp_6_minus == null) {
								  daytemp_6_minus = "0";
							  }
							  if (daytemp_7_minus == null) {
								  daytemp_7_minus = "0";
							  }


							  // The shared temperature is the integer mean of high and low,
							  // truncated toward zero. Example: 25 and 14 give 39 / 2 = 19; -3 and
							  // -8 give -11 / 2 = -5. A converted value that is not an integer
							  // makes parseInt throw, which the catch below absorbs.
							  share_daytemp_1 = ((Integer.parseInt(daytemp_1) + Integer.parseInt(daytemp_1_minus)) / 2) + " درجه سانتیگراد";
							  share_daytemp_2 = ((Integer.parseInt(daytemp_2) + Integer.parseInt(daytemp_2_minus)) / 2) + " درجه سانتیگراد";
							  share_daytemp_3 = ((Integer.parseInt(daytemp_3) + Integer.parseInt(daytemp_3_minus)) / 2) + " درجه سانتیگراد";
							  share_daytemp_4 = ((Integer.parseInt(daytemp_4) + Integer.parseInt(daytemp_4_minus)) / 2) + " درجه سانتیگراد";
							  share_daytemp_5 = ((Integer.parseInt(daytemp_5) + Integer.parseInt(daytemp_5_minus)) / 2) + " درجه سانتیگراد";
							  share_daytemp_6 = ((Integer.parseInt(daytemp_6) + Integer.parseInt(daytemp_6_minus)) / 2) + " درجه سانتیگراد";
							  share_daytemp_7 = ((Integer.parseInt(daytemp_7) + Integer.parseInt(daytemp_7_minus)) / 2) + " درجه سانتیگراد";
						  } else {
							  daytemp_1 = String.valueOf(converter.fahrenheitWithOffset(weeklydata.get(0), this));
							  daytemp_2 = String.valueOf(converter.fahrenheitWithOffset(weeklydata.get(3), this));
							  daytemp_3 = String.valueOf(converter.fahrenheitWithOffset(weeklydata.get(6), this));
							  daytemp_4 = String.valueOf(converter.fahrenheitWithOffset(weeklydata.get(9), this));
							  daytemp_5 = String.valueOf(converter.fahrenheitWithOffset(weeklydata.get(12), this));
							  daytemp_6 = String.valueOf(converter.fahrenheitWithOffset(weeklydata.get(15), this));
							  daytemp_7 = String.valueOf(converter.fahrenheitWithOffset(weeklydata.get(18), this));

							  daytemp_1_minus = String.valueOf(converter.fahrenheitWithOffset(weeklydata.get(1), this));
							  daytemp_2_minus = String.valueOf(converter.fahrenheitWithOffset(weeklydata.get(4), this));
							  daytemp_3_minus = String.valueOf(converter.fahrenheitWithOffset(weeklydata.get(7), this));
							  daytemp_4_minus = String.valueOf(converter.fahrenheitWithOffset(weeklydata.get(10), this));
							  daytemp_5_minus = String.valueOf(converter.fahrenheitWithOffset(weeklydata.get(13), this));
							  daytemp_6_minus = String.valueOf(converter.fahrenheitWithOffset(weeklydata.get(16), this));
							  daytemp_7_minus = String.valueOf(converter.fahrenheitWithOffset(weeklydata.get(19), this));

							  if (daytemp_1 == null) {
								  daytemp_1 = "0";
							  }
							  if (daytemp_2 == null) {
								  daytemp_2 = "0";
							  }
							  if (daytemp_3 == null) {
								  daytemp_3 = "0";
							  }
							  if (daytemp_4 == null) {
								  daytemp_4 = "0";
							  }
							  if (daytemp_5 == null) {
								  daytemp_5 = "0";
							  }
							  if (daytemp_6 == null) {
								  daytemp_6 = "0";
							  }
							  if (daytemp_7 == null) {
								  daytemp_7 = "0";
							  }


							  if (daytemp_1_minus == null) {
								  daytemp_1_minus = "0";
							  }
							  if (daytemp_2_minus == null) {
								  daytemp_2_minus = "0";
							  }
							  if (daytemp_3_minus == null) {
								  daytemp_3_minus = "0";
							  }
							  if (daytemp_4_minus == null) {
								  daytemp_4_minus = "0";
							  }
							  if (daytemp_5_minus == null) {
								  daytemp_5_minus = "0";
							  }
							  if (daytemp_6_minus == null) {
								  daytemp_6_minus = "0";
							  }
							  if (daytemp_7_minus == null) {
								  daytemp_7_minus = "0";
							  }

							  // Same mean as in the Celsius branch, labelled in Fahrenheit.
							  share_daytemp_1 = ((Integer.parseInt(daytemp_1) + Integer.parseInt(daytemp_1_minus)) / 2) + " فارنهایت";
							  share_daytemp_2 = ((Integer.parseInt(daytemp_2) + Integer.parseInt(daytemp_2_minus)) / 2) + " فارنهایت";
							  share_daytemp_3 = ((Integer.parseInt(daytemp_3) + Integer.parseInt(daytemp_3_minus)) / 2) + " فارنهایت";
							  share_daytemp_4 = ((Integer.parseInt(daytemp_4) + Integer.parseInt(daytemp_4_minus)) / 2) + " فارنهایت";
							  share_daytemp_5 = ((Integer.parseInt(daytemp_5) + Integer.parseInt(daytemp_5_minus)) / 2) + " فارنهایت";
							  share_daytemp_6 = ((Integer.parseInt(daytemp_6) + Integer.parseInt(daytemp_6_minus)) / 2) + " فارنهایت";
							  share_daytemp_7 = ((Integer.parseInt(daytemp_7) + Integer.parseInt(daytemp_7_minus)) / 2) + " فارنهایت";

						  }

						  // Icon keys sit at indices 2, 5 … 20, the third entry of each day's
						  // group.
						  dayicon_1 = weeklydata.get(2);
						  dayicon_2 = weeklydata.get(5);
						  dayicon_3 = weeklydata.get(8);
						  dayicon_4 = weeklydata.get(11);
						  dayicon_5 = weeklydata.get(14);
						  dayicon_6 = weeklydata.get(17);
						  dayicon_7 = weeklydata.get(20);

						  // get_icon_name turns the key into a Persian status for the share text;
						  // a null key makes equals throw inside it, which the catch below
						  // absorbs.
						  share_daystatus_1 = get_icon_name(dayicon_1);
						  share_daystatus_2 = get_icon_name(dayicon_2);
						  share_daystatus_3 = get_icon_name(dayicon_3);
						  share_daystatus_4 = get_icon_name(dayicon_4);
						  share_daystatus_5 = get_icon_name(dayicon_5);
						  share_daystatus_6 = get_icon_name(dayicon_6);
						  share_daystatus_7 = get_icon_name(dayicon_7);


					  } catch (Exception e) {
						  e.printStackTrace();
					  }
				  }
			  }
		  }
	  }

	 /**
	  * Adds ndays to a yyyy/MM/dd date, parsing and formatting in current_timezone so the day does
	  * not shift. Example: month 12 day 31 plus 1 rolls over to month 01 day 01 of the next year.
	  */
	 public String incDate(String sdate, Integer ndays) {

		  Calendar c = null;
		  if (sdate != null) {
			  try {
				  // A parse failure is logged and c keeps the current instant, so the result is
				  // then today plus ndays.
				  c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
				  DateFormat df = new SimpleDateFormat("yyyy/MM/dd");
				  df.setTimeZone(TimeZone.getTimeZone(current_timezone));
				  c.setTime(df.parse(sdate));
			  } catch (Exception e) {
				  e.printStackTrace();
			  }
		  }
		  c.add(Calendar.DATE, ndays);
		  SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		  sdf.setTimeZone(TimeZone.getTimeZone(current_timezone));
		  return (String.valueOf(sdf.format(c.getTime())));
	  }

	  /**
	   * Translates an icon key into a Persian word for the share text. A key with no match returns
	   * the literal "clear-day", unlike getStatus, which has a Persian default; clear-day and
	   * clear-night map to the same word here.
	   */
	  public String get_icon_name(String icon)
	  {
		  String iconn = "clear-day";

		  if (icon.equals("clear-day")) {
			  iconn = "صاف";
		  }
		  if (icon.equals("clear-night")) {
			  iconn = "صاف";
		  }
		  if (icon.equals("rain")) {
			  iconn = "بارانی";
		  }
		  if (icon.equals("snow")) {
			  iconn = "برفی";
		  }
		  if (icon.equals("sleet")) {
			  iconn = "برف و باران";
		  }
		  if (icon.equals("wind")) {
			  iconn = "بادی";
		  }
		  if (icon.equals("fog")) {
			  iconn = "مه";
		  }
		  if (icon.equals("cloudy")) {
			  iconn = "ابری";
		  }
		  if (icon.equals("partly-cloudy-day")) {
			  iconn = "نیمه ابری";
		  }
		  if (icon.equals("partly-cloudy-night")) {
			  iconn = "نیمه ابری";
		  }

		  return iconn;
	  }

	  /**
	   * Translates a weather key into the Persian status shown in the detail overlay. Unlike
	   * get_icon_name, clear-day and clear-night map to different phrases, and unknown keys return
	   * the partly cloudy phrase set on the first line.
	   */
	  public String getStatus(String status)
	  {

		  String statuss = "نیمه ابری";

		  if (status.equals("clear-day")) {
			  statuss = "آفتابی";
		  }
		  if (status.equals("clear-night")) {
			  statuss = "صاف";
		  }
		  if (status.equals("rain")) {
			  statuss = "بارانی";
		  }
		  if (status.equals("snow")) {
			  statuss = "برفی";
		  }
		  if (status.equals("sleet")) {
			  statuss = "برف و باران";
		  }
		  if (status.equals("wind")) {
			  statuss = "بادی";
		  }
		  if (status.equals("fog")) {
			  statuss = "مه";
		  }
		  if (status.equals("cloudy")) {
			  statuss = "ابری";
		  }
		  if (status.equals("partly-cloudy-day")) {
			  statuss = "نیمه ابری";
		  }
		  if (status.equals("partly-cloudy-night")) {
			  statuss = "نیمه ابری";
		  }

		  return statuss;
	  }
	  
     /**
      * Returns RESULT_OK (-1) with an empty intent before finishing, so the calling activity sees
      * a normal close.
      */
     @Override
	public void onBackPressed() {
		Intent intent = new Intent();
		setResult(-1, intent);
		finish();
	};
				
      /**
       * Loads the week in three phases: onPreExecute on the main thread prepares the city, the
       * base date and a timeout; doInBackground fills the label and temperature fields;
       * onPostExecute copies them into the views. When the timeout cancels the task, AsyncTask
       * calls onCancelled instead of onPostExecute, so the rows stay hidden and the loading layout
       * stays on screen.
       */
      public class WeatherLoadTask extends AsyncTask<Void, Integer, Boolean> {

		  @Override
		  public Boolean doInBackground(Void... values) {
			  // init was set in onPreExecute, so this checks the task's own cancelled flag once,
			  // before the work starts; a later cancel only interrupts the thread.
			  synchronized (this) {
				  if (!init.isCancelled()) {

					  try {

						  // Day one is always labelled with a fixed Persian word for today; days
						  // two to seven use the weekday of sourcedate plus one to six.
						  dayname_1 = "امروز";
						  dayname_2 = JalaliDate.getPersianWeekday(incDate(sourcedate, 1));
						  dayname_3 = JalaliDate.getPersianWeekday(incDate(sourcedate, 2));
						  dayname_4 = JalaliDate.getPersianWeekday(incDate(sourcedate, 3));
						  dayname_5 = JalaliDate.getPersianWeekday(incDate(sourcedate, 4));
						  dayname_6 = JalaliDate.getPersianWeekday(incDate(sourcedate, 5));
						  dayname_7 = JalaliDate.getPersianWeekday(incDate(sourcedate, 6));

						  // Day numbers and month names come from JalaliDate for offsets 0 to 6 of
						  // sourcedate, so a week crossing a month boundary shows two month names.
						  daynum_1 = JalaliDate.getPersianDay(incDate(sourcedate, 0));
						  daynum_2 = JalaliDate.getPersianDay(incDate(sourcedate, 1));
						  daynum_3 = JalaliDate.getPersianDay(incDate(sourcedate, 2));
						  daynum_4 = JalaliDate.getPersianDay(incDate(sourcedate, 3));
						  daynum_5 = JalaliDate.getPersianDay(incDate(sourcedate, 4));
						  daynum_6 = JalaliDate.getPersianDay(incDate(sourcedate, 5));
						  daynum_7 = JalaliDate.getPersianDay(incDate(sourcedate, 6));

						 monthname_1 = JalaliDate.getPersianMonth(incDate(sourcedate, 0));
						 monthname_2 = JalaliDate.getPersianMonth(incDate(sourcedate, 1));
						 monthname_3 = JalaliDate.getPersianMonth(incDate(sourcedate, 2));
						 monthname_4 = JalaliDate.getPersianMonth(incDate(sourcedate, 3));
						 monthname_5 = JalaliDate.getPersianMonth(incDate(sourcedate, 4));
						 monthname_6 = JalaliDate.getPersianMonth(incDate(sourcedate, 5));
						 monthname_7 = JalaliDate.getPersianMonth(incDate(sourcedate, 6));

						  // Temperatures are loaded only for a chosen city; any exception in this
						  // block is logged and the method still returns true.
						  if (!current_city.equals("0")) {dayTemp(current_city);}

					  } catch (Exception e) {
						  e.printStackTrace();
					  }
				  }
			  }
			  return true;

		  }

		  /**
		   * Runs on the main thread after doInBackground and is the only place the rows are
		   * filled, revealed and the timeout stopped.
		   */
		  @Override
		  public void onPostExecute(Boolean result) {
			  UnitConverter converter = new UnitConverter();
			  txt_day1_name.setText(dayname_1);
			  txt_day2_name.setText(dayname_2);
			  txt_day3_name.setText(dayname_3);
			  txt_day4_name.setText(dayname_4);
			  txt_day5_name.setText(dayname_5);
			  txt_day6_name.setText(dayname_6);
			  txt_day7_name.setText(dayname_7);

			  txt_day1_daynum.setText(daynum_1);
			  txt_day2_daynum.setText(daynum_2);
			  txt_day3_daynum.setText(daynum_3);
			  txt_day4_daynum.setText(daynum_4);
			  txt_day5_daynum.setText(daynum_5);
			  txt_day6_daynum.setText(daynum_6);
			  txt_day7_daynum.setText(daynum_7);

			  txt_day1_month_name.setText(monthname_1);
			  txt_day2_month_name.setText(monthname_2);
			  txt_day3_month_name.setText(monthname_3);
			  txt_day4_month_name.setText(monthname_4);
			  txt_day5_month_name.setText(monthname_5);
			  txt_day6_month_name.setText(monthname_6);
			  txt_day7_month_name.setText(monthname_7);

			  // The highs are written only when all seven are present, so a partial load keeps the
			  // layout's defaults rather than mixing old and new values; the lows follow the same
			  // rule.
			  if (!(daytemp_1 == null || daytemp_2 == null || daytemp_3 == null || daytemp_4 == null || daytemp_5 == null || daytemp_6 == null || daytemp_7 == null)) {
				  day1_txt.setText(daytemp_1);
				  day2_txt.setText(daytemp_2);
				  day3_txt.setText(daytemp_3);
				  day4_txt.setText(daytemp_4);
				  day5_txt.setText(daytemp_5);
				  day6_txt.setText(daytemp_6);
				  day7_txt.setText(daytemp_7);
			  }

			  if (!(daytemp_1_minus == null || daytemp_2_minus == null || daytemp_3_minus == null || daytemp_4_minus == null || daytemp_5_minus == null || daytemp_6_minus == null || daytemp_7_minus == null)) {
				  day1_txt_minus.setText(daytemp_1_minus);
				  day2_txt_minus.setText(daytemp_2_minus);
				  day3_txt_minus.setText(daytemp_3_minus);
				  day4_txt_minus.setText(daytemp_4_minus);
				  day5_txt_minus.setText(daytemp_5_minus);
				  day6_txt_minus.setText(daytemp_6_minus);
				  day7_txt_minus.setText(daytemp_7_minus);
			  }


			  // Unit 1 shows C and any other value shows F, the same split dayTemp used for the
			  // conversion.
			  unit = pref.getUnit(WeekActivity.this);
			  if (unit == 1) {
				  txt_unit_day1.setText("C");
				  txt_unit_day2.setText("C");
				  txt_unit_day3.setText("C");
				  txt_unit_day4.setText("C");
				  txt_unit_day5.setText("C");
				  txt_unit_day6.setText("C");
				  txt_unit_day7.setText("C");

			  } else {
				  txt_unit_day1.setText("F");
				  txt_unit_day2.setText("F");
				  txt_unit_day3.setText("F");
				  txt_unit_day4.setText("F");
				  txt_unit_day5.setText("F");
				  txt_unit_day6.setText("F");
				  txt_unit_day7.setText("F");
			  }


			  // Indices 0 to 6 select the icon view for each day; a null key leaves that icon
			  // unchanged.
			  set_icon(0, dayicon_1);
			  set_icon(1, dayicon_2);
			  set_icon(2, dayicon_3);
			  set_icon(3, dayicon_4);
			  set_icon(4, dayicon_5);
			  set_icon(5, dayicon_6);
			  set_icon(6, dayicon_7);


			  // Sets the header and the share city name; it reads current_city, which onPreExecute
			  // set.
			  cityName(current_city);

			  loadAnim();
			  // The rows become visible through loadAnim first, and then the loading overlay and
			  // its spinner are removed.
			  loadinglayout.setVisibility(View.INVISIBLE);
			  loading_img.clearAnimation();


			  // Stops the ten-second timeout so a finished load is not cancelled afterwards.
			  if (CountdownTimer != null) {
				  CountdownTimer.cancel();
			  }
		  }

		  /**
		   * Prepares what doInBackground needs: the task reference, the spinner, the city and
		   * sourcedate, all before the background thread starts.
		   */
		  @Override
		  public void onPreExecute() {
			  super.onPreExecute();
			  // Must happen before the timeout below and doInBackground, both of which call
			  // init.isCancelled().
			  init = this;
			  rotateLoading();
			  loadinglayout.setVisibility(View.VISIBLE);

			  // A sharedCount of 1 shows a Persian updating toast and label; the timeout resets
			  // the count to 0.
			  if (AppPreferences.sharedCount == 1) {
				  Toast.makeText(WeekActivity.this, "نرم افزار در حال به روز رسانی می باشد", Toast.LENGTH_LONG).show();
				  txt_updating.setVisibility(View.VISIBLE);
			  }

			  if (pref != null) {
				  current_city = pref.getCurrentCity(WeekActivity.this);
			  } else {
				  current_city = pref.getCurrentCity(WeekActivity.this);
			  }


			  // sourcedate is today as yyyy/MM/dd in the city's zone, the base of every incDate
			  // call in doInBackground.
			  Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			  DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
			  dateFormat.setTimeZone(TimeZone.getTimeZone(current_timezone));
			  sourcedate = dateFormat.format(cal.getTime());

			  JalaliDate converter = new JalaliDate();

			  // Cancels the loading task if it has not finished within ten seconds
			  CountdownTimer = new CountDownTimer(10000, 1000) {
				  public void onTick(long millisUntilFinished) {

				  }

				  public void onFinish() {
					  // cancel(true) interrupts the background thread and stops onPostExecute from
					  // running.
					  if (!init.isCancelled()) {
						  init.cancel(true);
					  }
					  AppPreferences.sharedCount = 0;
				  }
			  }.start();
		  }
      }

	/**
	 * Reveals the seven rows and the city name and starts their entry animations; the same
	 * animation objects are shared by all rows, so they move together.
	 */
	public void loadAnim() {
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.short_up2);
		Animation alpha = AnimationUtils.loadAnimation(this, R.anim.title_fade);
		l_1.setVisibility(View.VISIBLE);
		l_2.setVisibility(View.VISIBLE);
		l_3.setVisibility(View.VISIBLE);
		l_4.setVisibility(View.VISIBLE);
		l_5.setVisibility(View.VISIBLE);
		l_6.setVisibility(View.VISIBLE);
		l_7.setVisibility(View.VISIBLE);
		txt_city_name.setVisibility(View.VISIBLE);
		txt_city_name.startAnimation(alpha);
		l_1.startAnimation(anim);
		l_2.startAnimation(anim);
		l_3.startAnimation(anim);
		l_4.startAnimation(anim);
		l_5.startAnimation(anim);
		l_6.startAnimation(anim);
		l_7.startAnimation(anim);
	}

	  /**
	   * Shows the drawable named after a weather key in the icon for row index 0 to 6; other
	   * indices do nothing.
	   */
	  public void set_icon(int index, String icon)
	  {
		  if (icon != null)
		  {
			  // Android resource names cannot contain hyphens, so these four keys are renamed to
			  // their drawable names; other keys such as rain are used as they are.
			  if (icon.equals("clear-day")) {
				  icon = "clear_day";
			  }
			  if (icon.equals("clear-night")) {
				  icon = "clear_night";
			  }
			  if (icon.equals("partly-cloudy-night")) {
				  icon = "partlycloudynight";
			  }
			  if (icon.equals("partly-cloudy-day")) {
				  icon = "partlycloudy";
			  }

			  // getIdentifier returns 0 when no drawable has that name.
			  int resId = getResources().getIdentifier(icon, "drawable", this.getPackageName());

			  switch (index)
			  {
				  case 0:
					  day1_icon.setImageResource(resId);
					  break;
				  case 1:
					  day2_icon.setImageResource(resId);
					  break;
				  case 2:
					  day3_icon.setImageResource(resId);
					  break;
				  case 3:
					  day4_icon.setImageResource(resId);
					  break;
				  case 4:
					  day5_icon.setImageResource(resId);
					  break;
				  case 5:
					  day6_icon.setImageResource(resId);
					  break;
				  case 6:
					  day7_icon.setImageResource(resId);
					  break;
				  default:
					  break;
			  }
		  }
	  }

	/**
	 * Checks each ad source against its own pair of preference flags; more than one source can
	 * show at once. Runs once, after the delay set in onCreate.
	 */
	public void showAd() {
		// The app's own web ad needs both its flag and isHavaAdEnabled.
		if ((pref.getPreferenceInt(this, "v2_hava_ad_10") == 1) && (pref.isHavaAdEnabled(this))) {
			havashenasAd();
		}

		// Both banner types also require v2_tapsell_plus_activation; their failure callbacks fall
		// back to showAlternateAd.
		if ((pref.getPreferenceInt(this, "v2_tapsell_plus_native_10") == 1) && (pref.getPreferenceInt(this, "v2_tapsell_plus_activation") == 1)) {
			showTapselPlusNativelBanner();
		}

		if ((pref.getPreferenceInt(this, "v2_tapsell_plus_mobile_10") == 1) && (pref.getPreferenceInt(this, "v2_tapsell_plus_activation") == 1)) {
			showTapselPlusMobileBanner();
		}

		if ((pref.getPreferenceInt(this, "v2_yektanet_mobile_10") == 1) && (pref.getPreferenceInt(this, "v2_yektanet_activation") == 1)) {
			showYektanetBanner();
		}
	}

	/**
	 * Chooses a fallback from alternatead10: 0 shows the app's web ad, 7 the native ad and 8 the
	 * standard banner.
	 */
	public void showAlternateAd() {
		int alternatead = pref.getPreferenceInt(this, "alternatead10");
		if (alternatead == 0) {
			havashenasAd();
		} else if (alternatead == 1 || alternatead == 2 || alternatead == 3 || alternatead == 4 || alternatead == 5 || alternatead == 6) {

		}
		else if (alternatead == 7) {
			showTapselPlusNativelBanner();
		} else if (alternatead == 8) {
			showTapselPlusMobileBanner();
		}
	}

	/**
	 * Loads the web ad whose URL is stored in the hava_ad_url preference and routes its link taps.
	 * The container l_hava_ad appears only when a page finishes loading and is removed on a load
	 * error.
	 */
	public void havashenasAd() {
		try {
			// Posted to the WebView's queue so the setup runs on the main thread with the view
			// attached.
			hava_ad_webview.post(new Runnable() {
				@Override
				public void run() {
					// JavaScript is enabled for the ad page; scrollbars are hidden so the page
					// fits the container.
					hava_ad_webview.getSettings().setJavaScriptEnabled(true);
					hava_ad_webview.setVerticalScrollBarEnabled(false);
					hava_ad_webview.setHorizontalScrollBarEnabled(false);
					hava_ad_webview.loadUrl(pref.getPreferenceString(getApplicationContext(), "hava_ad_url"));
					hava_ad_webview.setWebViewClient(new WebViewClient() {
						@Override
						public boolean shouldOverrideUrlLoading(WebView view, String url) {
							// Decoding lets a percent-encoded {{ and }} be found; if decoding
							// fails the raw URL is searched instead, while the browser branch
							// below always uses the raw URL.
							String requestedURL = url;
							try {
								requestedURL = URLDecoder.decode(url, "UTF-8");
							} catch (UnsupportedEncodingException | IllegalArgumentException e) {
								e.printStackTrace();
							}

							// A link carrying {{class name}} opens that activity of the app instead of the browser
							if (requestedURL.contains("{{") && requestedURL.lastIndexOf("}}") > requestedURL.indexOf("{{")) {
								// Takes the text between the first {{ and the last }}. Example: a
								// URL ending in {{com.app.weatherclock.WeekActivity}} yields
								// com.app.weatherclock.WeekActivity, which appActivityClass then
								// checks.
								String className = requestedURL.substring(requestedURL.indexOf("{{") + 2, requestedURL.lastIndexOf("}}"));
								try {
									// A null result (wrong package or not an Activity) opens
									// nothing, but the tap is still consumed.
									Class<?> target = appActivityClass(className);
									if (target != null) {
										Intent intent = new Intent(getApplicationContext(), target);
										startActivity(intent);
									}
									return true;
								} catch (ClassNotFoundException e) {
									e.printStackTrace();
								}

								return true;
							}

							// Any other link goes to an external app that accepts browsable view
							// intents; when none exists the error is logged. Every branch returns
							// true, so the WebView never navigates away from the ad itself.
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							intent.addCategory(Intent.CATEGORY_BROWSABLE);
							try {
								startActivity(intent);
							} catch (ActivityNotFoundException e) {
								e.printStackTrace();
							}
							return true;
						}

						@Override
						public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
							super.onReceivedError(view, request, error);
							// Any load error removes the ad container from the layout, and
							// onPageFinished below shows it again once a page finishes.
							l_hava_ad.setVisibility(View.GONE);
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
	 * Resolves a class name from an ad link to an activity of this app. It returns null unless the
	 * name starts with this package plus a dot and the class extends Activity; an unknown name
	 * throws ClassNotFoundException to the caller.
	 */
	private Class<?> appActivityClass(String className) throws ClassNotFoundException {
		// For this package the prefix is "com.app.weatherclock.", so a name from another package
		// returns null before any class is loaded.
		String appPackage = WeekActivity.class.getPackage().getName() + ".";
		if (className == null || !className.startsWith(appPackage)) {
			return null;
		}
		// Loads with initialize set to false, so the class's static initialisers do not run while
		// it is checked.
		Class<?> target = Class.forName(className, false, WeekActivity.class.getClassLoader());
		return android.app.Activity.class.isAssignableFrom(target) ? target : null;
	}

	/**
	 * Requests a 320x50 standard banner for the zone id in week_plus_standard_zone_id and shows it
	 * in its container from the response callback.
	 */
	public void showTapselPlusMobileBanner() {
		try {
			if (pref.getPreferenceInt(this, "v2_tapsell_plus_activation") == 1) {
				// The container is made visible before the request, so its space is reserved even
				// if the request fails.
				final ViewGroup banner320_50 = findViewById(R.id.tapsell_banner_320_50);
				banner320_50.setVisibility(View.VISIBLE);
				TapsellPlus.requestStandardBannerAd(this, pref.getPreferenceString(getApplicationContext(), "week_plus_standard_zone_id"), TapsellPlusBannerType.BANNER_320x50, new AdRequestCallback() {
					@Override
					public void response(TapsellPlusAdModel tapsellPlusAdModel) {
						super.response(tapsellPlusAdModel);
						standardBannerResponseId = tapsellPlusAdModel.getResponseId();

						// The show call runs from the response callback, with the id this
						// request returned.
						TapsellPlus.showStandardBannerAd(WeekActivity.this, standardBannerResponseId, banner320_50, new AdShowListener() {
							@Override
							public void onError(TapsellPlusErrorModel error) {
								super.onError(error);

							}

							@Override
							public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
								super.onOpened(tapsellPlusAdModel);

							}
						});
					}

					@Override
					public void error(String message) {
						// A failed request falls back to showAlternateAd, unless alternatead10 is
						// 8 and that path would request this same banner again.
						if (pref.getPreferenceInt(WeekActivity.this, "alternatead10") != 8) {
							showAlternateAd();
						}
					}

				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests a native ad for the zone id in week_plus_zone_id; on success it stores the response
	 * id and renders the ad, on failure it falls back.
	 */
	public void showTapselPlusNativelBanner() {
		if (pref.getPreferenceInt(this, "v2_tapsell_plus_activation") == 1) {
			TapsellPlus.requestNativeAd(this, pref.getPreferenceString(getApplicationContext(), "week_plus_zone_id"), new AdRequestCallback() {
				@Override
				public void response(TapsellPlusAdModel tapsellPlusAdModel) {
					super.response(tapsellPlusAdModel);
					try {
						// The id must be stored before the next call, which reads it from this
						// field.
						nativeAdResponseId = tapsellPlusAdModel.getResponseId();
						showTapselPlusNativelAd();

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void error(@NonNull String message) {
					// Skips the fallback when alternatead10 is 7, because that choice would
					// request this same native ad again.
					if (pref.getPreferenceInt(WeekActivity.this, "alternatead10") != 7) {
						showAlternateAd();
					}
				}
			});
		}
	}

	/**
	 * Loads the Adivery banner bound in onCreate; the same activation flag guards both steps, so
	 * the SDK is configured before the load. Load results are only logged.
	 */
	public void showYektanetBanner() {
		try {
			if (pref.getPreferenceInt(this, "v2_yektanet_activation") == 1) {
				com.adivery.sdk.AdiveryBannerAdView adView = (com.adivery.sdk.AdiveryBannerAdView) findViewById(R.id.YektanetBanner);

				adView.setBannerAdListener(new com.adivery.sdk.AdiveryAdListener() {
					@Override
					public void onAdLoaded() {
						Log.e("Adivery", "Loaded");
					}

					@Override
					public void onError(String message) {
						Log.e("Adivery", "NOT Loaded: " + message);

					}

					@Override
					public void onAdClicked() {
					}
				});

				adView.loadAd();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reports whether coarse location permission is granted; a failed check counts as not granted.
	 */
	public boolean hasLocationPermission() {
		Boolean hasPermission = false;

		try {
			hasPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hasPermission;
	}

	/**
	 * Cancels the ad animations when the activity pauses; each pair is checked for null, so
	 * nothing happens for a pair that was never set up.
	 */
	public void stopAnimations() {
		if ((nextAnim != null) && (ad_next != null)) {
			nextAnim.cancel();
			ad_next.clearAnimation();
		}
		if ((titleAnim != null) && (tapsell_title != null)) {
			titleAnim.cancel();
			tapsell_title.clearAnimation();
		}
	}

	public void newActivity() {



	}

	/**
	 * Resets Havashenas.runningCounter to 0 each time this screen comes to the foreground.
	 */
	@Override
	public void onResume() {
		super.onResume();
		newActivity();
		Havashenas.runningCounter = 0;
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
	 * Stops the ad animations, then sets the transition used when this activity leaves the screen.
	 */
	@Override
	public void onPause() {
		super.onPause();
		stopAnimations();
		newActivity();
		// short_show and short_hide replace the default window transition for this pause.
		overridePendingTransition(R.anim.short_show, R.anim.short_hide);
	}

}
