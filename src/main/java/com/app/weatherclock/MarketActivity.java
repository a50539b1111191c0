/*
 * Runs an in-app store screen: it waits for product data, builds the product list, checks what the
 * user already owns through the in-app billing helper, and starts a purchase when a row is tapped.
 * Product JSON arrives as a string on the static marketHandler, which starts MarketTask; that
 * parses rows into market_data and then calls startInventory. The inventory listener grants or
 * revokes feature flags in AppPreferences, consumes the item the server marked as expired, and
 * only then enables row clicks. Finished purchases come back through mPurchaseFinishedListener,
 * which records them in DatabaseHelper, while the static mHandler lets other code drive the
 * loading overlay, result alerts and the second step of "sms" purchases. Separately, showAd runs
 * once after a configured delay and places whichever ad banners the preferences enable, falling
 * back to another network when one fails.
 */
package com.app.weatherclock;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.adivery.sdk.Adivery;
import com.adivery.sdk.AdiveryAdListener;
import com.adivery.sdk.AdiveryBannerAdView;

import app.notify.IabHelper;
import app.notify.IabResult;
import app.notify.Inventory;
import app.notify.Purchase;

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
import java.util.ArrayList;
import java.util.List;

public class MarketActivity extends AppCompatActivity
{
	public Animation nextAnim;
	/**
	 * City id sent with "sms" purchases; set from the stored market city in mHandler case 6, just
	 * before the purchase flow starts.
	 */
	public String cityid;
	public Animation titleAnim;
	public String useremail;
	public ListView market_list;
	public ProductAdapter adapter;
	/**
	 * Gate for row taps; stays false until the inventory query finishes without a pending consume,
	 * so taps made before then are ignored.
	 */
	public boolean click = false;
	/**
	 * Raw product JSON handed over by marketHandler; MarketTask reads it, so it must be set before
	 * that task runs.
	 */
	public String marketdata;
	public TextView txt_title;
	public RelativeLayout l_ad;
	public LinearLayout ads_parent;
	/**
	 * SKU of the last tapped row; mHandler case 6 reuses it to launch the purchase flow after the
	 * city has been picked.
	 */
	public String selectedsku;
	public WebView hava_ad_webview;
	public RelativeLayout l_hava_ad;
	public AdiveryBannerAdView YektanetBanner;
	public final Handler mandler = new Handler();
	/**
	 * Schedules the one delayed showAd call from onCreate.
	 */
	public final Handler adhandler = new Handler();
	public ImageView loading_img;
	public RelativeLayout loadinglayout;
	/**
	 * Static so other classes can post status codes (1 to 6, see initHandler) to the live screen.
	 */
	public static Handler mHandler;
	/**
	 * SKUs the billing inventory reports as owned; empty until the inventory query finishes, so
	 * the tap handler treats every item as not owned until then.
	 */
	public List<String> owneditems = new ArrayList<String>();
	/**
	 * SKU the server lists under "expired"; if the user still owns it, the inventory listener
	 * consumes it and revokes its flag, then clears this field.
	 */
	public String consumeditem;
	public IabHelper mHelper;
	/**
	 * Request code handed to launchPurchaseFlow so that onActivityResult can route the billing
	 * reply back to mHelper.
	 */
	public static final int RC_REQUEST = 13201;
	public static final String TAG = "WeatherClock";
	public TextView tapsell_title;
	public TextView tapsell_desc;
	public ImageView ad_next;
	public Button buybtn;
	public AppPreferences pref = new AppPreferences();
	public UnitConverter cnv = new UnitConverter();
	public String interstitialResponseId;
	public String standardBannerResponseId;
	public String nativeAdResponseId;
	public DatabaseHelper db = new DatabaseHelper();
	public List<ProductItem> market_data = new ArrayList<ProductItem>();
	/**
	 * Receives the product JSON as msg.obj; created in onCreate so it exists before
	 * fetchMarketInfo can answer.
	 */
	public static Handler marketHandler;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.market_activity);
		getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.v2blue));
		// Both handlers are built before the fetch at the end of onCreate, because its reply is
		// posted to marketHandler.
		getmarketHandler();
		initHandler();
		Typeface yekan = Typeface.createFromAsset(getAssets(),"yekan.ttf");
		Typeface mitra = Typeface.createFromAsset(getAssets(),"iransansblack.ttf");
		loadinglayout = findViewById(R.id.loadinglayout);
		loading_img = findViewById(R.id.loading_img);
		l_ad = findViewById(R.id.l_ad);
		ads_parent = findViewById(R.id.ads_parent);
		txt_title = findViewById(R.id.txt_title);
		hava_ad_webview = findViewById(R.id.hava_ad_webview);
		l_hava_ad = findViewById(R.id.l_hava_ad);
		txt_title.setTypeface(mitra);
		txt_title.setText("فروشگاه");
		market_list = findViewById(R.id.market_list);
		useremail = pref.getEmail(MarketActivity.this);
		// The Adivery banner is shown and the SDK configured only when this flag is 1;
		// showYektanetBanner checks the same flag before loading.
		if(pref.getPreferenceInt(MarketActivity.this,"v2_yektanet_activation") == 1)
		{
			YektanetBanner = findViewById(R.id.YektaBanner);
			YektanetBanner.setVisibility(View.VISIBLE);
			Adivery.configure(getApplication(), "YOUR_ADIVERY_APP_ID");
		}
		// The delay is read from "v2_addelay3" in milliseconds, so a stored value of 0 shows the
		// ads on the next loop pass.
		adhandler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				showAd();
			}
		}, pref.getPreferenceInt(MarketActivity.this,"v2_addelay3"));
		market_list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				try
				{
					Havashenas.runningCounter = 0;
					// Taps are dropped until the inventory listener sets click, because ownership
					// is unknown before that.
					if (click)
					{
						// An empty stored email means the user has not registered, so the register
						// dialog is offered instead of a purchase.
						if (!pref.getEmail(MarketActivity.this).equals(""))
						{
							Boolean purchased = false;
							// Each row's view tag holds its SKU; it is compared with every owned
							// SKU, so an owned item only triggers the "already bought" toast.
							for (int i = 0; i < owneditems.size(); i++)
							{
								String buyedsku = owneditems.get(i);
								if (buyedsku.equals(String.valueOf(view.getTag())))
								{
									purchased = true;
								}
							}
							if (!purchased)
							{
								selectedsku = String.valueOf(view.getTag());
								// The first three characters choose the path: "sms" items need a
								// city first, "sys" items go straight to the billing flow, and any
								// other prefix does nothing.
								String skutype = getSkuType(selectedsku);
								if (skutype.equals("sms"))
								{
									// For "sms" items the purchase is not started here; the city
									// screen runs first and mHandler case 6 launches the flow
									// afterwards.
									pref.setCityAdd(MarketActivity.this,2);
									Intent nat = new Intent(MarketActivity.this,NatCityActivity.class);
									startActivityForResult(nat,0);
								}
								if (skutype.equals("sys"))
								{
									mHelper.launchPurchaseFlow(MarketActivity.this,selectedsku,RC_REQUEST,mPurchaseFinishedListener,"");
								}

							} else
							{
								Toast.makeText(MarketActivity.this,"شما این کالا را قبلا خریداری نموده اید و هم اکنون در حال استفاده است",Toast.LENGTH_LONG).show();
							}
						} else
						{
							registerDialog();
						}
						Havashenas.getInstance().trackEvent("Market",String.valueOf(view.getTag()),"");
					}
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		// Without a connection nothing is fetched, so the list stays empty and the loading overlay
		// is never shown.
		if (pref.hasInternet(MarketActivity.this))
		{
			start_loading();
			WeatherManager manager = new WeatherManager();
			manager.fetchMarketInfo(MarketActivity.this,useremail);
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		stopAnimations();
		newActivity();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try{
			// The billing helper gets the first look at every result; only results it does not
			// claim, such as request code 0 from the city or register screens, reach the
			// superclass.
			if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
				super.onActivityResult(requestCode, resultCode, data);
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		Havashenas.runningCounter = 0;
		newActivity();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// dispose can throw IllegalArgumentException, which is caught so that the field is still
		// set to null below.
		if (mHelper != null){
			try {
				mHelper.dispose();
			} catch (IllegalArgumentException ie) {
				ie.printStackTrace();
			}
		}
		mHelper = null;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	public void registerDialog()
	{
		AlertDialog dialog = new AlertDialog.Builder(MarketActivity.this).create();
		dialog.setMessage("کاربر گرامی، برای استفاده از این بخش باید وارد حساب خود در نرم افزار شوید، برای این منظور باید ایمیل و شماره موبایل خود را وارد نمایید. دقت کنید که ایمیل وارد شده در این بخش دقیقا باید همان ایمیلی باشد که با آن در کافه بازار عضو هستید. همچنین شماره موبایل وارد شده در این بخش برای ارسال محتوای محصولات خریداری شده به شما می باشد، لطفا در وارد کردن آن دقت فرمایید.");
		dialog.setIcon(android.R.drawable.ic_menu_info_details);
		dialog.setButton(AlertDialog.BUTTON_NEGATIVE," بی\u200cخیال ",new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
			}
		});
		dialog.setButton(AlertDialog.BUTTON_POSITIVE," ادامه ",new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				Intent intent = new Intent(MarketActivity.this,RegisterActivity.class);
				startActivityForResult(intent,0);
			}
		});
		// The dialog's message and button views exist only after show(), so fonts and sizes are
		// applied afterwards; the null check skips styling if a view is missing.
		dialog.show();
		Typeface yekan = Typeface.createFromAsset(MarketActivity.this.getAssets(),"yekan.ttf");
		TextView textView = (TextView) dialog.findViewById(android.R.id.message);
		TextView textView2 = (TextView) dialog.findViewById(android.R.id.button1);
		TextView textView3 = (TextView) dialog.findViewById(android.R.id.button2);
		if (textView != null && textView2 != null && textView3 != null)
		{
			textView.setTypeface(yekan);
			textView2.setTypeface(yekan);
			textView3.setTypeface(yekan);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
			textView.setTextColor(Color.parseColor("#565656"));
			textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
			textView3.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
		}
	}

	public void helpalert(String msg)
	{
		AlertDialog dialog = new AlertDialog.Builder(MarketActivity.this).create();
		dialog.setMessage(msg);
		dialog.setIcon(android.R.drawable.ic_menu_info_details);
		dialog.setButton(AlertDialog.BUTTON_POSITIVE," قبول ",new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
			}
		});
		dialog.show();
		Typeface yekan = Typeface.createFromAsset(MarketActivity.this.getAssets(),"yekan.ttf");
		TextView textView = (TextView) dialog.findViewById(android.R.id.message);
		TextView textView2 = (TextView) dialog.findViewById(android.R.id.button1);
		if (textView != null && textView2 != null)
		{
			textView.setTypeface(yekan);
			textView2.setTypeface(yekan);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
			textView.setTextColor(Color.parseColor("#565656"));
			textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
		}
	}

	public void alert(String msg)
	{
		WeakReference<MarketActivity> weakReference = new WeakReference<>(MarketActivity.this);
		try
		{
			// The dialog is skipped once the activity is finishing, since showing one on a closing
			// window would fail; any other error is caught and printed.
			if (weakReference.get() != null && !weakReference.get().isFinishing()) {
				AlertDialog dialog = new AlertDialog.Builder(MarketActivity.this).create();
				dialog.setMessage(msg);
				dialog.setIcon(android.R.drawable.ic_menu_info_details);
				dialog.setButton(AlertDialog.BUTTON_POSITIVE, " قبول ", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				dialog.show();
				Typeface yekan = Typeface.createFromAsset(getAssets(), "yekan.ttf");
				TextView textView = (TextView) dialog.findViewById(android.R.id.message);
				TextView textView2 = (TextView) dialog.findViewById(android.R.id.button1);
				if (textView != null && textView2 != null) {
					textView.setTypeface(yekan);
					textView2.setTypeface(yekan);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
					textView.setTextColor(Color.parseColor("#565656"));
					textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				}
			} else return;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void successalert(String msg)
	{
		alert(msg);
	}

	public void start_loading()
	{
		loadinglayout.setVisibility(View.VISIBLE);
		loadinglayout.bringToFront();
		// The overlay is brought to the front before the spinner starts, so it covers the list and
		// the ad views.
		rotateLoading();
	}

	public void stop_loading()
	{
		loadinglayout.setVisibility(View.INVISIBLE);
		loading_img.clearAnimation();
	}

	public void newActivity()
	{
	}

	public class MarketTask extends AsyncTask<Void, Integer, Boolean>
	{
		@Override
		public Boolean doInBackground(Void... unused)
		{
			return true;
		}
		@Override
		public void onPreExecute()
		{
			super.onPreExecute();
			WeatherJsonParser mtkd = new WeatherJsonParser();
			// The entry count from countEntries sets how many numbered products are read; one
			// entry is always "expired", hence the loop bound below.
			int country_num = mtkd.countEntries(getApplicationContext(),marketdata);
			// The reply to an older app also holds "version" beside "expired"; neither is a product.
			if (marketdata.contains("\"version\"")) country_num--;
			ArrayList<String> parseResult = mtkd.parseProduct(getApplicationContext(),marketdata,"expired");
			// Only the first value of the "expired" entry is kept, as the SKU that may need
			// consuming.
			consumeditem = parseResult.get(0);
			// Example: a reply counted as 4 entries without "version" gives products "0", "1" and
			// "2"; with "version" it is counted as 5, reduced to 4, and gives the same three. Each
			// product needs seven parsed fields.
			for (int i = 0; i < (country_num - 1); i++)
			{
				ArrayList<String> parseData = mtkd.parseProduct(getApplicationContext(),marketdata,String.valueOf(i));
				ProductItem market_item = new ProductItem(String.valueOf(parseData.get(0)),String.valueOf(parseData.get(1)),String.valueOf(parseData.get(2)),String.valueOf(parseData.get(3)),String.valueOf(parseData.get(4)),String.valueOf(parseData.get(5)),String.valueOf(parseData.get(6)));
				market_data.add(market_item);
			}
			adapter = new ProductAdapter(MarketActivity.this,R.layout.market_item,market_data);
			market_list.setAdapter(adapter);
		}

		@Override
		public void onPostExecute(Boolean result)
		{
		// The inventory check starts only after the list is built, so its result applies to rows
		// that already exist.
		startInventory();
		}
	}

	public void showAlternateAd()
	{
		// "alternatead3" picks the fallback: 0 loads the web ad, 7 the native banner, 8 the
		// standard banner; 1 to 6 and any other value show nothing.
		int addid = pref.getPreferenceInt(MarketActivity.this,"alternatead3");
		if(addid == 0)
		{
			havashenasAd();
		}else
		{
			if(addid == 1 || addid == 2 || addid == 3 || addid == 4 || addid == 5||addid == 6){}else
			{
				if(addid == 7)
				{
					showTapselPlusNativelBanner();
				}else
				{
					if(addid == 8)
					{
						showTapselPlusMobileBanner();
					}
				}
			}
		}
	}

	public void stopAnimations()
	{
		if (nextAnim != null && ad_next != null)
		{
			nextAnim.cancel();
			ad_next.clearAnimation();
		}
		if (titleAnim != null && tapsell_title != null)
		{
			titleAnim.cancel();
			tapsell_title.clearAnimation();
		}
	}

	public void rotateLoading()
	{
		try
		{
			// Turns 20000 degrees about the image centre over 300000 ms, about 55 turns in five
			// minutes; fillAfter keeps the last angle until stop_loading clears it.
			RotateAnimation anim = new RotateAnimation(0,20000,RotateAnimation.RELATIVE_TO_SELF,0.5f, RotateAnimation.RELATIVE_TO_SELF,0.5f);
			anim.setInterpolator(new DecelerateInterpolator());
			anim.setInterpolator(new AccelerateDecelerateInterpolator());
			// Each setInterpolator call replaces the previous one, so the decelerate curve set
			// last is the one used.
			anim.setInterpolator(new DecelerateInterpolator());
			anim.setDuration(300000);
			anim.setFillAfter(true);
			loading_img.startAnimation(anim);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void showAd()
	{
		// Each network is checked on its own, so several banners can load at once when more than
		// one flag is 1.
		if(pref.getPreferenceInt(MarketActivity.this,"v2_hava_ad_3") == 1 && pref.hasInternet(MarketActivity.this))
		{
			havashenasAd();
		}
		if(pref.getPreferenceInt(MarketActivity.this,"v2_tapsell_plus_native_3") == 1 && pref.getPreferenceInt(MarketActivity.this,"v2_tapsell_plus_activation") == 1)
		{
			showTapselPlusNativelBanner();
		}
		if(pref.getPreferenceInt(MarketActivity.this,"v2_tapsell_plus_mobile_3") == 1 && pref.getPreferenceInt(MarketActivity.this,"v2_tapsell_plus_activation") == 1)
		{
			showTapselPlusMobileBanner();
		}
		if(pref.getPreferenceInt(MarketActivity.this,"v2_yektanet_mobile_3") == 1 && pref.getPreferenceInt(MarketActivity.this,"v2_yektanet_activation") == 1)
		{
			showYektanetBanner();
		}
	}

	public void showYektanetBanner()
	{
		try
		{
			if(pref.getPreferenceInt(this,"v2_yektanet_activation") == 1)
			{
				AdiveryBannerAdView banner = findViewById(R.id.YektaBanner);
				banner.setBannerAdListener(new AdiveryAdListener()
				{
					@Override
					public void onAdLoaded()
					{
					}

					@Override
					public void onAdClicked()
					{
					}

					@Override
					public void onError(String s)
					{
					}
				});
				banner.loadAd();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void startInventory()
	{
		// Setup needs a connection; without one only a toast is shown and mHelper stays unset.
		if (pref.hasInternet(MarketActivity.this))
		{
			String base64EncodedPublicKey = "YOUR_BAZAAR_PUBLIC_KEY";
			mHelper = new IabHelper(this,base64EncodedPublicKey);
			mHelper.enableDebugLogging(false);
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
			{
				@Override
				public void onIabSetupFinished(IabResult result)
				{
					try
					{
						// If setup fails, the user gets the long message and no inventory query
						// runs, so click stays false and the list cannot be tapped.
						if (!result.isSuccess())
						{
							complain2("خطا: بعد از برسی اتصال خود به اینترنت، لطفا مطمئن شوید که آخربن نسخه برنامه کافه بازار نصب بوده و همچنین با نام کاربری خود در آن وارد شده اید. در غیر این صورت امکان استفاده از فروشگاه را نخواهید داشت. بعد از نصب برنامه کافه بازار، لطفا برنامه هواشناس را پاک کرده و دوباره نصب کنید.");
							return;
						}
						mHelper.queryInventoryAsync(mGotInventoryListener);
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
		}else
		{
			Toast.makeText(MarketActivity.this,"اتصال اینترنت یافت نشد",Toast.LENGTH_LONG).show();
		}
	}

	public IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener()
	{
		public void onQueryInventoryFinished(IabResult result, Inventory inventory)
		{
			if (result.isFailure())
			{
				complain2("خطا: لطفا با نام کاربری خود وارد برنامه کافه بازار شوید. در صورتی که در کافه بازار عضو نیستید لطفا ابتدا در آن ثبت نام نموده و سپس وارد شوید.");
				return;
			} else
			{
				// Owned "sysshare", "sysad" and "syssmsoff" each set their matching feature flag
				// to 1 on every visit.
				owneditems = inventory.getAllOwnedSkus();
				for (int i = 0; i < owneditems.size(); i++)
				{
					String ownedsku = owneditems.get(i);
					if (ownedsku.equals("sysshare"))
					{
						pref.setShareAccess(MarketActivity.this,1);
					}
					if (ownedsku.equals("sysad"))
					{
						pref.setShowAd(MarketActivity.this,1);
					}
					if (ownedsku.equals("syssmsoff"))
					{
						pref.setOfflineAccess(MarketActivity.this,1);
					}
				}
				Boolean purchased = false;
				// If the SKU the server marked expired is still owned, its flag is turned back to
				// 0 and the purchase is consumed so that it can be bought again.
				if (consumeditem != null && !consumeditem.trim().equals(""))
				{
					try
					{
						for (int i = 0; i < owneditems.size(); i++)
						{
							if (owneditems.get(i).equals(consumeditem))
							{
								purchased = true;
							}
						}
						if (purchased)
						{
							// SKUs ending in "sub" are not consumed, but their flag is still reset
							// here.
							if (!ifSkuIsSub(consumeditem))
							{
								mHelper.consumeAsync(inventory.getPurchase(consumeditem),mConsumeFinishedListener);
							}
							if (consumeditem.equals("sysshare"))
							{
								pref.setShareAccess(MarketActivity.this,0);
							}
							if (consumeditem.equals("sysad"))
							{
								pref.setShowAd(MarketActivity.this,0);
							}
							if (consumeditem.equals("syssmsoff"))
							{
								pref.setOfflineAccess(MarketActivity.this,0);
							}
							// Cleared so that a later inventory pass in the same screen does not
							// handle the same SKU again.
							consumeditem = null;
						}
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				// When a consume was started, the overlay stays up and taps stay blocked; the
				// consume listener then refetches the market data, which rebuilds the list and
				// queries the inventory again.
				if (!purchased)
				{
					click = true;
					stop_loading();
				}
				// If the database reports a completed purchase, update type 1 is requested; the
				// purchase listener asks for type 0 in the same case.
				if(db.hasCompletedPurchase(getApplicationContext()))
				{
					WeatherManager manager = new WeatherManager();
					manager.fetchByUpdateType(MarketActivity.this,1);
				}
			}
		}
	};

	public void havashenasAd()
	{
		try
		{
			// Posted to the WebView's queue so that the setup and load run on the UI thread after
			// the view is attached.
			hava_ad_webview.post(new Runnable()
			{
				@Override
				public void run()
				{
					hava_ad_webview.getSettings().setJavaScriptEnabled(true);
					hava_ad_webview.setVerticalScrollBarEnabled(false);
					hava_ad_webview.setHorizontalScrollBarEnabled(false);
					hava_ad_webview.loadUrl(pref.getPreferenceString(getApplicationContext(),"hava_ad_url"));
					// The client is attached after loadUrl, so its error and finish callbacks
					// apply to this load and any links tapped later.
					hava_ad_webview.setWebViewClient(new WebViewClient()
					{
						@Override
						public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
						{
							super.onReceivedError(view,request,error);
							l_hava_ad.setVisibility(View.GONE);
						}

						@Override
						public boolean shouldOverrideUrlLoading(WebView view, String url)
						{
							// If decoding fails, the raw URL is used as it stands for the "{{"
							// check.
							String decodedurl = url;
							try
							{
								decodedurl = URLDecoder.decode(url, "UTF-8");
							}
							catch (UnsupportedEncodingException | IllegalArgumentException e)
							{
								e.printStackTrace();
							}
							// A link of the form {{class name}} opens that activity inside the app
							if(decodedurl.contains("{{") && decodedurl.lastIndexOf("}}") > decodedurl.indexOf("{{"))
							{
								int startix = decodedurl.indexOf("{{");
								int endix = decodedurl.lastIndexOf("}}");
								// Example: "x{{com.app.weatherclock.MarketActivity}}y" gives
								// "com.app.weatherclock.MarketActivity", the text between the
								// first "{{" and the last "}}".
								String cls = decodedurl.substring(startix+2,endix);

								try
								{
									// The class is loaded without initialising it, and it is
									// opened only if it is an Activity that the package manager
									// can resolve; otherwise the tap does nothing.
									Class<?> target = Class.forName(cls, false, getClassLoader());
									if (Activity.class.isAssignableFrom(target))
									{
										Intent intent = new Intent(getApplicationContext(), target);
										if (intent.resolveActivity(getPackageManager()) != null)
										{
											startActivity(intent);
										}
									}

								} catch (ClassNotFoundException e)
								{
									e.printStackTrace();
								}
							}else
							{
								// The external intent uses the undecoded URL; clearing component
								// and selector leaves the browsable category to pick the target
								// app.
								Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
								i.addCategory(Intent.CATEGORY_BROWSABLE);
								i.setComponent(null);
								i.setSelector(null);
								try
								{
									startActivity(i);
								} catch (ActivityNotFoundException e)
								{
									e.printStackTrace();
								}
							}

							// Returning true keeps the WebView itself from navigating for every
							// link.
							return true;

						}

						@Override
						public void onPageFinished(WebView view, String url)
						{
							l_hava_ad.setVisibility(View.VISIBLE);
						}
					});
				}
			});
		}catch (Exception ex)
		{
			ex.printStackTrace();
		}

	}

	public void showTapselPlusMobileBanner()
	{
		try
		{
			if(pref.getPreferenceInt(MarketActivity.this,"v2_tapsell_plus_activation") == 1)
			{
				ViewGroup banner = findViewById(R.id.tapsell_banner);
				// The container is shown before the request, so it stays visible even if the
				// request fails.
				banner.setVisibility(View.VISIBLE);
				TapsellPlus.requestStandardBannerAd(this,pref.getPreferenceString(getApplicationContext(),"market_plus_standard_zone_id") , TapsellPlusBannerType.BANNER_320x50, new AdRequestCallback() {
					@Override
					public void response(TapsellPlusAdModel tapsellPlusAdModel) {
						super.response(tapsellPlusAdModel);
						standardBannerResponseId = tapsellPlusAdModel.getResponseId();
						TapsellPlus.showStandardBannerAd(MarketActivity.this, standardBannerResponseId, banner, new AdShowListener()
						{
							@Override
							public void onOpened(TapsellPlusAdModel tapsellPlusAdModel)
							{
								super.onOpened(tapsellPlusAdModel);
							}

							@Override
							public void onError(TapsellPlusErrorModel tapsellPlusErrorModel)
							{
								super.onError(tapsellPlusErrorModel);
							}
						});

					}

					@Override
					public void error(String s) {
						// The fallback is skipped when it would be this same banner, so a failing
						// standard banner cannot request itself again; a native fallback that
						// fails returns here only if "alternatead3" is not 7.
						if (pref.getPreferenceInt(MarketActivity.this, "alternatead3") != 8)
							showAlternateAd();
					}
				});
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void showTapselPlusNativelAd()
	{
		ViewGroup nativeAdContainer = findViewById(R.id.nativeAdContainer);
		nativeAdContainer.setVisibility(View.VISIBLE);
		// The holder inflates the native template into the container; the response id stored by
		// showTapselPlusNativelBanner must be set before this runs.
		AdHolder nativeAdHolder = TapsellPlus.createAdHolder(MarketActivity.this, nativeAdContainer, R.layout.tapsell_plus_native_ad_template);
		TapsellPlus.showNativeAd(MarketActivity.this,nativeAdResponseId,nativeAdHolder,new AdShowListener()
		{
			@Override
			public void onOpened(TapsellPlusAdModel tapsellPlusAdModel)
			{
				super.onOpened(tapsellPlusAdModel);
			}

			@Override
			public void onError(TapsellPlusErrorModel tapsellPlusErrorModel)
			{
				super.onError(tapsellPlusErrorModel);
			}
		});
	}

	public void showTapselPlusNativelBanner()
	{
		if(pref.getPreferenceInt(MarketActivity.this,"v2_tapsell_plus_activation") == 1)
		{
			TapsellPlus.requestNativeAd(MarketActivity.this, pref.getPreferenceString(getApplicationContext(),"market_plus_zone_id"), new AdRequestCallback()
			{
				@Override
				public void response(TapsellPlusAdModel tapsellPlusAdModel)
				{
					super.response(tapsellPlusAdModel);
					try
					{
						nativeAdResponseId = tapsellPlusAdModel.getResponseId();
						showTapselPlusNativelAd();
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				}

				@Override
				public void error(@NonNull String message)
				{
					// Same guard as the standard banner: with "alternatead3" at 7, a failing
					// native ad does not request itself again.
					if (pref.getPreferenceInt(MarketActivity.this, "alternatead3") != 7)
						showAlternateAd();
				}
			});
		}
	}


	public void complain(String message) {
		// Used for English errors; complain2 passes the message through without the "Error: "
		// prefix.
		alert("Error: " + message);
	}

	public void complain2(String message) {
		alert(message);
	}

	public void saveData() {
		SharedPreferences.Editor spe = getPreferences(MODE_PRIVATE).edit();
	}
	public String getSkuType(String sku) {
		// Example: "sysad" gives "sys"; a SKU shorter than three characters throws
		// StringIndexOutOfBoundsException.
		String skutype = sku.substring(0, 3);
		return skutype;
	}
	public boolean ifSkuIsSub(String sku) {
		// Example: "syssub" gives "sub" and returns true; "sysad" gives "sad" and returns false.
		String skutype = sku.substring(sku.length() - 3);
		if (skutype.equals("sub")){
			return true;
		}else {
			return false;
		}
	}
	public boolean verifyDeveloperPayload(Purchase p) {
		String payload = p.getDeveloperPayload();
		boolean payloadIsVerified = true;
		return payloadIsVerified;
	}

	public void setWaitScreen(boolean set) {
	}


	public IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			// A null purchase is reported as a failure whatever the result says, and is tracked
			// under "NULL Purchase".
			if (purchase != null) {
				if (result.isFailure()) {
					complain2("خطا: خرید با مشکل مواجه شد");
					setWaitScreen(false);
					Havashenas.getInstance().trackEvent("Market_Error",String.valueOf(purchase.getSku()),"");
					return;
				}
				if (!verifyDeveloperPayload(purchase)) {
					complain("Error purchasing. Authenticity verification failed.");
					setWaitScreen(false);
					return;
				}
				try
				{
					// This local variable hides the field; only "sms" SKUs copy in the field value
					// set by mHandler case 6, so other SKUs are stored with an empty city.
					String cityid = "";
					String email = pref.getEmail(MarketActivity.this);
					String phone = pref.getPhone(MarketActivity.this);
					String purchased_item = purchase.getSku();
					String purchase_date = String.valueOf(purchase.getPurchaseTime());
					String order_id = String.valueOf(purchase.getOrderId());
					String token = String.valueOf(purchase.getToken());
					if(getSkuType(purchase.getSku()).equals("sms"))
					{
						cityid = MarketActivity.this.cityid;
					}
					// The purchase is written to the database before any flags change, and the
					// database then decides whether a follow-up update is requested.
					db.updatePurchase(MarketActivity.this,email,phone,purchased_item,purchase_date,order_id,token,cityid,"","");
					if(db.hasCompletedPurchase(getApplicationContext()))
					{
						WeatherManager manager = new WeatherManager();
						manager.fetchByUpdateType(MarketActivity.this,0);
					}
					// The three "sys" SKUs unlock their feature at once; buying "sysad" also hides
					// the ad area.
					if (purchase.getSku().equals("sysshare"))
					{
						pref.setShareAccess(MarketActivity.this,1);

					}if (purchase.getSku().equals("syssmsoff"))
					{
						pref.setOfflineAccess(MarketActivity.this,1);

					}if (purchase.getSku().equals("sysad"))
					{
						pref.setShowAd(MarketActivity.this,1);
						l_ad.setVisibility(View.GONE);
					}
					Havashenas.getInstance().trackEvent("Market_purchased",String.valueOf(purchased_item),"");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				complain2("خطا: خرید با مشکل مواجه شد");
				try{
					Havashenas.getInstance().trackEvent("Market_Error","NULL Purchase","");
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}
	};
	public IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			try{
				// On success the adapter is emptied and the market data fetched again; MarketTask
				// appends new rows to market_data on each run.
				if (result.isSuccess()) {
					adapter.clear();
					WeatherManager manager = new WeatherManager();
					manager.fetchMarketInfo(MarketActivity.this,useremail);
					if(purchase != null)
					{
						Havashenas.getInstance().trackEvent("Market_Consume",purchase.getSku() + " : " + purchase.getOrderId(),"");
					}
				} else {
					complain("Error while consuming: " + result);
					if(purchase != null)
					{
						Havashenas.getInstance().trackEvent("Market_Consume_Error",purchase.getSku() + " : " + purchase.getOrderId(),"");
					}
				}
			}catch (Exception ex){
				ex.printStackTrace();
			}
			// Runs after both branches and after any caught exception.
			setWaitScreen(false);
		}
	};

	private void getmarketHandler()
	{
		// Created in onCreate on the main thread, so each message is handled there, and each one
		// starts a new MarketTask with the received JSON.
		marketHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				try{
					marketdata = (String) msg.obj;
					MarketTask mtkd = new MarketTask();
					mtkd.execute();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		};
	}

	private void initHandler(){
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				try {
					// Codes: 1 shows the overlay, 3 hides it, 2, 4 and 5 hide it and show a
					// message, and 6 continues an "sms" purchase. Other values are ignored.
					switch (msg.what) {
						case 1:
							start_loading();
							break;
						case 2:
							stop_loading();
							successalert("خرید شما با موفقیت انجام شد. در صورت بروز هرگونه مشکلی فقط از طریق بخش تماس باما در نرم افزار، مشکل خود را با ما مطرح کنید. در کنار شما هستیم و سریعا رسیدگی خواهیم کرد. رسید این خرید به ایمیلتان ارسال شده است.");
							// After a successful purchase the overlay comes back and the list is
							// cleared and refetched, so the new ownership is read again.
							start_loading();
							adapter.clear();
							WeatherManager manager = new WeatherManager();
							manager.fetchMarketInfo(MarketActivity.this, useremail);
							break;
						case 3:
							stop_loading();
							break;
						case 4:
							stop_loading();
							successalert("خطا در عملیات خرید! لطفا نرم افزار را ببندید و دوباره وارد بخش فروشگاه شوید و خرید خود را بررسی نمایید. در صورت بروز مشکل از طریق فرم تماس با ما یا از طریق ایمیل با ما در ارتباط باشید");
							break;
						case 5:
							stop_loading();
							successalert("کاربر گرامی، آخرین خرید شما ناقص انجام شده بود که هم اکنون با موفقیت تکمیل شد. از خرید شما ممنونیم.");
							break;
						case 6:
							// Reads the city chosen on the city screen, so "sms" purchases reach
							// the billing flow only through this message.
							cityid = String.valueOf(pref.getMarketCity(MarketActivity.this));
							mHelper.launchPurchaseFlow(MarketActivity.this, selectedsku, RC_REQUEST, mPurchaseFinishedListener, "");
							break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

	}

}
