/*
 * Hosts a web page whose address comes from stored preferences, showing a spinning loader until
 * the page finishes, and surrounds it with ads from the Tapsell Plus and Adivery SDKs plus a
 * second web view for a house ad. onCreate wires the views and starts the page load. It also posts
 * two delayed tasks on adhandler: ad requests for the exit flow after 2000 ms, and showAd after a
 * delay stored in preferences. Links tapped in either web view follow one rule: a class name
 * wrapped in double braces opens an activity of this app, and anything else goes to an external
 * viewer. onBackPressed reads the loaded flag and response id left by the delayed requests to
 * decide whether to show an exit ad, a prompt, or just finish.
 */
package com.app.weatherclock;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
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

/**
 * Ad decisions are driven by integer preferences read through pref; a feature counts as enabled
 * only when its value is exactly 1, so 0 or any other number leaves it off.
 */
public class LinkActivity extends AppCompatActivity {
	//Global variables 
	public final Handler adhandler = new Handler();
	/**
	 * Response ids returned by Tapsell Plus requests; each is stored by a request callback and
	 * later passed to the matching show call, so a show only has an ad to display after its
	 * request has answered.
	 */
	public String standardBannerResponseId;
	public String interstitialResponseId;
	public String nativeAdResponseId;
	/**
	 * Set to true by either delayed interstitial request on success and never reset here;
	 * onBackPressed uses it to choose between showing an ad and finishing at once.
	 */
	public boolean tapsell_video_loaded = false;
  	/**
  	 * True until the first back press that takes the exit-ad path; onBackPressed clears it so the
  	 * next press skips the ad flow and finishes.
  	 */
  	public boolean endingAd = true;
	/**
	 * Set by onBackPressed when a branch has put buttons on the exit dialog; the dialog is shown
	 * only while this is true.
	 */
	public boolean showVideoDialog = false;
	public int adControl = 0;

	public AdiveryBannerAdView YektanetBanner;

	public Animation titleAnim, nextAnim;

	public LinearLayout ads_parent;
	public RelativeLayout loadinglayout, l_ad, l_hava_ad;
	public WebView webview, hava_ad_webview;
	public RelativeLayout backbtn;
	public TextView txtback;
	public ImageView loading_img;
	public TextView tapsell_title, tapsell_desc;	
	public ImageView ad_next;

