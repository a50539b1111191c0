/*
 * Shows a message center: onCreate binds the views, fills list_message through a CityListAdapter3
 * built from db.getTextNotifIds, and wires two buttons that fade with alpha_anim before opening
 * ContactActivity or a messenger chat. After a delay taken from the v2_addelay4 preference, showAd
 * may call havashenasAd. That method loads a preference-supplied URL into hava_ad_webview and
 * sends each link click either to an activity of this app or to an outside app. Back returns
 * RESULT_OK to the caller, and stopAnimations runs on every pause.
 */
package com.app.weatherclock;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class MessagesActivity extends AppCompatActivity {
	public TextView txt_title, txt_contact, txt_telegram;
	public ListView list_message;
	/**
	 * Built with the no-argument constructor while the activity is being created, so the delayed
	 * showAd runnable runs on that same main-thread looper.
	 */
	public final Handler adhandler = new Handler();
	public AppPreferences pref = new AppPreferences();
	public UnitConverter cnv = new UnitConverter();
	public RelativeLayout btn_contact, btn_telegram;
	public DatabaseHelper db = new DatabaseHelper();
	public TextView tapsell_title, tapsell_desc;
	public ImageView ad_next;
	public Animation nextAnim, titleAnim;
	public RelativeLayout l_ad;
	public LinearLayout ads_parent;
	public WebView hava_ad_webview;
	public RelativeLayout l_hava_ad;

	public void havashenasAd() {
		try {
			// The setup runs later, when the WebView's queue handles the posted runnable; the
			// outer catch covers only exceptions thrown while posting, not those raised inside
			// run.
			hava_ad_webview.post(new Runnable() {
				@Override
				public void run() {
					hava_ad_webview.getSettings().setJavaScriptEnabled(true);
					hava_ad_webview.setVerticalScrollBarEnabled(false);
					hava_ad_webview.setHorizontalScrollBarEnabled(false);
					// The ad page URL is read from the hava_ad_url preference each time this
					// runnable runs.
					hava_ad_webview.loadUrl(pref.getPreferenceString(getApplicationContext(), "hava_ad_url"));
					hava_ad_webview.setWebViewClient(new WebViewClient() {

						@Override
						public boolean shouldOverrideUrlLoading(WebView view, String url) {
							// Decoding lets a percent-encoded {{ }} marker be found; a malformed
							// escape makes URLDecoder throw, and the raw URL is then checked
							// instead.
							String decoded_url = url;
							try {
								decoded_url = URLDecoder.decode(url, "UTF-8");
							} catch (UnsupportedEncodingException | IllegalArgumentException e) {
								e.printStackTrace();
							}
							// a class name wrapped in {{ }} opens that activity of the app
							if (decoded_url.contains("{{")) {
								int traceId = decoded_url.indexOf("{{");
								int traceId_end = decoded_url.lastIndexOf("}}");
								// indexOf takes the first {{ and lastIndexOf the last }}, so for
								// "x{{a.B}}" traceId is 1 and traceId_end is 6, giving className
								// "a.B"; with no }} after the name start (traceId_end is -1 or too
								// small) the click is consumed and nothing opens.
								if (traceId_end < traceId + 2) {
									return true;
								}
								String className = decoded_url.substring(traceId + 2, traceId_end);
								String appPackage = MessagesActivity.class.getPackage().getName() + ".";
								try {
									// Only names under this app's package plus a dot are loaded,
									// without running static initializers (the false argument),
									// and only Activity subclasses are started; any other name is
									// ignored but the click is still consumed.
									if (className.startsWith(appPackage)) {
										Class<?> target = Class.forName(className, false, MessagesActivity.this.getClassLoader());
										if (Activity.class.isAssignableFrom(target)) {
											Intent intent = new Intent(getApplicationContext(), target);
											startActivity(intent);
										}
									}
									return true;
								} catch (ClassNotFoundException e) {
									e.printStackTrace();
									return true;
								}
							} else {
								// Every other link goes to an outside app as a browsable VIEW
								// intent; returning true keeps the WebView itself from navigating
								// there, even when no app can handle it.
								Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
								intent.addCategory(Intent.CATEGORY_BROWSABLE);
								try {
									startActivity(intent);
								} catch (ActivityNotFoundException e) {
									e.printStackTrace();
								}
								return true;
							}
						}


						@Override
						public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
						{
							super.onReceivedError(view, request, error);
							// A load error hides the whole ad container.
							l_hava_ad.setVisibility(View.GONE);

						}

						@Override
						public void onPageFinished(WebView view, String url) {
							// The container becomes visible whenever a page finishes loading.
							l_hava_ad.setVisibility(View.VISIBLE);
						}
					});
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messages);
		//set status bar color
		Window window = this.getWindow();
		window.setStatusBarColor(ContextCompat.getColor(this, R.color.header_color));
		Typeface normal_font = Typeface.createFromAsset(getAssets(), "yekan.ttf");
		Typeface bold_font = Typeface.createFromAsset(getAssets(), "iransansblack.ttf");

		txt_title = findViewById(R.id.txt_title);
		txt_contact = findViewById(R.id.txt_contact);
		txt_telegram = findViewById(R.id.txt_telegram);

		list_message = findViewById(R.id.list_message);

		btn_contact = findViewById(R.id.btn_contact);
		btn_telegram = findViewById(R.id.btn_telegram);
		l_ad = findViewById(R.id.l_ad);
		ads_parent = findViewById(R.id.ads_parent);
		hava_ad_webview = findViewById(R.id.hava_ad_webview);
		l_hava_ad = findViewById(R.id.l_hava_ad);
		txt_title.setTypeface(bold_font);
		txt_contact.setTypeface(normal_font);
		txt_telegram.setTypeface(normal_font);

		txt_title.setText("مرکز پیام");
		txt_contact.setText("ارسال پیام");
		txt_telegram.setText("تلگرام پشتیبانی");

		// Each id from db.getTextNotifIds becomes one row drawn with the city_item_new layout.
		CityListAdapter3 city_listAdapter_new = new CityListAdapter3(MessagesActivity.this, R.layout.city_item_new, db.getTextNotifIds(this));
		list_message.setAdapter(city_listAdapter_new);
		list_message.setDividerHeight(15);
		// postDelayed reads this preference value as milliseconds.
		adhandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				showAd();
			}
		}, pref.getPreferenceInt(this, "v2_addelay4"));

		btn_contact.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Animation animation = AnimationUtils.loadAnimation(MessagesActivity.this, R.anim.alpha_anim);
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {

						// Started only in onAnimationEnd, so the fade completes before the next
						// screen opens; request code 0 is not checked in this class.
						Intent intent = new Intent(MessagesActivity.this, ContactActivity.class);
						startActivityForResult(intent, 0);


					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});
				btn_contact.startAnimation(animation);
			}
		});


		btn_telegram.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Animation animation = AnimationUtils.loadAnimation(MessagesActivity.this, R.anim.alpha_anim);
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {

						try {
							PackageManager pm = getPackageManager();
							// When the messenger package is absent a toast is shown instead;
							// setPackage limits the intent to that app, and any failure from
							// startActivity is swallowed by the empty catch.
							if (isPackageInstalled("org.telegram.messenger", pm)) {
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setData(Uri.parse("http://telegram.me/example_support"));
								intent.setPackage("org.telegram.messenger");
								startActivity(intent);
							} else {
								Toast.makeText(MessagesActivity.this, "تلگرام نصب نیست!", Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {

						}

					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});
				btn_telegram.startAnimation(animation);
			}
		});
	}


	/**
	 * Asks for package info with no flags; NameNotFoundException is read as not installed.
	 */
	private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
		try {
			packageManager.getPackageInfo(packagename, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}




	@Override
	public void onStart() {
		super.onStart();
	}

	public void newActivity() {
	}

	@Override
	public void onStop() {
		super.onStop();
	}


	@Override
	public void onBackPressed() {
		// Back always finishes with RESULT_OK and an empty data intent rather than the default
		// canceled result.
		Intent data = new Intent();
		setResult(RESULT_OK, data);
		finish();
	}

	public void stopAnimations() {
		// Each animation is cancelled only when both it and its view are set, so any null pair is
		// skipped.
		if (nextAnim != null && ad_next != null) {
			nextAnim.cancel();
			ad_next.clearAnimation();
		}
		if (titleAnim != null && tapsell_title != null) {
			titleAnim.cancel();
			tapsell_title.clearAnimation();
		}
	}


	public void showAd() {
		// The ad loads only when v2_hava_ad_4 equals 1 and pref.isAdEnabled also returns true.
		if (pref.getPreferenceInt(this, "v2_hava_ad_4") == 1 && pref.isAdEnabled(this)) {
			havashenasAd();
		}
	}

	public void showAlternateAd() {
		// Loads the same WebView ad when alternatead4 is 0; this class itself never calls it.
		if (pref.getPreferenceInt(this, "alternatead4") == 0) {
			havashenasAd();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Havashenas.runningCounter = 0;
		newActivity();

	}

	@Override
	public void onPause() {
		super.onPause();
		stopAnimations();
		newActivity();
	}


}
