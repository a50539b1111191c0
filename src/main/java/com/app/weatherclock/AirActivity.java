/*
 * Downloads a JSON document of air-quality stations from a URL kept in preferences, fills a
 * province spinner from its keys, and lists the readings for whichever province is selected.
 * FetchDataTask runs from onCreate and stores the body in stationdata. On success it calls
 * showSpinner, whose selection saves the chosen name through pref.setAqiStation and starts
 * LoadStationsTask, which reads that saved name back to parse the readings. LoadStationsTask also
 * fills c_lat and c_lng, and together with stationdata these gate opening AirMapActivity. Both
 * tasks share one loading overlay and the get_data and CountdownTimer fields. Preference flags
 * decide which web, native, banner and interstitial ads are requested, and whether leaving the
 * screen first offers an interstitial.
 */
package com.app.weatherclock;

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
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.adivery.sdk.Adivery;
import com.adivery.sdk.AdiveryAdListener;
import com.adivery.sdk.AdiveryBannerAdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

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

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Most state lives in public fields shared by lifecycle callbacks, listeners and the two inner
 * tasks. Only stationdata and stations are written off the main thread, in the tasks'
 * doInBackground.
 */
public class AirActivity extends AppCompatActivity {

	public LinearLayout ads_parent, l_results, l_list_header;
	public RelativeLayout l_ad, backbtn, l_back, loadinglayout, l_map, l_hava_ad;
	public TextView tapsell_title, tapsell_desc, txt_date, txt_station_name, txtback, txt_station_status, txt_title,
			txt_station_aqi;
	public ImageView ad_next, loading_img;
	public Animation nextAnim, titleAnim, airAnim;
	public ArrayList<StationItem> stations = new ArrayList<>();
	public ListView ls_stations;
	/**
	 * stationdata stays null until FetchDataTask receives a body that parses as a JSON object, and
	 * is later rewritten by pref.toSingleQuotes. c_lat and c_lng are filled only by
	 * LoadStationsTask, and the map button needs all three.
	 */
	public String stationdata, c_lat, c_lng, nativeAdResponseId, interstitialResponseId,
			standardBannerResponseId, stateNameIntent;
	public AdiveryBannerAdView YektanetBanner;
	/**
	 * onResume can request the location permission on every resume, and up to twice in one resume.
	 * This flag makes the prompt appear at most once per activity instance.
	 */
	private boolean locationPermissionRequested = false;
	/**
	 * A no-argument Handler binds to the looper of the thread that builds the activity, the main
	 * thread. The delayed ad start and the spinner reveal posted here therefore run on the UI
	 * thread.
	 */
	public final Handler adhandler = new Handler();
	public WebView hava_ad_webview;
	/**
	 * isFromActivity is a boxed Boolean with no initializer, so it stays null until the
	 * constructor sets it. It is unboxed in several if statements.
	 */
	public Boolean isFromActivity, hasIntent = false;
	public Spinner spn_provinces;
	public UnitConverter cnv = new UnitConverter();
	public AppPreferences pref = new AppPreferences();
	/**
	 * Holds the running FetchDataTask, assigned in its onPreExecute, so the countdown timer and
	 * onPostExecute can cancel it.
	 */
	public AsyncTask<Void, Integer, Boolean> get_data = null;
	/**
	 * Watchdog started by FetchDataTask; when it runs out it reports a slow download and hides the
	 * loading overlay.
	 */
	public CountDownTimer CountdownTimer;
	/**
	 * With shareInterpolator false, each child keeps its own interpolator. onStart appends a 500
	 * ms fade on every call, and showSpinner applies the set to the map and results views.
	 */
	public AnimationSet animation = new AnimationSet(false);
	/**
	 * tapsell_video_loaded becomes true only when the interstitial request in onCreate responds.
	 * showVideoDialog is set in onBackPressed when the confirmation dialog is to be shown.
	 */
	public boolean tapsell_video_loaded = false, showVideoDialog = false;

	/**
	 * Setting false here means the later unboxing of isFromActivity does not meet null when the
	 * intent carries no extras.
	 */
	public AirActivity() {
		this.isFromActivity = false;
	}