	public UnitConverter cnv = new UnitConverter();
	public AppPreferences pref = new AppPreferences();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_link);
		getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.day_background));
		webview = (WebView) findViewById(R.id.webview);
		backbtn = (RelativeLayout) findViewById(R.id.backbtn);
		txtback = (TextView) findViewById(R.id.txtback);
		loadinglayout = (RelativeLayout) findViewById(R.id.loadinglayout);
		loading_img = (ImageView) findViewById(R.id.loading_img);
		l_ad = (RelativeLayout) findViewById(R.id.l_ad);
		ads_parent = (LinearLayout) findViewById(R.id.ads_parent);
		hava_ad_webview = (WebView) findViewById(R.id.hava_ad_webview);
		l_hava_ad = (RelativeLayout) findViewById(R.id.l_hava_ad);



		// The same font is loaded again from assets for the exit dialog in onBackPressed.
		Typeface yekan = Typeface.createFromAsset(getAssets(), "yekan.ttf");
		txtback.setTypeface(yekan);
		txtback.setText("\u0628\u0627\u0632\u06af\u0634\u062a");

		// The loader starts before loadUrl so it covers the web view until onPageFinished calls
		// stop_loading.
		start_loading();
		webview.getSettings().setJavaScriptEnabled(true);
		webview.loadUrl(pref.getWebLink(this));

		//Show Yektanet Banner footer ad
		if (pref.getPreferenceInt(this, "v2_yektanet_activation") == 1) {
			YektanetBanner = findViewById(R.id.yektanetBanner);
			YektanetBanner.setVisibility(View.VISIBLE);
			Adivery.configure(getApplication(), "YOUR_ADIVERY_APP_ID");
		}

		// Because && binds tighter than ||, each request is made when activation and its ending
		// flag are both 1, or when its back flag alone is 1. Both callbacks write the same two
		// fields, so when both requests succeed the later answer's id is the one onBackPressed
		// shows. An error leaves the fields untouched.
		adhandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				//Load Tapsell Plus Interstitial Ad for the ending dialog
				if ((pref.getPreferenceInt(LinkActivity.this, "v2_tapsell_plus_activation") == 1) && (pref.getPreferenceInt(LinkActivity.this, "v2_Interstitial_ending_tapsell_plus_11") == 1)
						|| pref.getPreferenceInt(LinkActivity.this, "v2_Interstitial_back_tapsell_plus_11") == 1) {
					TapsellPlus.requestInterstitialAd(LinkActivity.this, pref.getPreferenceString(getApplicationContext(),"ending_Interstitial_tapsell_plus_11"), new AdRequestCallback() {
						@Override
						public void response(TapsellPlusAdModel tapsellPlusAdModel) {
							super.response(tapsellPlusAdModel);
							tapsell_video_loaded = true;
							interstitialResponseId = tapsellPlusAdModel.getResponseId();
						}

						@Override
						public void error(String s) {
						}
					});
				}
				//Load Tapsell Plus video ad for the ending dialog
				if ((pref.getPreferenceInt(LinkActivity.this, "v2_tapsell_plus_activation") == 1) && (pref.getPreferenceInt(LinkActivity.this, "v2_video_ending_tapsell_plus_11") == 1)
						|| pref.getPreferenceInt(LinkActivity.this, "v2_video_back_tapsell_plus_11") == 1) {
					TapsellPlus.requestInterstitialAd(LinkActivity.this, pref.getPreferenceString(getApplicationContext(),"ending_video_tapsell_11"), new AdRequestCallback() {
						@Override
						public void response(TapsellPlusAdModel tapsellAd) {
							super.response(tapsellAd);
							tapsell_video_loaded = true;
							interstitialResponseId = tapsellAd.getResponseId();
						}

						@Override
						public void error(@NonNull String s) {
						}
					});
				}

			}
		}, 2000);

		//Show AD
		adhandler.postDelayed(new Runnable() {
			public void run() {
				showAd();
			}
		}, pref.getPreferenceInt(this, "v2_addelay11"));

		//Handle links clicked in the web view
		webview.setWebViewClient(new WebViewClient() {
			// Returning true in both branches keeps this web view from navigating by itself.
			// decoded falls back to the raw url when decoding fails, for example on a % not
			// followed by two hex digits, which makes URLDecoder throw IllegalArgumentException.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				String decoded = url;
				try {
					decoded = URLDecoder.decode(url, "UTF-8");
				} catch (UnsupportedEncodingException | IllegalArgumentException e) {
					e.printStackTrace();
				}
				// Example: a link containing %7B%7Bcom.app.weatherclock.MainActivity%7D%7D decodes
				// to {{com.app.weatherclock.MainActivity}}, and the text between the first {{ and
				// the last }} becomes the class name. With two braced parts the whole span between
				// them is taken, the lookup fails, and the failure is only logged.
				if (decoded.contains("{{") && decoded.lastIndexOf("}}") > decoded.indexOf("{{")) {
					String decoded_url = decoded.substring(decoded.indexOf("{{") + 2, decoded.lastIndexOf("}}"));
					try {
						Intent mainIntent = new Intent(getApplicationContext(), appActivityClass(decoded_url));
						startActivity(mainIntent);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
					return true;
				} else {
					// The external intent uses the original, undecoded url; if no app can handle
					// it the exception is logged and the tap has no effect.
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
				stop_loading();
			}
		});

		backbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Finishing and opening MainActivity wait for the press animation to end, so the
				// animation is seen before the screen changes.
				Animation back_ani_click = AnimationUtils.loadAnimation(LinkActivity.this, R.anim.back_btn_click_settings);
				back_ani_click.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// finish only schedules teardown, so the following startActivityForResult
						// still opens MainActivity.
						finish();
						Intent intent = new Intent(LinkActivity.this, MainActivity.class);
						startActivityForResult(intent, 0);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});
				backbtn.startAnimation(back_ani_click);
			}
		});

	}

	@Override
	public void onPause() {
		super.onPause();
		stopAnimations();
		newActivity();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Havashenas.runningCounter is reset to 0 every time this screen comes to the foreground.
		Havashenas.runningCounter = 0;
		newActivity();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	public  void newActivity(){

	}

	/**
	 * Accepts only names that start with this package name plus a dot and resolve to an Activity
	 * subclass; anything else, including null, surfaces as ClassNotFoundException, which both link
	 * handlers catch and log. Example: com.app.weatherclock.MainActivity passes, while
	 * android.app.Activity fails the prefix test. Passing false to forName loads the class without
	 * running its static initialisers.
	 */
	private Class<?> appActivityClass(String name) throws ClassNotFoundException {
		String base = LinkActivity.class.getPackage().getName() + ".";
		if (name == null || !name.startsWith(base)) throw new ClassNotFoundException(name);
		Class<?> cls = Class.forName(name, false, LinkActivity.class.getClassLoader());
		if (!Activity.class.isAssignableFrom(cls)) throw new ClassNotFoundException(name);
		return cls;
	}
	//Loading animation 
	public void rotateLoading() {
		// 20000 degrees over 300000 ms is about 55 turns in five minutes, pivoting on the image
		// centre. Each setInterpolator call replaces the previous one, so the deceleration set
		// last is the one used. setFillAfter holds the final angle until stop_loading clears the
		// animation.
		RotateAnimation r = new RotateAnimation(0.0f, 20000.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
		r.setInterpolator(new DecelerateInterpolator());
		r.setInterpolator(new AccelerateDecelerateInterpolator());
		r.setInterpolator(new DecelerateInterpolator());
		r.setDuration(300000);
		r.setFillAfter(true);

		loading_img.startAnimation(r);
	}

	/**
	 * Each placement is checked on its own, so several ads can appear at once; the house ad also
	 * needs pref.isOnline to report a connection.
	 */
	public void showAd() {
		//Show Hava Native ad banner
		if (pref.getPreferenceInt(this, "v2_hava_ad_11") == 1 && pref.isOnline(this))
			havashenasAd();
		//show Tapsell Plus Native ad
		if (pref.getPreferenceInt(this, "v2_tapsell_plus_native_11") == 1 && pref.getPreferenceInt(this, "v2_tapsell_plus_activation") == 1)
			showTapselPlusNativelBanner();
		//show Tapsell Plus standard footer Ad
		if (pref.getPreferenceInt(this, "v2_tapsell_plus_mobile_11") == 1 && pref.getPreferenceInt(this, "v2_tapsell_plus_activation") == 1)
			showTapselPlusMobileBanner();
		//show Yektanet banner ad
		if (pref.getPreferenceInt(this, "v2_yektanet_mobile_11") == 1 && pref.getPreferenceInt(this, "v2_yektanet_activation") == 1)

			showYektanetBanner();
	}

	/**
	 * Picks one fallback placement from alternatead11: 0 shows the house ad, 7 the Tapsell Plus
	 * native ad, 8 the Tapsell Plus standard banner, and every other value shows nothing.
	 */
	public void showAlternateAd() {
		switch ( pref.getPreferenceInt(this, "alternatead11")) {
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
			default:
		}
	}

	public void havashenasAd() {

		try {
			// Setup is posted to the web view's queue so it runs on the UI thread; the outer catch
			// covers only the posting, not errors thrown inside the Runnable.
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

							String decoded = url;
							try {
								decoded = URLDecoder.decode(url, "UTF-8");

							} catch (UnsupportedEncodingException | IllegalArgumentException e) {
								e.printStackTrace();
							}
							if (decoded.contains("{{") && decoded.lastIndexOf("}}") > decoded.indexOf("{{")) {
								String decoded_url = decoded.substring(decoded.indexOf("{{") + 2, decoded.lastIndexOf("}}"));
								try {
									Intent mainIntent = new Intent(getApplicationContext(), appActivityClass(decoded_url));
									startActivity(mainIntent);
								} catch (ClassNotFoundException e) {
									e.printStackTrace();
								}
								return true;
							} else {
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
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void showTapselPlusNativelBanner() {
		// request a native ad from Tapsell Plus
		if (pref.getPreferenceInt(this, "v2_tapsell_plus_activation") == 1) {
			// The request's answer arrives in the callback; on success the stored id is used right
			// away by showTapsellPlusNativeAd.
			TapsellPlus.requestNativeAd(this, pref.getPreferenceString(getApplicationContext(),"link_plus_zone_id"), new AdRequestCallback() {
				@Override
				public void response(TapsellPlusAdModel tapsellAd) {
					super.response(tapsellAd);
					try {
						nativeAdResponseId = tapsellAd.getResponseId();
						showTapsellPlusNativeAd();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				@Override
				public void error(@NonNull String s) {
					// The fallback is skipped when alternatead11 is 7, because then the fallback
					// would be this same native request, which could fail and retry again and
					// again.
					if (pref.getPreferenceInt(LinkActivity.this, "alternatead11") != 7)
						showAlternateAd(); //if native ad was not available then alternate ad will show up
				}
			});
		}
	}

	private void showTapsellPlusNativeAd() {
		ViewGroup myAdsContainer = findViewById(R.id.native_ad_container);
		myAdsContainer.setVisibility(View.VISIBLE);
		// Inflates native_ad_ancore_lnk into the container through the SDK's holder; it relies on
		// nativeAdResponseId having been set just before by the request callback.
		AdHolder adHolder = TapsellPlus.createAdHolder(this, myAdsContainer, R.layout.native_ad_ancore_lnk);
		TapsellPlus.showNativeAd(this, nativeAdResponseId, adHolder, new AdShowListener() {
			@Override
			public void onOpened(TapsellPlusAdModel tapsellAd) {
				super.onOpened(tapsellAd);
			}

			@Override
			public void onError(TapsellPlusErrorModel error) {
				super.onError(error);
			}
		});

	}

	public void showTapselPlusMobileBanner() {

		try {
			if (pref.getPreferenceInt(this, "v2_tapsell_plus_activation") == 1) {
				// Requests a 320x50 standard banner; the response stores its id and then shows it
				// in banner_320_100_container.
				TapsellPlus.requestStandardBannerAd(this, pref.getPreferenceString(getApplicationContext(),"link_plus_standard_zone_id"), TapsellPlusBannerType.BANNER_320x50, new AdRequestCallback() {
					@Override
					public void response(TapsellPlusAdModel tapsellPlusAdModel) {
						super.response(tapsellPlusAdModel);
						standardBannerResponseId = tapsellPlusAdModel.getResponseId();
						showTapselPlusMobilead();
					}

					@Override
					public void error(String s) {
						// Skipped when alternatead11 is 8 for the same reason as the native ad:
						// the fallback would repeat this banner request.
						if (pref.getPreferenceInt(LinkActivity.this, "alternatead11") != 8)
							showAlternateAd(); //if standard banner ad was not available then alternate ad will show up
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showTapselPlusMobilead() {
		ViewGroup myStandardBannerContainer = findViewById(R.id.banner_320_100_container);
		myStandardBannerContainer.setVisibility(View.VISIBLE);
		TapsellPlus.showStandardBannerAd(this, standardBannerResponseId, myStandardBannerContainer, new AdShowListener() {
			@Override
			public void onOpened(TapsellPlusAdModel tapsellAd) {
				super.onOpened(tapsellAd);
			}

			@Override
			public void onError(TapsellPlusErrorModel error) {
				super.onError(error);
			}
		});
	}

	public void showYektanetBanner() {

		try {
			if (pref.getPreferenceInt(this, "v2_yektanet_activation") == 1) {
				// This local variable hides the field of the same name but looks up the same view
				// id.
				AdiveryBannerAdView YektanetBanner = findViewById(R.id.yektanetBanner);
				YektanetBanner.setBannerAdListener(new AdiveryAdListener() {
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
				YektanetBanner.loadAd();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void start_loading() {
		loadinglayout.setVisibility(View.VISIBLE);
		loadinglayout.bringToFront();
		rotateLoading();
	}

	/**
	 * Each animation is cancelled only when both it and its view are non-null, so calling this
	 * before they are set does nothing.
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
	}

	public void stop_loading() {
		// INVISIBLE keeps the loader's space in the layout; clearAnimation stops the long rotation
		// started by rotateLoading.
		loadinglayout.setVisibility(View.INVISIBLE);
		loading_img.clearAnimation();
	}

	@Override
	public void onBackPressed() {
		// Only the first press with v2_endingad11 equal to 1 enters the ad flow; endingAd is
		// cleared at the end, so the next press takes the else branch.
		if ((pref.getPreferenceInt(this, "v2_endingad11") == 1 ) && endingAd ){
			AlertDialog alert = new AlertDialog.Builder(this).create();
			alert.setMessage("\u0622\u06cc\u0627 \u0645\u0627\u06cc\u0644\u06cc\u062f \u0628\u0627 \u062f\u06cc\u062f\u0646 \u0648\u06cc\u062f\u0626\u0648\u06cc \u062a\u0628\u0644\u06cc\u063a\u0627\u062a\u06cc \u0627\u0632 \u0647\u0648\u0627\u0634\u0646\u0627\u0633 \u062d\u0645\u0627\u06cc\u062a \u06a9\u0646\u06cc\u062f\u061f");
			alert.setTitle("\u062d\u0645\u0627\u06cc\u062a \u0627\u0632 \u0647\u0648\u0627\u0634\u0646\u0627\u0633");
			alert.setIcon(android.R.drawable.ic_menu_info_details);

			// With the interstitial flag on and an ad loaded, v2_videoending_dialog equal to 1
			// puts a positive and a negative button on the dialog. Any other value shows the
			// interstitial at once and finishes when it closes. If nothing loaded, the activity
			// finishes immediately.
			if (pref.getPreferenceInt(this, "v2_Interstitial_ending_tapsell_plus_11") == 1 && pref.getPreferenceInt(this, "v2_tapsell_plus_activation") == 1) {
				if (tapsell_video_loaded) {
					if (pref.getPreferenceInt(this, "v2_videoending_dialog") == 1) {
						showVideoDialog = true;
						alert.setButton(AlertDialog.BUTTON_POSITIVE, " \u0628\u0644\u0647 \u0645\u06cc\u200c\u062e\u0648\u0627\u0645 ", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								//Tapsell Plus Interstitial Ad
								TapsellPlus.showInterstitialAd(LinkActivity.this, interstitialResponseId, new AdShowListener() {
									@Override
									public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
										super.onOpened(tapsellPlusAdModel);
									}

									@Override
									public void onError(TapsellPlusErrorModel tapsellPlusErrorModel) {
										super.onError(tapsellPlusErrorModel);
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
								});
							}
						});
						alert.setButton(AlertDialog.BUTTON_NEGATIVE, " \u0646\u0647! ", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finish();

							}
						});
					} else {
						//Tapsell Interstitial Ad that show when exit from app
						TapsellPlus.showInterstitialAd(this, interstitialResponseId, new AdShowListener() {
							@Override
							public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
								super.onOpened(tapsellPlusAdModel);
							}

							@Override
							public void onError(TapsellPlusErrorModel tapsellPlusErrorModel) {
								super.onError(tapsellPlusErrorModel);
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
						});
					}
				} else finish();
			}
			//Tapsell Plus VIDEO AD that show when exit from app
			if (pref.getPreferenceInt(this, "v2_video_ending_tapsell_plus_11") == 1 && pref.getPreferenceInt(this, "v2_tapsell_plus_activation") == 1) {
				if (tapsell_video_loaded) {
					if (pref.getPreferenceInt(this, "v2_videoending_dialog") == 1) {
						showVideoDialog = true;
						alert.setButton(AlertDialog.BUTTON_POSITIVE, " \u0628\u0644\u0647 \u0645\u06cc\u200c\u062e\u0648\u0627\u0645 ", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								TapsellPlus.showInterstitialAd(LinkActivity.this, interstitialResponseId, new AdShowListener() {
									@Override
									public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
										super.onOpened(tapsellPlusAdModel);
									}

									@Override
									public void onError(TapsellPlusErrorModel tapsellPlusErrorModel) {
										super.onError(tapsellPlusErrorModel);
									}

									@Override
									public void onRewarded(TapsellPlusAdModel tapsellPlusAdModel) {
										super.onRewarded(tapsellPlusAdModel);
									}

									@Override
									public void onClosed(TapsellPlusAdModel tapsellPlusAdModel) {
										super.onClosed(tapsellPlusAdModel);
									}
								});
							}
						});
						alert.setButton(AlertDialog.BUTTON_NEGATIVE, " \u0646\u0647! ", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						});
					} else {
						//Tapsell Interstitial Ad that show when exit from app
						TapsellPlus.showInterstitialAd(this, interstitialResponseId, new AdShowListener() {
							@Override
							public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
								super.onOpened(tapsellPlusAdModel);
							}

							@Override
							public void onError(TapsellPlusErrorModel tapsellPlusErrorModel) {
								super.onError(tapsellPlusErrorModel);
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
						});
					}
				} else finish();
			}
			// show must come before findViewById, because the dialog's views exist only once it is
			// shown; the message, button1 (positive) and button2 (negative) are restyled only when
			// all three are found.
			if (pref.getPreferenceInt(this, "v2_videoending_dialog") == 1) {
				if (showVideoDialog) {
					alert.show();
					Typeface yekan = Typeface.createFromAsset(this.getAssets(), "yekan.ttf");
					TextView mydialogMsg = alert.findViewById(android.R.id.message);
					TextView mydialogButton3 = alert.findViewById(android.R.id.button1);
					TextView mydialogButton2 = alert.findViewById(android.R.id.button2);

					if (mydialogMsg != null && mydialogButton3 != null && mydialogButton2 != null) {
						mydialogMsg.setTypeface(yekan);
						mydialogButton3.setTypeface(yekan);
						mydialogButton2.setTypeface(yekan);
						mydialogMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
						mydialogMsg.setTextColor(Color.parseColor("#565656"));
						mydialogButton3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
						mydialogButton2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
					}
				}
			}
			// Cleared even when no ad or dialog was shown, for example when neither Tapsell flag
			// is on; that press then has no visible effect and the next one finishes.
			endingAd = false;
		}
		else {
			// A normal exit returns RESULT_OK with an empty intent to the caller.
			setResult(RESULT_OK, new Intent());
			finish();
		}
	}

}
