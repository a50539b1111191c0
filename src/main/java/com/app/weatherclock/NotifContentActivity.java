/*
 * Shows a single notification: onCreate takes the current notification id from preferences, marks
 * it visited in the database, and fills the title and body views with db.getNotifTitle and
 * db.getNotifDesc for that id. After a delay from the v2_addelay10 preference, showAd may load a
 * web ad into hava_ad_webview. Its link handling sends a {{class}} marker to an app activity and
 * other links to an outside app; a {{ with no later }} is opened outside. Back returns RESULT_OK.
 */
package com.app.weatherclock;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class NotifContentActivity extends AppCompatActivity {
	public TextView txt_title;
	
	public TextView txt_notif_content;
	public final Handler adhandler = new Handler();
	public AppPreferences pref = new AppPreferences();
	public UnitConverter cnv = new UnitConverter();
	
	public DatabaseHelper db = new DatabaseHelper();
	public TextView tapsell_title, tapsell_desc;
	public ImageView ad_next;
	public Animation nextAnim, titleAnim;
	public RelativeLayout l_ad;
	public LinearLayout ads_parent;
	public WebView hava_ad_webview;
	public RelativeLayout l_hava_ad;
	public TextView title;
	public void havashenasAd() {
		try {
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
							String decoded_url = url;
							try {
								// Decoding lets a percent-encoded marker be found; a malformed
								// escape keeps the raw URL.
								decoded_url = URLDecoder.decode(url, "UTF-8");
							} catch (UnsupportedEncodingException | IllegalArgumentException e) {
								e.printStackTrace();
							}
							// a class name wrapped in {{ }} opens that activity of the app
							if (decoded_url.contains("{{") && decoded_url.lastIndexOf("}}") > decoded_url.indexOf("{{")) {
								int traceId = decoded_url.indexOf("{{");
								int traceId_end = decoded_url.lastIndexOf("}}");
								String className = decoded_url.substring(traceId + 2, traceId_end);
								String appPackage = NotifContentActivity.class.getPackage().getName() + ".";
								try {
									// Only Activity subclasses under this app's package are
									// started, loaded without static initialization; any other
									// name is ignored while the click is still consumed.
									if (className.startsWith(appPackage)) {
										Class<?> target = Class.forName(className, false, NotifContentActivity.this.getClassLoader());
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
								// Other links open in an outside app; returning true stops the
								// WebView from following them.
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
							// An error hides the ad container, while onPageFinished shows it.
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



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notif_content);
		//set status bar color
		Window window = this.getWindow();
		window.setStatusBarColor(ContextCompat.getColor(this, R.color.header_color));
		// The stored current id is marked visited before the screen is filled, and the same id
		// selects the title and text further down.
		int news_id = pref.getCurrentNotif(NotifContentActivity.this);
		db.markNotifVisited(getApplicationContext(), news_id);
		Typeface normal_font = Typeface.createFromAsset(getAssets(), "yekan.ttf");
		Typeface bold_font = Typeface.createFromAsset(getAssets(), "iransansblack.ttf");
		l_ad = findViewById(R.id.l_ad);
		ads_parent = findViewById(R.id.ads_parent);
		txt_title = findViewById(R.id.txt_title);
	
		txt_notif_content = findViewById(R.id.txt_news_content);
		title = findViewById(R.id.title);
		txt_title.setTypeface(bold_font);
		
		txt_notif_content.setTypeface(normal_font);
		title.setTypeface(normal_font);
		hava_ad_webview = findViewById(R.id.hava_ad_webview);
		l_hava_ad = findViewById(R.id.l_hava_ad);
		txt_title.setText("مرکز پیام");


		// The ad delay comes from v2_addelay10, read as milliseconds.
		adhandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				showAd();
			}
		}, pref.getPreferenceInt(NotifContentActivity.this, "v2_addelay10"));

		String news_title = db.getNotifTitle(NotifContentActivity.this, news_id);
		String news_text = db.getNotifDesc(NotifContentActivity.this, news_id);
		title.setText(news_title);
		txt_notif_content.setText(news_text);
	
	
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
		// Back always reports RESULT_OK with an empty data intent.
		Intent data = new Intent();
		setResult(RESULT_OK, data);
		finish();
	}

	public void stopAnimations() {
		// Each animation is cancelled only when both it and its view are set.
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
		// The ad loads only when v2_hava_ad_5 equals 1 and ads are enabled.
		if (pref.getPreferenceInt(this, "v2_hava_ad_5") == 1 && pref.isAdEnabled(this)) {
			havashenasAd();
		}
	}

	public void showAlternateAd() {
		// Loads the same WebView ad when alternatead5 is 0; this class never calls it.
		if (pref.getPreferenceInt(this, "alternatead5") == 0) {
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