	/**
	 * The network check runs on the main thread. The task goes to the thread-pool executor, so it
	 * does not queue behind other AsyncTasks on the serial default executor. With no connection
	 * only a toast appears, and the loading overlay is never shown because onPreExecute is not
	 * reached.
	 */
	public void getStationsData() {
		if (pref.isNetworkAvailable(AirActivity.this)) {
			new FetchDataTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			Toast.makeText(AirActivity.this, "اتصال اینترنتی یافت نشد", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Shown when Play Services reports a user-resolvable error. The positive button tries the
	 * market: scheme first and falls back to the web store page when no app handles that scheme;
	 * the negative button does nothing beyond dismissing the dialog.
	 */
	public void googleDialog() {
		// setup the alert builder
		AlertDialog googledialog = new AlertDialog.Builder(this).create();
		googledialog.setMessage("خطا: کاربر گرامی، به نظر می‌رسد سرویس گوگل پلی یا همان Google Play Services در گوشی شما به‌روز نیست یا نصب نشده است. برای استفاده بهتر از هواشناس لطفا آخرین نسخه را از بازار یا گوگل پلی دانلود نموده و سپس در بخش حسابهای اندرویدی، وارد حساب گوگل خود شوید.");
		googledialog.setIcon(android.R.drawable.ic_menu_info_details);

		googledialog.setButton(DialogInterface.BUTTON_POSITIVE, " نصب کن ", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=com.google.android.gms")));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms")));
				}
			}
		});
		googledialog.setButton(DialogInterface.BUTTON_NEGATIVE, " بی‌خیال ", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		// show() must come before the findViewById calls, because the dialog builds its views only
		// when it is shown. The null check covers layouts that lack any of the three ids.
		googledialog.show();

		Typeface tf = Typeface.createFromAsset(getAssets(), "yekan.ttf");
		TextView textView = (TextView) googledialog.findViewById(android.R.id.message);
		TextView btnPositive = (TextView) googledialog.findViewById(android.R.id.button1);
		TextView btnNegative = (TextView) googledialog.findViewById(android.R.id.button2);

		if (textView != null && btnPositive != null && btnNegative != null) {
			textView.setTypeface(tf);
			btnPositive.setTypeface(tf);
			btnNegative.setTypeface(tf);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			textView.setTextColor(Color.parseColor("#565656"));
			btnPositive.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			btnNegative.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		}
	}

	/**
	 * The web ad is configured inside a Runnable posted to the WebView, so it runs on the UI
	 * thread once the view is ready. The URL comes from the "hava_ad_url" preference. Its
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
					// The client is set within the same Runnable as loadUrl, before control
					// returns to the looper, so callbacks for this load reach it.
					hava_ad_webview.setWebViewClient(new WebViewClient() {
						@Override
						public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
							super.onReceivedError(view, request, error);
							l_hava_ad.setVisibility(View.GONE);
						}

						@Override
						public boolean shouldOverrideUrlLoading(WebView view, String url) {
							String decoded = url;
							try {
								decoded = URLDecoder.decode(url, "UTF-8");
							} catch (UnsupportedEncodingException | IllegalArgumentException e) {
								e.printStackTrace();
							}

							// a class name wrapped in {{ }} opens that activity of the app
							if (decoded.contains("{{") && decoded.lastIndexOf("}}") > decoded.indexOf("{{")) {
								String ActivityName = decoded.substring(decoded.indexOf("{{") + 2,
										decoded.lastIndexOf("}}"));
								Intent ad_intent;
								try {
									ad_intent = new Intent(getApplicationContext(), Class.forName(ActivityName));
									startActivity(ad_intent);
								} catch (ClassNotFoundException e) {
									e.printStackTrace();
								}
								return true;
							}
							Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							try {
								startActivity(i);
							} catch (ActivityNotFoundException e) {
								e.printStackTrace();
							}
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

	/**
	 * The screen closes at once with RESULT_OK when opened from another activity or when the
	 * "v2_air_endingad" preference is not 1. Otherwise an interstitial can be offered, but only if
	 * both Tapsell Plus flags are 1 and the ad requested in onCreate has already loaded.
	 */
	@Override
	public void onBackPressed() {

		if (isFromActivity || pref.getPreferenceInt(AirActivity.this, "v2_air_endingad") != 1) {

			setResult(RESULT_OK, new Intent());
			finish();

		} else {

			AlertDialog air_ad_dialog = new AlertDialog.Builder(this).create();
			air_ad_dialog.setMessage("آیا مایلید از هواشناس حمایت کنید؟");
			air_ad_dialog.setTitle("حمایت از هواشناس");
			air_ad_dialog.setIcon(android.R.drawable.ic_menu_info_details);

			// With a loaded ad and "v2_videoending_dialog" set to 1, a dialog asks first: the
			// positive button shows the interstitial and the negative one finishes. With any other
			// dialog value the interstitial is shown directly and this method does not finish.
			// Without a loaded ad, or with the flags off, the activity finishes.
			if (pref.getPreferenceInt(this, "v2_interstitial_tapsell_plus_12") == 1 &&
					pref.getPreferenceInt(this, "v2_tapsell_plus_activation") == 1) {
				if (tapsell_video_loaded) {
					if (pref.getPreferenceInt(this, "v2_videoending_dialog") == 1) {
						showVideoDialog = true;
						air_ad_dialog.setButton(DialogInterface.BUTTON_POSITIVE, " بله می‌خوام ", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								TapsellPlus.showInterstitialAd(AirActivity.this, interstitialResponseId,
										new AdShowListener() {
									@Override
									public void onRewarded(@NonNull TapsellPlusAdModel tapsellPlusAdModel) {
										super.onRewarded(tapsellPlusAdModel);
									}

									@Override
									public void onOpened(@NonNull TapsellPlusAdModel tapsellPlusAdModel) {
										super.onOpened(tapsellPlusAdModel);
									}

									@Override
									public void onClosed(@NonNull TapsellPlusAdModel tapsellPlusAdModel) {
										super.onClosed(tapsellPlusAdModel);
									}

									@Override
									public void onError(@NonNull TapsellPlusErrorModel tapsellPlusErrorModel) {
										super.onError(tapsellPlusErrorModel);
									}
								});
							}
						});
						air_ad_dialog.setButton(DialogInterface.BUTTON_NEGATIVE, " نه! ", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						});
					} else {
						TapsellPlus.showInterstitialAd(AirActivity.this, interstitialResponseId, new AdShowListener() {
							@Override
							public void onRewarded(@NonNull TapsellPlusAdModel tapsellPlusAdModel) {
								super.onRewarded(tapsellPlusAdModel);
							}

							@Override
							public void onOpened(@NonNull TapsellPlusAdModel tapsellPlusAdModel) {
								super.onOpened(tapsellPlusAdModel);
							}

							@Override
							public void onClosed(@NonNull TapsellPlusAdModel tapsellPlusAdModel) {
								super.onClosed(tapsellPlusAdModel);
							}

							@Override
							public void onError(@NonNull TapsellPlusErrorModel tapsellPlusErrorModel) {
								super.onError(tapsellPlusErrorModel);
							}
						});
					}
				} else {
					if (!isFromActivity) {
						finish();
					}
				}
			} else {
				finish();
			}

			// Reaching show() needs both the preference and showVideoDialog, and showVideoDialog
			// is set only on the branch that also attached the dialog buttons.
			if (pref.getPreferenceInt(this, "v2_videoending_dialog") == 1) {
				if (showVideoDialog) {
					air_ad_dialog.show();


					Typeface tf = Typeface.createFromAsset(getAssets(), "yekan.ttf");
					TextView textView = (TextView) air_ad_dialog.findViewById(android.R.id.message);
					TextView btnPositive = (TextView) air_ad_dialog.findViewById(android.R.id.button1);
					TextView btnNegative = (TextView) air_ad_dialog.findViewById(android.R.id.button2);

					if (textView != null && btnPositive != null && btnNegative != null) {
						textView.setTypeface(tf);
						btnPositive.setTypeface(tf);
						btnNegative.setTypeface(tf);
						textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
						textView.setTextColor(Color.parseColor("#565656"));
						btnPositive.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
						btnNegative.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
					}

				}
			}
		}
	}

	/**
	 * Reads the launch extras and binds views and fonts, then starts the station download, ad
	 * setup and click handlers. Spinner selection later drives the list loading.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_air);
		getWindow().setStatusBarColor(ContextCompat.getColor(AirActivity.this, R.color.statusbarcolor_green));

		try {

			// "statename" makes showSpinner preselect that province instead of the saved one, and
			// hasIntent records that it was given. "isFromActivity" decides whether the back bar
			// and the interstitial preload are set up and how onBackPressed behaves.
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				String stateName = extras.getString("statename");
				if (stateName != null) {
					hasIntent = true;
					stateNameIntent = stateName;
				}
				isFromActivity = extras.getBoolean("isFromActivity", false);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		hava_ad_webview = (WebView) findViewById(R.id.hava_ad_webview);
		l_hava_ad = (RelativeLayout) findViewById(R.id.l_hava_ad);
		l_ad = (RelativeLayout) findViewById(R.id.l_ad);
		ads_parent = (LinearLayout) findViewById(R.id.ads_parent);
		l_results = (LinearLayout) findViewById(R.id.l_results);
		backbtn = (RelativeLayout) findViewById(R.id.backbtn);
		txtback = (TextView) findViewById(R.id.txtback);
		loadinglayout = (RelativeLayout) findViewById(R.id.loadinglayout);
		loading_img = (ImageView) findViewById(R.id.loading_img);
		txt_title = (TextView) findViewById(R.id.txt_title);
		l_back = (RelativeLayout) findViewById(R.id.l_back);
		txt_date = (TextView) findViewById(R.id.txt_date);
		txt_station_name = (TextView) findViewById(R.id.txt_station_name);
		txt_station_status = (TextView) findViewById(R.id.txt_station_status);
		txt_station_aqi = (TextView) findViewById(R.id.txt_station_aqi);
		l_list_header = (LinearLayout) findViewById(R.id.l_list_header);
		l_map = (RelativeLayout) findViewById(R.id.l_map);
		ls_stations = (ListView) findViewById(R.id.ls_stations);
		spn_provinces = (Spinner) findViewById(R.id.spn_provinces);

		Typeface tf_yekan = Typeface.createFromAsset(getAssets(), "yekan.ttf");
		Typeface tf_iransansblack = Typeface.createFromAsset(getAssets(), "iransansblack.ttf");

		txtback.setTypeface(tf_yekan);
		txt_station_name.setTypeface(tf_yekan);
		txt_station_status.setTypeface(tf_yekan);
		txt_station_aqi.setTypeface(tf_yekan);
		txt_date.setTypeface(tf_yekan);
		txt_title.setTypeface(tf_iransansblack);

		txtback.setText("بازگشت");
		txt_title.setText("آلودگی هوا");

		// The download starts before the ad and listener setup; it is asynchronous, so the rest of
		// onCreate runs while it is in flight.
		getStationsData();

		if (pref.getPreferenceInt(this, "v2_yektanet_activation") == 1) {
			YektanetBanner = (AdiveryBannerAdView) findViewById(R.id.YektanetBanner);
			YektanetBanner.setVisibility(View.VISIBLE);
			Adivery.configure(this.getApplication(), "YOUR_ADIVERY_APP_ID");
		}

		// The delay in milliseconds before any ad is requested comes from the "v2_addelay12"
		// preference.
		adhandler.postDelayed(new Runnable() {
			public void run() {
				showAd();
			}
		}, pref.getPreferenceInt(this, "v2_addelay12"));


		// Setting the adapter and selection in showSpinner makes the spinner report the initial
		// selection, so the first list load happens without a tap.
		spn_provinces.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(final AdapterView<?> parent, View v, final int position, final long id) {

				Havashenas.runningCounter = 0;

				// The province name is read from the row view's txt_province text and saved before
				// showList. LoadStationsTask reads it back through getAqiStation, so reversing
				// these two calls would parse the previously saved province.
				TextView tv = (TextView) v.findViewById(R.id.txt_province);
				String selected_station_name = tv.getText().toString();
				if (selected_station_name != null) {
					pref.setAqiStation(AirActivity.this, selected_station_name);
					showList();
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});


		// Opening the map needs the JSON and both centre coordinates, which exist only after
		// LoadStationsTask has read a first station with a region. It also needs a connection and
		// available Play Services. A resolvable Play Services error shows googleDialog; an
		// unresolvable one shows a toast. Each error case is tracked as an event.
		l_map.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (stationdata != null && c_lat != null && c_lng != null) {
					if (pref.isNetworkAvailable(AirActivity.this)) {
						GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
						int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(getApplicationContext());

						if (resultCode != ConnectionResult.SUCCESS) {
							if (googleApiAvailability.isUserResolvableError(resultCode)) {//problem that can be resolved by user
								googleDialog();
								Havashenas.getInstance().trackEvent("Air_Activity", "Map Error-Resolveable", "");
							} else {//problem that can`t be resolved by user
								Toast.makeText(AirActivity.this, "کاربر گرامی، دستگاه شما قابلیت نمایش نقشه را ندارد", Toast.LENGTH_LONG).show();
								Havashenas.getInstance().trackEvent("Air_Activity", "Map Error-Not Resolveable", "");
							}
						} else {//google play services are available, open the map
							Intent mapintent = new Intent(AirActivity.this, AirMapActivity.class);
							mapintent.putExtra("STATIONDATA", stationdata);
							mapintent.putExtra("C_LAT", c_lat);
							mapintent.putExtra("C_LNG", c_lng);
							startActivityForResult(mapintent, 0);
						}
					} else {
						Toast.makeText(AirActivity.this, "اتصال اینترنت یافت نشد",
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(AirActivity.this, "اطلاعات موجود نیست",
							Toast.LENGTH_LONG).show();
				}
			}
		});

		// In this case the back bar is shown and the map button hidden until showSpinner reveals
		// it. The interstitial is preloaded so onBackPressed can offer it; the response stores its
		// id and sets tapsell_video_loaded, while a request error leaves the flag false.
		if (!isFromActivity) {

			l_back.setVisibility(View.VISIBLE);
			l_map.setVisibility(View.GONE);

			if (pref.getPreferenceInt(this, "v2_tapsell_plus_activation") == 1 &&
					pref.getPreferenceInt(this, "v2_interstitial_tapsell_plus_12") == 1) {

				TapsellPlus.requestInterstitialAd(this,
						pref.getPreferenceString(getApplicationContext(), "ending_Interstitial_tapsell_plus_12"),
						new AdRequestCallback() {
							@Override
							public void response(@NonNull TapsellPlusAdModel tapsellPlusAdModel) {
								super.response(tapsellPlusAdModel);
								tapsell_video_loaded = true;
								interstitialResponseId = tapsellPlusAdModel.getResponseId();
							}

							@Override
							public void error(@NonNull String s) {
							}
						});

			}

		}

		// Opens HelloActivity and finishes this screen in the same click.
		l_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AirActivity.this, HelloActivity.class);

				startActivityForResult(intent, 0);
				finish();

			}
		});

	}


	/**
	 * Cancelling the running animations here keeps the map blink and similar effects from running
	 * while the screen is not visible.
	 */
	@Override
	public void onPause() {
		super.onPause();

		stopAnimations();
		newActivity();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

	}

	/**
	 * Two independent preference flags control location handling. The first requests the
	 * permission directly. The second first checks that a location provider is enabled and, if
	 * none is, shows a settings dialog instead of requesting.
	 */
	@Override
	public void onResume() {
		super.onResume();

		Havashenas.runningCounter = 0;

		newActivity();

		if (pref.getPreferenceInt(this, "v2_air_activity_gps") == 1) {
			requestLocationPermissionFirst();
		}

		if (pref.getPreferenceInt(this, "v2_air_activity_gps_android_service") == 1) {

			LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			boolean gps_enabled = false;
			boolean network_enabled = false;

			// A provider query that throws leaves its flag false, so an exception counts as a
			// disabled provider.
			try {
				gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
			} catch (Exception ex) {
			}

			try {
				network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			} catch (Exception ex) {
			}

			if (!gps_enabled && !network_enabled) {

				// notify user
				AlertDialog dialog = new AlertDialog.Builder(this).create();
				dialog.setMessage("به نظر می‌رسد که سرویس Location دستگاه شما روشن نمی‌باشد. " +
						"برای دریافت دقیق اطلاعات متناسب با مکان فعلی شما، باید آن را فعال نمایید.");
				dialog.setCancelable(false);
				dialog.setButton(DialogInterface.BUTTON_POSITIVE, " فعال‌سازی ",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface paramDialogInterface, int paramInt) {
								try {
									Intent callGPSSettingIntent =
											new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
									startActivity(callGPSSettingIntent);
									Havashenas.getInstance().trackEvent("Location_Service", "GPS Enablig Clicked", "");
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
				);
				// The dialog is non-cancelable, so without this optional button it can only be
				// closed through the settings button.
				if (pref.getPreferenceInt(this, "v2_location_service_cancel_dialog") == 1)
					dialog.setButton(DialogInterface.BUTTON_NEGATIVE, " بی‌خیال ",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface paramDialogInterface, int paramInt) {
								}
							}
					);
				dialog.show();
				Typeface tf = Typeface.createFromAsset(getAssets(), "yekan.ttf");
				tf = Typeface.createFromAsset(this.getAssets(), "yekan.ttf");
				TextView textView = (TextView) dialog.findViewById(android.R.id.message);
				TextView btnPositive = (TextView) dialog.findViewById(android.R.id.button1);
				TextView btnNegative = (TextView) dialog.findViewById(android.R.id.button2);

				if (textView != null && btnPositive != null && btnNegative != null) {
					textView.setTypeface(tf);
					btnPositive.setTypeface(tf);
					btnNegative.setTypeface(tf);
				}

				Havashenas.getInstance().trackEvent("Location_Service", "GPS Not Enabled Alert", "");

			} else {
				requestLocationPermissionFirst();
			}

		}
	}

	/**
	 * Runs on every start, so each return to the screen adds another fade to the shared set.
	 */
	@Override
	public void onStart() {
		super.onStart();
		Animation fade = new AlphaAnimation(0.0f, 1.0f);
		fade.setInterpolator(new DecelerateInterpolator());
		fade.setDuration(500);
		animation.addAnimation(fade);
	}


	/**
	 * EasyPermissions calls this method again once request code 1 is granted. By then
	 * hasPermissions is true, so that second call does nothing.
	 */
	@AfterPermissionGranted(1)
	public void requestLocationPermissionFirst() {
		String[] perms = {android.Manifest.permission.ACCESS_FINE_LOCATION};
		if (!EasyPermissions.hasPermissions(this, perms) && !locationPermissionRequested) {
			locationPermissionRequested = true;
			// Ask for one permission
			EasyPermissions.requestPermissions(
					this, "برای نمایش صحیح اطلاعات متناسب با مکان فعلی شما، دسترسی به مجوز Location الزامی است. لطفا با درخواست موافقت نمایید.",
					1, perms);
		}
	}

	public void newActivity() {
	}

	/**
	 * 20000 degrees over 5 * 60 * 1000 = 300000 ms is about 55.6 full turns, averaging about 66.7
	 * degrees per second. Each setInterpolator replaces the previous one, so the last, a
	 * DecelerateInterpolator, is the one in effect. setFillAfter keeps the final angle until
	 * stop_loading clears the animation.
	 */
	public void rotateLoading() {

		RotateAnimation rotateAnim = new RotateAnimation(0, 20000, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);

		rotateAnim.setInterpolator(new DecelerateInterpolator());
		rotateAnim.setInterpolator(new AccelerateDecelerateInterpolator());
		rotateAnim.setInterpolator(new DecelerateInterpolator());
		rotateAnim.setDuration(5 * 60 * 1000);
		rotateAnim.setFillAfter(true);
		loading_img.startAnimation(rotateAnim);

	}

	/**
	 * Each ad source is checked on its own, so several can load at once. A source loads only when
	 * both its per-screen flag and its activation flag are 1.
	 */
	public void showAd() {

		if (pref.getPreferenceInt(this, "v2_hava_ad_12") == 1 &&
				pref.isNetworkAvailable(this)) {
			havashenasAd();
		}

		if (pref.getPreferenceInt(this, "v2_tapsell_native_12") == 1) {
			if (pref.getPreferenceInt(this, "v2_tapsell_activation") == 1) {
			}
		}

		if (pref.getPreferenceInt(this, "v2_tapsell_plus_native_12") == 1) {

			if (pref.getPreferenceInt(this, "v2_tapsell_plus_activation") == 1) {
				showTapselPlusNativelBanner();
			}
		}

		if (pref.getPreferenceInt(this, "v2_tapsell_plus_mobile_12") == 1) {

			if (pref.getPreferenceInt(this, "v2_tapsell_plus_activation") == 1) {
				showTapselPlusMobileBanner();
			}
		}

		if (pref.getPreferenceInt(this, "v2_yektanet_mobile_12") == 1) {
			if (pref.getPreferenceInt(this, "v2_yektanet_activation") == 1) {
				showYektanetBanner();
			}
		}
	}

	/**
	 * The "alternatead12" preference picks a fallback: 0 loads the web ad, 7 the Tapsell Plus
	 * native ad and 8 the Tapsell Plus banner, while other values load nothing. The native error
	 * handler skips this when the value is 7, and the banner handler when it is 8, so a failed
	 * source never falls back to itself.
	 */
	public void showAlternateAd() {

		switch (pref.getPreferenceInt(this, "alternatead12")) {
			case 0:
				havashenasAd();
				break;
			case 1:
				break;
			case 2:
				break;
			case 3:
				break;
			case 4:
				break;
			case 5:
				break;
			case 6:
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
	 * Each call starts a new LoadStationsTask, and nothing happens before the download has
	 * produced stationdata.
	 */
	public void showList() {
		if (stationdata != null) {
			new LoadStationsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}

	}

	/**
	 * parseKeys supplies the province names. The intent's statename wins when present, otherwise
	 * the saved station; either falls back to index 0 if it is not in the list. For a list [A, B,
	 * C], intent "C" selects index 2 and intent "D" selects index 0. The results, header and map
	 * views appear 1000 ms later.
	 */
	public void showSpinner() {
		if (stationdata != null) {
			ArrayList<String> StationsList = new ArrayList<>();
			WeatherJsonParser stationParser = new WeatherJsonParser();
			StationsList = stationParser.parseKeys(AirActivity.this, stationdata);
			if (StationsList != null) {
				StringListAdapter stringAdapter = new StringListAdapter(AirActivity.this,
						R.layout.spinner_line, ((int) R.id.txt_province), StationsList);
				spn_provinces.setAdapter(stringAdapter);
				if (hasIntent) {
					if (StationsList.indexOf(stateNameIntent) != -1) {
						spn_provinces.setSelection(StationsList.indexOf(stateNameIntent));
					} else {
						spn_provinces.setSelection(0);
					}
				} else {
					if (StationsList.indexOf(pref.getAqiStation(AirActivity.this)) != -1) {
						spn_provinces.setSelection(StationsList.indexOf(pref.getAqiStation(AirActivity.this)));
					} else {
						spn_provinces.setSelection(0);
					}
				}

				adhandler.postDelayed(new Runnable() {
					public void run() {
						l_results.setVisibility(LinearLayout.VISIBLE);
						spn_provinces.setVisibility(View.VISIBLE);
						l_list_header.setVisibility(LinearLayout.VISIBLE);
						l_map.setVisibility(LinearLayout.VISIBLE);
						// Both views get the same AnimationSet. When getAirMapAnim returns 0, the
						// map's animation is then replaced with the blink animation.
						l_map.setAnimation(animation);
						l_results.setAnimation(animation);

						if (pref.getAirMapAnim(AirActivity.this) == 0) {

							if (l_map != null) {
								airAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
								l_map.setAnimation(airAnim);
							}
						}
					}
				}, 1000);
			}
		}
	}

	/**
	 * On response the id is stored before showTapsellNativeAd, which reads it. Any exception while
	 * showing the ad is only logged.
	 */
	public void showTapselPlusNativelBanner() {
		if (pref.getPreferenceInt(this, "v2_tapsell_plus_activation") == 1) {
			TapsellPlus.requestNativeAd(this,
					pref.getPreferenceString(getApplicationContext(), "air_plus_zone_id"),
					new AdRequestCallback() {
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
						public void error(@NonNull String s) {
							if (pref.getPreferenceInt(AirActivity.this, "alternatead12") != 7)
								showAlternateAd();
						}
					});
		}
	}

	/**
	 * The frame is made visible before the request, and on response the 320x50 ad is shown into
	 * it. The response id is kept in standardBannerResponseId. Exceptions thrown while setting up
	 * the request are logged.
	 */
	public void showTapselPlusMobileBanner() {
		try {

			if (pref.getPreferenceInt(this, "v2_tapsell_plus_activation") == 1) {
				final ViewGroup mobilePlusTopAdFrameLayout = findViewById(R.id.mobilePlusTopAdFrameLayout);
				mobilePlusTopAdFrameLayout.setVisibility(View.VISIBLE);

				TapsellPlus.requestStandardBannerAd(this,
						pref.getPreferenceString(getApplicationContext(), "air_plus_standard_zone_id"),
						TapsellPlusBannerType.BANNER_320x50,
						new AdRequestCallback() {
							@Override
							public void response(TapsellPlusAdModel tapsellPlusAdModel) {
								super.response(tapsellPlusAdModel);
								standardBannerResponseId = tapsellPlusAdModel.getResponseId();

								TapsellPlus.showStandardBannerAd(AirActivity.this,
										standardBannerResponseId, mobilePlusTopAdFrameLayout, new AdShowListener() {
											@Override
											public void onOpened(@NonNull TapsellPlusAdModel tapsellPlusAdModel) {
												super.onOpened(tapsellPlusAdModel);
											}

											@Override
											public void onError(@NonNull TapsellPlusErrorModel tapsellPlusErrorModel) {
												super.onError(tapsellPlusErrorModel);
											}
										});
							}

							@Override
							public void error(String s) {
								if (pref.getPreferenceInt(AirActivity.this, "alternatead12") != 8)
									showAlternateAd();
							}
						});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads nativeAdResponseId, so it must run after the request response sets it, as it does from
	 * showTapselPlusNativelBanner. The ad is inflated from template_native_ad into nativeAdLayout.
	 */
	private void showTapsellNativeAd() {
		ViewGroup nativeAdLayout = findViewById(R.id.nativeAdLayout);
		nativeAdLayout.setVisibility(View.VISIBLE);

		AdHolder adHolder = TapsellPlus.createAdHolder(this,
				nativeAdLayout, R.layout.template_native_ad);

		TapsellPlus.showNativeAd(this,
				nativeAdResponseId, adHolder, new AdShowListener() {
					@Override
					public void onOpened(@NonNull TapsellPlusAdModel tapsellPlusAdModel) {
						super.onOpened(tapsellPlusAdModel);
					}

					@Override
					public void onError(@NonNull TapsellPlusErrorModel tapsellPlusErrorModel) {
						super.onError(tapsellPlusErrorModel);
					}
				});
	}

	/**
	 * The banner view is made visible in onCreate only under the same activation flag. Here the ad
	 * is loaded, and the listener's callbacks do nothing.
	 */
	public void showYektanetBanner() {
		try {

			if (pref.getPreferenceInt(this, "v2_yektanet_activation") == 1) {
				AdiveryBannerAdView banner = findViewById(R.id.YektanetBanner);
				banner.setBannerAdListener(new AdiveryAdListener() {
					@Override
					public void onError(String placementId) {
					}

					@Override
					public void onAdLoaded() {
					}

					@Override
					public void onAdClicked() {
					}
				});
				banner.loadAd();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The overlay is brought to the front so it covers the list while a task runs.
	 */
	public void start_loading() {
		loadinglayout.setVisibility(View.VISIBLE);
		loadinglayout.bringToFront();
		rotateLoading();
	}

	/**
	 * Each animation and its view are null-checked, so only animations that were actually created
	 * are cancelled.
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
		if (airAnim != null && l_map != null) {
			airAnim.cancel();
			l_map.clearAnimation();
		}
	}

	/**
	 * Clearing the image's animation also drops the fillAfter rotation kept by rotateLoading.
	 */
	public void stop_loading() {
		loadinglayout.setVisibility(View.INVISIBLE);
		loading_img.clearAnimation();
	}

	/**
	 * Returns true only if the text parses as a JSON object. An empty string or a top-level array
	 * such as "[1]" makes the JSONObject constructor throw JSONException, so the method returns
	 * false.
	 */
	public boolean jsonValidate(String s) {
		try {
			new JSONObject(s);
		} catch (JSONException jex) {
			return false;
		}
		return true;
	}


	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * onPreExecute registers this task as get_data, shows loading and starts a 40 second watchdog.
	 * doInBackground performs a GET on the "air_link_url" preference and keeps the body only if it
	 * is a JSON object. onPostExecute then either builds the spinner or reports the failure and
	 * stops the loading state.
	 */
	public class FetchDataTask extends AsyncTask<Void, Integer, Boolean> {

		@Override
		public Boolean doInBackground(Void... params) {

			if (pref.isNetworkAvailable(AirActivity.this)) {

				HttpHelper jParser = new HttpHelper(pref.getPreferenceString(AirActivity.this, "air_link_url"));

				try {
					jParser.execute(HttpHelper.HttpMethod.GET);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				// If execute threw, the body may be null and stationdata keeps whatever value it
				// already had.
				if (jParser.getBody() != null && jsonValidate(jParser.getBody())) {
					String finaljason = jParser.getBody();
					stationdata = finaljason;
				}
			}
			// The return value is not used; onPostExecute decides only from stationdata.
			return null;
		}


		@Override
		public void onPostExecute(Boolean result) {

			// A null or whitespace-only body ends here with an error toast, a cancelled timer and
			// a hidden overlay.
			if (stationdata != null && !stationdata.trim().equals("")) {


				if (jsonValidate(stationdata)) {


					// The converted text replaces stationdata. It is parsed again below and later
					// passed to the parsers and to the map activity.
					stationdata = pref.toSingleQuotes(stationdata);


					try {

						JSONObject properties = new JSONObject(stationdata);

						// An "error" key in the payload stops loading with a toast. The success
						// branch leaves the overlay up, and LoadStationsTask, started by the
						// spinner's first selection, hides it. Cancelling the timer in both
						// branches keeps its onFinish toast from appearing later.
						if (properties.has("error")) {

							Toast.makeText(AirActivity.this, "اطلاعات سنسورهای آلودگی هوا به‌روز نیستند. دقایقی دیگر دوباره سعی کنید.", Toast.LENGTH_LONG).show();


							//cancel looping async and countdown timer and hide loading
							get_data.cancel(true);
							if (CountdownTimer != null)
								CountdownTimer.cancel();
							stop_loading();

						} else {
							showSpinner();
							get_data.cancel(true);
							if (CountdownTimer != null)
								CountdownTimer.cancel();
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else {
					Toast.makeText(AirActivity.this, "مشکلی پیش آمده است، دوباره سعی کنید", Toast.LENGTH_LONG).show();
					//cancel looping async and countdown timer and hide loading
					get_data.cancel(true);
					if (CountdownTimer != null)
						CountdownTimer.cancel();
					stop_loading();
				}

			} else {
				Toast.makeText(AirActivity.this, "مشکلی پیش آمده است، دوباره سعی کنید", Toast.LENGTH_LONG).show();
				//cancel looping async and countdown timer and hide loading
				get_data.cancel(true);
				if (CountdownTimer != null)
					CountdownTimer.cancel();
				stop_loading();
			}

		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();

			get_data = this;
			start_loading();

			// 40000 ms with 1000 ms ticks; onTick is empty, so only onFinish acts, cancelling the
			// task and hiding the loading overlay.
			CountdownTimer = new CountDownTimer(40000, 1000) {

				@Override
				public void onTick(long millisUntilFinished) {
				}

				@Override
				public void onFinish() {
					Toast.makeText(AirActivity.this, "دریافت اطلاعات زیاد طول کشید! لطفا اتصال اینترنت خود را بررسی نمایید", Toast.LENGTH_LONG).show();//cancel looping async and hide loading
					get_data.cancel(true);
					stop_loading();
				}
			};
			CountdownTimer.start();
		}

	}

	/**
	 * onPreExecute clears the list and shows loading. doInBackground parses readings for the saved
	 * station from stationdata. onPostExecute fills AirAlertAdapter or shows an error toast, and
	 * hides the overlay in both cases.
	 */
	public class LoadStationsTask extends AsyncTask<Void, Integer, Boolean> {

		@Override
		public Boolean doInBackground(Void... params) {
			if (stationdata != null) {
				WeatherJsonParser stationParser = new WeatherJsonParser();
				stations = stationParser.parseAirReadings(AirActivity.this, stationdata, pref.getAqiStation(AirActivity.this));

			}
			return null;
		}


		@Override
		public void onPostExecute(Boolean result) {
			if (stations != null && stations.size() != 0) {
				AirAlertAdapter stationAdapter = new AirAlertAdapter(AirActivity.this,
						R.layout.list_element_air, stations);
				ls_stations.setAdapter(stationAdapter);
				ls_stations.setDivider(null);
				ls_stations.setDividerHeight(0);

				// The first station's region becomes the date text. Its district and province
				// values are stored as c_lat and c_lng, which the map button needs.
				if (stations.get(0).region != null) {
					txt_date.setText(String.valueOf(stations.get(0).region));
					txt_date.setVisibility(View.VISIBLE);
					c_lat = String.valueOf(stations.get(0).district);
					c_lng = String.valueOf(stations.get(0).province);
				}
			} else {
				Toast.makeText(AirActivity.this,
						"مشکلی پیش آمده است، دوباره سعی کنید",
						Toast.LENGTH_LONG).show();
			}
			stop_loading();

		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			// Clearing the adapter keeps the previous province's rows from showing while the new
			// ones are parsed.
			ls_stations.setAdapter(null);
			ls_stations.invalidate();
			start_loading();
		}

	}

}
