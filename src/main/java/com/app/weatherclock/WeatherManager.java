/*
 * Fetches weather and version data over HTTP with AsyncTasks, writes weather per city through
 * DatabaseHelper, and reports outcomes through toasts and activities' static handlers. Entry
 * methods copy their arguments into public fields and then start a task. The three weather tasks
 * copy cityId and context when constructed, register themselves in a shared task field in
 * onPreExecute, and start a one-minute CountDownTimer that cancels them. Their doInBackground
 * checks that field's cancelled flag, and onPostExecute re-checks the body as a JSON array before
 * writing and messaging. VersionCheckTask runs MarketTask's request inline, then routes to
 * MarketActivity, HelloActivity or MainActivity.
 */
package com.app.weatherclock;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherManager
{
	/**
	 * Static and non-fair, so one lock serves every WeatherManager; AddCityTask and
	 * WeatherRefreshTask hold it while parsing and writing weather rows, while AutoWeatherTask
	 * writes without it.
	 */
	public static Lock aLock = new ReentrantLock(false); 
	public int state;
	public String cityName;
	public String cityId;
	public String userEmail;
	public String displayText;
	public String timeText;
	public String email;
	public String phone;
	public String sku;
	public String time;
	public String orderId;
	public String token;
	public String arg1;
	public String arg2;
	public String arg3; 
	public String weatherJson;
	/**
	 * Raw body from getmarket_url, assigned only when it parses as a JSON object; VersionCheckTask
	 * replaces it with its toSingleQuotes form before reading "version".
	 */
	public String marketInfo;
	public int addMode;
	public int updateType;
	/**
	 * The most recent Context passed to an entry method; MarketTask, PurchaseTask, updateDisplay
	 * and VersionCheckTask's onPostExecute read this shared value rather than a per-task copy.
	 */
	public Context context;
	public UnitConverter settings;
	/**
	 * Used on the UI thread for toSingleQuotes and by updateDisplay; the weather tasks'
	 * doInBackground methods create their own AppPreferences instead.
	 */
	public AppPreferences storage;
	public AppPreferences backupStorage;
	/**
	 * Replaced by AddCityTask with the saved cities after it adds a location.
	 */
	public ArrayList<String> cityList;
	/**
	 * Each holds the instance most recently registered: weather tasks assign themselves in
	 * onPreExecute and VersionCheckTask assigns marketTask on its worker thread; doInBackground,
	 * the timers and uiHandler check or cancel tasks through these fields, not through this.
	 */
	public AsyncTask<Void,Integer,Boolean> addCityTask=null;
	public AsyncTask<Void,Integer,Boolean> refreshTask=null;
	public AsyncTask<Void,Integer,Boolean> autoTask=null;
	public AsyncTask<Void,Integer,Boolean> marketTask=null;
	public AsyncTask<Void,Integer,Boolean> purchaseTask=null;
	/**
	 * Set only by VersionCheckTask, to a MarketTimeoutTimer; the weather tasks keep their timers
	 * in their own fields.
	 */
	public CountDownTimer timeoutTimer;
	/**
	 * Static, so each new WeatherManager replaces the handler that other code reaches through this
	 * field.
	 */
	public static Handler uiHandler;
	
	/**
	 * initHandler creates a Handler with no Looper argument, which binds to the calling thread's
	 * Looper, so the constructor must run on a thread that has one, such as the UI thread.
	 */
	public WeatherManager()
	{
		state = 0;
		initHandler();
		cityList = new ArrayList<String>();
		settings = new UnitConverter();
		storage = new AppPreferences();
		backupStorage = new AppPreferences();
	}
		 
	/**
	 * execute() uses AsyncTask's serial executor, unlike the weather tasks below, which run on the
	 * thread pool.
	 */
	public void fetchMarketInfo(Context ctx, String email)
	{
		userEmail = email;
		this.context = ctx;
		new WeatherLoadTask(this,ctx).execute();
	}

	/**
	 * Stores the email that MarketTask sends as useremail and the context VersionCheckTask later
	 * uses to start activities, then runs the check on the serial executor.
	 */
	public void checkVersion(Context ctx, String email)
	{
		userEmail = email;
		this.context = ctx;
		new VersionCheckTask(this,ctx).execute();
	}
	
	/**
	 * cityName gets the same string as cityId, so the value requested from the server is also what
	 * addLocation saves and setCurrentCity makes current; addMode 1 adds it to the saved list
	 * first.
	 */
	public void addCity(Context ctx, String cityId, int updateMode)
	{
		this.cityName = cityId;
		this.cityId = cityId;
		this.context = ctx;
		this.addMode = updateMode;
		
		// Tasks go to the thread pool, so several can run at once. Each task copies cityId,
		// cityName, addMode and context when it is created and keeps its own weatherJson and
		// timeoutTimer, so a later call does not change what an earlier task is using.
		new AddCityTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	/**
	 * Formats the current instant in the stored timezone id, converts the yyyy/MM/dd date through
	 * JalaliDate, and saves weekday, day, month and year followed by a fixed label and HH:mm:ss as
	 * the last update, plus the time in whole seconds. An unknown zone id falls back to GMT, as
	 * TimeZone.getTimeZone does.
	 */
	public void updateDisplay()
	{
		
		// The Calendar's GMT zone does not affect the text: getTime gives the instant, and each
		// formatter applies the stored zone.
		Calendar cal = Calendar.getInstance (TimeZone.getTimeZone("GMT"));
		DateFormat format = new SimpleDateFormat("yyyy/MM/dd");
		format.setTimeZone (TimeZone.getTimeZone(storage.getCurrentTimezone(context)));
		// This yyyy/MM/dd string is the input that each JalaliDate getter below receives.
		String forJalali = format.format(cal.getTime());
		
		String persianDayOfWeek = "";
		String persianDate = "";
		String persianMonth = "";
		String persianYear = "";
		
		JalaliDate jdate = new JalaliDate();
		persianDayOfWeek = String.valueOf(jdate.getPersianWeekday(forJalali));
		persianDate = jdate.getPersianDay(forJalali);
		persianMonth = jdate.getPersianMonth(forJalali);
		persianYear = jdate.getPersianYear(forJalali);
		
		DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
		timeFormat.setTimeZone (TimeZone.getTimeZone(storage.getCurrentTimezone(context)));
		timeText = timeFormat.format(cal.getTime());
		
		displayText =  persianDayOfWeek+" "
		+persianDate+" "
		+persianMonth+" "
		+persianYear+" "
		+"ساعت: "+timeText;
		
		String result = displayText;
		storage.setLastUpdate(context, result);
		
		Calendar cal2 = Calendar.getInstance (TimeZone.getTimeZone("GMT"));
		// Integer division drops the milliseconds, e.g. 5999 ms becomes 5 s.
		storage.setLastUpdateUnix(context, cal2.getTimeInMillis()/1000);
		
	}

	/**
	 * updateMode goes both to the field and to StartupTask's constructor; the task runs on the
	 * serial executor.
	 */
	public void fetchByUpdateType(Context ctx,int updateMode)
	{
		this.updateType = updateMode;
		this.context = ctx;
		new StartupTask(this,ctx,updateMode).execute();	
	}
	
	/**
	 * The fields must be set before the task is constructed, because WeatherRefreshTask's field
	 * initializers copy cityId and context then; cityId may hold several ids separated by commas.
	 */
	public void refreshWeather(Context ctx,String cityId)
	{
		this.cityId = cityId;
		this.context = ctx;
		new WeatherRefreshTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Same ordering rule as refreshWeather; AutoWeatherTask saves the same data but shows no toast
	 * and sends no handler message.
	 */
	public void autoRefreshWeather(Context ctx,String cityId)
	{
		this.cityId = cityId;
		this.context = ctx;
		new AutoWeatherTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	/**
	 * Message what 1 cancels, with interruption, whichever AddCityTask addCityTask currently
	 * refers to; other codes are ignored. Being final, the call from the constructor cannot be
	 * overridden.
	 */
	public final void initHandler()
	{
		uiHandler = new Handler()
		{
			@Override
			public void handleMessage(Message inputMessage)
			{
				if (inputMessage.what == 1) 
				{
					addCityTask.cancel(true);
				}
			}
		};
	}
	
	 
	
	/**
	 * Returns true when org.json can build a JSONObject from the string; any JSONException, as for
	 * "" or "[1]", gives false.
	 */
	public boolean isJsonObject(String JSONString) 
	{
		boolean valido = false;
	    try 
	    {
	      JSONObject objetobles = new JSONObject(JSONString);
	      valido = true;
	    } 
	    catch (JSONException e) 
	    {
	      valido = false;
	    }
	    return valido;
	}
	
	/**
	 * Same test for arrays, so "{}" gives false; the weather tasks apply it to the toSingleQuotes
	 * form of a response body.
	 */
	public boolean isJsonArray(String JSONString) 
	{
	    boolean valido = false;
	    JSONArray objetobles;
	    try 
	    {
	    	objetobles = new JSONArray(JSONString);
	    	valido = true;
	    }
	    catch (JSONException e) 
	    {
	       valido = false;
	    }
	    return valido;
	}
	
	/**
	 * Background refresh of one or more cities: same request and parsing as WeatherRefreshTask,
	 * but it writes without aLock and reports nothing to the UI.
	 */
	public class AutoWeatherTask extends AsyncTask<Void,Integer,Boolean>
	{
		// Copied when the task is created, so a later call cannot change what this task uses.
		String cityId = WeatherManager.this.cityId;
		Context context = WeatherManager.this.context;
		String weatherJson;
		CountDownTimer timeoutTimer;
		@Override	
		public Boolean doInBackground(Void... params)
		{
		        	
			// autoTask was set to this in onPreExecute, which runs before this method.
			if(!autoTask.isCancelled())
			{
				AppPreferences storage = new AppPreferences();
				
				// When offline no request is made, weatherJson stays null and true is still
				// returned, so onPostExecute takes its null branch.
				if(storage.isOnline(context)==true)
				{
					String url;
					String versionCode = null;
					try
					{
						// If the lookup fails, versionCode stays null and the URL carries the text
						// "versioncode=null".
						versionCode = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
					}
					catch (PackageManager.NameNotFoundException e1)
					{
						e1.printStackTrace();
					}
					
					// Example: with cityId "101,205" and versionCode 57,
					// "cityid=101,205&versioncode=57" is appended directly to the stored
					// weather_data_url.
					url = storage.getPreferenceString(context,"weather_data_url")+"cityid="+cityId+"&versioncode="+versionCode;
					
					HttpHelper client = new HttpHelper(url);
					try
					{
						// Exceptions are printed and swallowed; getBody below decides whether
						// anything arrived.
						client.execute(HttpHelper.HttpMethod.GET);
					}
					catch(Exception ex)
					{
						ex.printStackTrace();
					}
					if(client.getBody()!=null)
					{
						if(!client.getBody().trim().equals(""))
						{
							// The check uses the toSingleQuotes form, but the unconverted body is
							// what gets stored; onPostExecute converts and checks it again.
							String data = storage.toSingleQuotes(client.getBody());
							boolean isJsonArray = isJsonArray(data);
							if(isJsonArray)
							{
								weatherJson= client.getBody();
							}
						}
					}
				}
				return true;
			} 
		        	return false;
		}
		
		@Override
		public void onPostExecute(Boolean result) 
		{
			// result is true whenever the task was not cancelled at start, including offline or
			// failed requests; the null, blank and non-array branches below reset sharedCount and
			// cancel the timer and the task.
			if(result==true)
			{
				if(weatherJson!=null)
				{
					if(!weatherJson.trim().equals(""))
					{
						boolean isjson = isJsonArray(storage.toSingleQuotes(weatherJson));
						if(isjson==true)
						{
							// No null check is needed here because onPreExecute always assigns
							// timeoutTimer before this runs.
							timeoutTimer.cancel();
							if (!autoTask.isCancelled())
							{
								autoTask.cancel(true);
							}
							
							try
							{
								DatabaseHelper forecastData = new DatabaseHelper();
								AppPreferences tempss = new AppPreferences();
								JSONArray defineArray = new JSONArray(weatherJson);
								// Elements are paired with ids by position: with ids "101,205" and
								// two objects, the first is saved under 101 and the second under
								// 205. Elements that are not objects are skipped without shifting
								// the pairing.
								String[] cityids = cityId.split(",");

								if(cityids!=null)
								{
									if(defineArray.length()>0)
									{
										for(int i=0;i<defineArray.length();i++)
										{
											boolean isJson = isJsonObject(tempss.toSingleQuotes(String.valueOf(defineArray.get(i))));
											if(isJson==true)
											{
												// weatherJson is reused for each element, so after
												// the loop it holds the last object written.
												weatherJson = tempss.toSingleQuotes(String.valueOf(defineArray.get(i)));
												forecastData.updateCityWeather(context, cityids[i], weatherJson); 
											}
										}
									}
								}
								// Refreshes the stored last-update text and time after the writes;
								// it is reached even when the array is empty.
								updateDisplay();
							}
							catch (JSONException ex) 
							{
								if (!autoTask.isCancelled())
								{
									autoTask.cancel(true);
								}
								ex.printStackTrace();
							}
							// sharedCount is back to 0 here, having been 1 since onPreExecute.
							AppPreferences.sharedCount = 0;
						}
						else
						{
							AppPreferences.sharedCount = 0;
							if(timeoutTimer!=null)
							{
								timeoutTimer.cancel();
							}
							if (!autoTask.isCancelled())
							{
								autoTask.cancel(true);
							}
						}
					}
					else
					{
						AppPreferences.sharedCount = 0;
						if(timeoutTimer!=null)
						{
							timeoutTimer.cancel();
						}
						if (!autoTask.isCancelled())
						{
							autoTask.cancel(true);
						}
					}
				}
				else
				{
					AppPreferences.sharedCount = 0;
					if(timeoutTimer!=null)
					{
						timeoutTimer.cancel();
					}
					if (!autoTask.isCancelled())
					{
						autoTask.cancel(true);
					}
				}
			}
		}

		@Override
		public void onPreExecute()
		{
			super.onPreExecute();
			// Every branch taken for a true result, and the timer's onFinish, set this back to 0.
			AppPreferences.sharedCount = 1;
			 
			// Registration must happen here, before doInBackground reads autoTask.
			autoTask = this;
			// Give up on the request after one minute
			timeoutTimer = new CountDownTimer(60000,1000)
			{
   				public void onTick(long millisUntilFinished)
   				{
   					
   				}

   				// Runs on the UI thread because the timer was created in onPreExecute. After
   				// cancel(true), onCancelled runs instead of onPostExecute, so sharedCount is reset
   				// here.
   				public void onFinish()
   				{	 
   					if(!autoTask.isCancelled())
   					{
   						autoTask.cancel(true);
   					}
   					AppPreferences.sharedCount =0;
   				}
   			};
		 	timeoutTimer.start();
		 	
		}
	}
	
	/**
	 * VersionCheckTask calls doInBackground directly on its own worker thread rather than
	 * executing this task, so marketTask mainly carries the cancelled flag that MarketTimeoutTimer
	 * and VersionCheckTask set. It reads the shared context, storage and userEmail fields.
	 */
	public class MarketTask extends AsyncTask<Void,Integer,Boolean>
	{
		@Override	
		public Boolean doInBackground(Void... params)
		{
		        	
			// Checked once, before the request is sent.
			if(!marketTask.isCancelled())
			{
				if(context!=null)
				{
			    	String url;
			    	url = storage.getPreferenceString(context,"getmarket_url");
					HttpHelper client2 = new HttpHelper(url);
					int launchedVersionCode = 0;
					try
					{
						launchedVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
					} catch (PackageManager.NameNotFoundException e1)
					{
						e1.printStackTrace();
					}
					
					// String.valueOf turns a null email into the text "null".
					client2.addParam("useremail",String.valueOf(userEmail));
					client2.addParam("versioncode",String.valueOf(launchedVersionCode));
					
					try
					{
						client2.execute(HttpHelper.HttpMethod.GET);
					} 
					catch (Exception e)
					{
						e.printStackTrace();
					}
					
					if(client2.getBody()!=null)
					{
						// marketInfo takes the raw body only when its toSingleQuotes form parses
						// as a JSON object; otherwise it is left unchanged.
						boolean isJson = isJsonObject(storage.toSingleQuotes(client2.getBody())); 
						if(isJson==true)
		        		{
							marketInfo = client2.getBody();
		        		}
					}
				}
				else
				{
					return false;
				}
				// True whenever context is present, even if the request failed or the body was
				// rejected; VersionCheckTask treats a null marketInfo as no update.
				return true;
			}
			else
			{
				return false;
			}
			
		}
		
	}
	
	

	/**
	 * Sends the purchase fields to setpurchase_url as parameters of a GET and ignores the
	 * response. It returns false only when cancelled at start or when context is null. Null fields
	 * are sent as "null" through String.valueOf, but versioncode is passed unchanged.
	 */
	public class PurchaseTask extends AsyncTask<Void,Integer,Boolean>
	{
		@Override	
		public Boolean doInBackground(Void... params)
		{
		        	
			// purchaseTask must refer to this task before it runs.
			if(!purchaseTask.isCancelled())
			{
				if(context!=null)
				{
			    	String url;
			    	url = storage.getPreferenceString(context,"setpurchase_url");
			    	
					HttpHelper client2 = new HttpHelper(url);
					String launchedVersionCode2 = null;
					try
					{
						launchedVersionCode2 = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
					} catch (PackageManager.NameNotFoundException e1)
					{
						e1.printStackTrace();
					}
					
					client2.addParam("email",String.valueOf(email));
					client2.addParam("phone",String.valueOf(phone));
					client2.addParam("sku",String.valueOf(sku));
					client2.addParam("time",String.valueOf(time));
					client2.addParam("orderid",String.valueOf(orderId));
					client2.addParam("token",String.valueOf(token));
					client2.addParam("arg1",String.valueOf(arg1));
					client2.addParam("arg2",String.valueOf(arg2));
					client2.addParam("arg3",String.valueOf(arg3));
					client2.addParam("versioncode",launchedVersionCode2);
					
					try
					{
						client2.execute(HttpHelper.HttpMethod.GET);
					} 
					catch (Exception e1)
					{
						e1.printStackTrace();
					}
					
				}
				else
				{
					return false;
				}
				return true;
			}
			else
			{
				return false;
			}
		}
	}
		
	/**
	 * Fetches weather for one city. On a valid array it may save the location, writes the first
	 * element under cityName and opens MainActivity. Any other outcome sends code 1 to
	 * NatCityActivity and RecordListAdapter.
	 */
	public class AddCityTask extends AsyncTask<Void,Integer,Boolean>
	{
		// Copied when the task is created, so a later call cannot change what this task uses.
		String cityId = WeatherManager.this.cityId;
		String cityName = WeatherManager.this.cityName;
		int addMode = WeatherManager.this.addMode;
		Context context = WeatherManager.this.context;
		String weatherJson;
		CountDownTimer timeoutTimer;
		@Override	
		public Boolean doInBackground(Void... params)
		{
		        	
			// onPreExecute set addCityTask; uiHandler message 1 and the timer cancel through the
			// same field.
			if(!addCityTask.isCancelled())
			{
				AppPreferences storage = new AppPreferences();
				
				// Offline leaves weatherJson null, which leads to the code-1 failure branch at the
				// end of onPostExecute.
				if(storage.isOnline(context)==true)
				{
					String url;
					String versionCode = null;
					try
					{
						versionCode = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
					}
					catch (PackageManager.NameNotFoundException e1)
					{
						e1.printStackTrace();
					}
					
					// Same URL form as AutoWeatherTask, with a single id.
					url = storage.getPreferenceString(context,"weather_data_url")+"cityid="+cityId+"&versioncode="+versionCode;

					
					HttpHelper client = new HttpHelper(url);
					try 
					{
						client.execute(HttpHelper.HttpMethod.GET);
					} 
					catch (Exception e)
					{
						e.printStackTrace();
					}

					if(client.getBody()!=null)
					{
						if(!client.getBody().trim().equals(""))
						{
							String data = storage.toSingleQuotes(client.getBody());
							boolean isJsonArray = isJsonArray(data);
							if(isJsonArray)
							{
								weatherJson= client.getBody();
							}
						}
					}
				}
				return true;
			} 
		        	return false;
		}
		
		@Override
		public void onPostExecute(Boolean result) 
		{
			if(result==true)
			{
				if(weatherJson!=null)
				{
					if(!weatherJson.trim().equals(""))
					{
						boolean isjson = isJsonArray(storage.toSingleQuotes(weatherJson));
						if(isjson==true)
						{
							DatabaseHelper savedData = new DatabaseHelper();
							// With addMode 1 the location is saved before its weather row is
							// written; other modes only update weather for an existing entry.
							if(addMode==1)
							{
								savedData.addLocation(context,cityName);
								WeatherRepository historyReader = new WeatherRepository();
								cityList = historyReader.getSavedCities(context);
								// When the new city is the only saved one, it becomes current and
								// the first-run flag is set to 1, which VersionCheckTask reads to
								// choose HelloActivity.
								if(cityList.size()==1)
								{
									storage.setCurrentCity(context, cityName);
									storage.setFirstRun(context,1);
								}
							}
							
							// The lock is held across parse and write and released in finally,
							// even when parsing throws.
							aLock.lock();
							try
							{ 
								AppPreferences tempss = new AppPreferences(); 
								JSONArray defineArray = null;
								try
								{ 
									defineArray = new JSONArray(weatherJson);
									// Only element 0 is stored, under cityName, whatever the array
									// length. A JSONException leaves the row unwritten, but the
									// success steps below still run.
									weatherJson = tempss.toSingleQuotes(String.valueOf(defineArray.get(0)));
									savedData.updateCityWeather(context,String.valueOf(cityName),weatherJson);
								}
								catch (JSONException e) 
								{
									e.printStackTrace();
								}
							}
							finally
							{
								aLock.unlock();
							}
							
							if(timeoutTimer!=null)
							{
								timeoutTimer.cancel();
							}
							// Message 3 reports success to NatCityActivity; the failure branches
							// below send 1 to it and to RecordListAdapter.
							if(NatCityActivity.mHandler!=null)
							{
								NatCityActivity.mHandler.sendEmptyMessage(3);
							}
							
							// This runs for every add, after the single-city case above may
							// already have set the same city.
							storage.setCurrentCity(context, cityName);
							
							Bundle extras = new Bundle();
							extras.putBoolean("isFromHello", true);
							// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a
							// non-Activity Context; CLEAR_TOP removes activities above an existing
							// MainActivity.
							Intent launchIntent = new Intent(context, MainActivity.class);
							launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							launchIntent.putExtras(extras);
							context.startActivity(launchIntent);
						}
						else
						{
							// The body was present but is not a JSON array.
							try
							{
								if(timeoutTimer!=null)
								{
									timeoutTimer.cancel();
								}
								if(NatCityActivity.mHandler!=null)
								{
									NatCityActivity.mHandler.sendEmptyMessage(1);
								}
								if(RecordListAdapter.handler!=null)
								{
									RecordListAdapter.handler.sendEmptyMessage(1);
								}
							}
							catch (Exception ex)
							{
								ex.printStackTrace();
							}
						}
					}
					else
					{
						try
						{
							if(timeoutTimer!=null)
							{
								timeoutTimer.cancel();
							}
							if(NatCityActivity.mHandler!=null)
							{
								NatCityActivity.mHandler.sendEmptyMessage(1);
							}
							if(RecordListAdapter.handler!=null)
							{
								RecordListAdapter.handler.sendEmptyMessage(1);
							}
						}
						catch (Exception ex)
						{
							ex.printStackTrace();
						}
					}
				}
				else
				{
					try
					{
						if(timeoutTimer!=null)
						{
							timeoutTimer.cancel();
						}
						if(NatCityActivity.mHandler!=null)
						{
							NatCityActivity.mHandler.sendEmptyMessage(1);
						}
						if(RecordListAdapter.handler!=null)
						{
							RecordListAdapter.handler.sendEmptyMessage(1);
						}
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}
			}
		}

		@Override
		public void onPreExecute()
		{
			super.onPreExecute();
			
			addCityTask = this;
			
			// Created on the UI thread, so onFinish runs there and can show its toast directly.
			// Because cancel(true) keeps onPostExecute from running, onFinish sends its own
			// messages.
			timeoutTimer = new CountDownTimer(60000,1000)
			{
   				public void onTick(long millisUntilFinished)
   				{
   				}

   				public void onFinish()
   				{
   					// On timeout NatCityActivity receives 3 and RecordListAdapter receives 1.
   					Toast.makeText(context,"دریافت اطلاعات زیاد طول کشید! لطفا اتصال اینترنت خود را بررسی نمایید", Toast.LENGTH_LONG).show();
   					
   					if(!addCityTask.isCancelled())
   					{
   						addCityTask.cancel(true);
   					}
   					
   					if(NatCityActivity.mHandler!=null)
   					{
   						NatCityActivity.mHandler.sendEmptyMessage(3);
   					}
   					if(RecordListAdapter.handler!=null)
					{
						RecordListAdapter.handler.sendEmptyMessage(1);
					}
   				}
   			};
   			timeoutTimer.start();
		}
	}
		
	
	/**
	 * User-triggered refresh, like AutoWeatherTask but writing under aLock and reporting outcomes.
	 * MainActivity gets 3 on every true result and on timeout, and 4 only on success.
	 * HelloActivity gets 1 on every path.
	 */
	public class WeatherRefreshTask extends AsyncTask<Void,Integer,Boolean>
	{
		// Copied when the task is created, so a later call cannot change what this task uses.
		String cityId = WeatherManager.this.cityId;
		Context context = WeatherManager.this.context;
		String weatherJson;
		CountDownTimer timeoutTimer;
		@Override	
		public Boolean doInBackground(Void... params)
		{
		        	
			if(!refreshTask.isCancelled())
			{
				AppPreferences storage = new AppPreferences();
				
				if(storage.isOnline(context)==true)
				{
					String url;
					String versionCode = null;
				
					try
					{
						versionCode = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
					}
					catch (PackageManager.NameNotFoundException e1)
					{
						e1.printStackTrace();
					}
					
					url = storage.getPreferenceString(context,"weather_data_url")+"cityid="+cityId+"&versioncode="+versionCode;

					HttpHelper client = new HttpHelper(url);
					
					try
					{
						client.execute(HttpHelper.HttpMethod.GET);
					}
					catch(Exception ex)
					{
						ex.printStackTrace();
					}
					
					if(client.getBody()!=null)
					{
						if(!client.getBody().trim().equals(""))
						{
							String data = storage.toSingleQuotes(client.getBody());
							boolean isJsonArray = isJsonArray(data);
							if(isJsonArray){
								weatherJson= client.getBody();
							}
						}
					}
				}
				return true;
			} 
		        	return false;
		}
		
		@Override
		public void onPostExecute(Boolean result) 
		{
			if(result==true)
			{
				if(weatherJson!=null)
				{
					if(!weatherJson.trim().equals(""))
					{
						boolean isjson = isJsonArray(storage.toSingleQuotes(weatherJson));
						if(isjson==true)
						{
							// onPreExecute always assigns timeoutTimer, so it is non-null here.
							timeoutTimer.cancel();
							if (!refreshTask.isCancelled())
							{
								refreshTask.cancel(true);
							}
								
							// Holding aLock keeps these writes from interleaving with
							// AddCityTask's.
							aLock.lock();
							try
							{
								DatabaseHelper forecastData = new DatabaseHelper();
								AppPreferences tempss = new AppPreferences(); 
								JSONArray defineArray = new JSONArray(weatherJson);
								// Same positional pairing of array elements with comma-separated
								// ids as AutoWeatherTask.
								String[] cityids = cityId.split(",");
								if(cityids!=null)
								{
									if(defineArray.length()>0)
									{
										for(int i=0;i<defineArray.length();i++)
										{
											boolean isJson = isJsonObject(tempss.toSingleQuotes(String.valueOf(defineArray.get(i))));
											if(isJson==true)
											{
												weatherJson = tempss.toSingleQuotes(String.valueOf(defineArray.get(i)));
												forecastData.updateCityWeather(context, cityids[i], weatherJson); 
											}
										}
									}
								}
								// updateDisplay runs inside the lock, after the writes.
								updateDisplay();
							}
							catch (JSONException ex) 
							{
								if (!refreshTask.isCancelled())
								{
									refreshTask.cancel(true);
								}
								ex.printStackTrace();
							}
							finally
							{
								aLock.unlock();
							}
							// Reset after the lock is released and before the success toast.
							AppPreferences.sharedCount = 0;
							Toast.makeText(context,"دریافت اطلاعات هواشناسی با موفقیت انجام شد", Toast.LENGTH_LONG).show();
							if(MainActivity.mHandler!=null)
								{
								MainActivity.mHandler.sendEmptyMessage(3);
								// Code 4 is sent only on this success path.
								MainActivity.mHandler.sendEmptyMessage(4);
							}
							if(HelloActivity.mHandler!=null)
							{
								HelloActivity.mHandler.sendEmptyMessage(1); 
							}
							
						}
						else
						{
							AppPreferences.sharedCount = 0;
							
							if(timeoutTimer!=null)
							{
								timeoutTimer.cancel();
							}
							
							if (!refreshTask.isCancelled())
							{
								refreshTask.cancel(true);
							}
							
							Toast.makeText(context,"مشکلی پیش آمده است", Toast.LENGTH_LONG).show();
							
							if(MainActivity.mHandler!=null)
							{
								MainActivity.mHandler.sendEmptyMessage(3);
							}
							if(HelloActivity.mHandler!=null)
							{
								HelloActivity.mHandler.sendEmptyMessage(1);
							}
						}
					}
					else
					{
						AppPreferences.sharedCount = 0;
						
						if(timeoutTimer!=null)
						{
							timeoutTimer.cancel();
						}
						
						if (!refreshTask.isCancelled())
						{
							refreshTask.cancel(true);
						}
						
						Toast.makeText(context,"مشکلی پیش آمده است", Toast.LENGTH_LONG).show();
						
						if(MainActivity.mHandler!=null)
						{
							MainActivity.mHandler.sendEmptyMessage(3);
						}
						if(HelloActivity.mHandler!=null)
						{
							HelloActivity.mHandler.sendEmptyMessage(1);
						}
						
					}
				}
				else
				{
					AppPreferences.sharedCount = 0;
					
					if(timeoutTimer!=null)
					{
						timeoutTimer.cancel();
					}
					
					if (!refreshTask.isCancelled())
					{
						refreshTask.cancel(true);
					}
					
					Toast.makeText(context,"مشکلی پیش آمده است", Toast.LENGTH_LONG).show();
					
					if(MainActivity.mHandler!=null)
					{
						MainActivity.mHandler.sendEmptyMessage(3);
					}
					if(HelloActivity.mHandler!=null)
					{
						HelloActivity.mHandler.sendEmptyMessage(1);
					}
				}
			}
			else
			{
				// A false result only sends the HelloActivity message.
				if(HelloActivity.mHandler!=null)
				{
					HelloActivity.mHandler.sendEmptyMessage(1);
				}
			}
		}

		@Override
		public void onPreExecute()
		{
			super.onPreExecute();
			// Set to 1 while this refresh is outstanding; the exit paths for a true result and the
			// timer reset it.
			AppPreferences.sharedCount = 1;
			refreshTask = this;
			timeoutTimer = new CountDownTimer(60000,1000)
			{
   				public void onTick(long millisUntilFinished)
   				{
   				}

   				// Reports a timeout with the same codes as the failure paths, then cancels the
   				// task so onPostExecute will not run.
   				public void onFinish()
   				{	 
   					Toast.makeText(context,"دریافت اطلاعات زیاد طول کشید! لطفا اتصال اینترنت خود را بررسی نمایید", Toast.LENGTH_LONG).show();
   					
   					if(MainActivity.mHandler!=null)
   					{
   						MainActivity.mHandler.sendEmptyMessage(3);
   					}
   					if(HelloActivity.mHandler!=null){
						HelloActivity.mHandler.sendEmptyMessage(1);
					}
   					
   					if (!refreshTask.isCancelled())
					{
						refreshTask.cancel(true);
					}
   					
   					AppPreferences.sharedCount = 0;
   				}
   			};
		 	timeoutTimer.start();
		 	
		}
	}
	
	/**
	 * Runs MarketTask's request under a one-minute MarketTimeoutTimer, then compares the server's
	 * "version" with the installed versionCode. A larger server value opens MarketActivity.
	 * Anything else, including errors, a missing body or a false result, sends 1 to MarketActivity
	 * and opens HelloActivity when the first-run flag is "1", otherwise MainActivity.
	 */
	public class VersionCheckTask extends AsyncTask<Void,Integer,Boolean>
	{

		/**
		 * Supplies marketInfo; the timer, marketTask and context used below are the enclosing
		 * manager's fields.
		 */
		WeatherManager manager;
		Context ctx;
		
		public VersionCheckTask(WeatherManager weatherManager,Context ctx)
		{
			this.manager  = weatherManager;
			this.ctx = ctx;
		}

		@Override
		protected void onPreExecute()
		{
			// Started on the UI thread before doInBackground assigns marketTask.
			timeoutTimer = new MarketTimeoutTimer(manager,ctx,60000,1000);
			timeoutTimer.start();
		}

		@Override	
		protected Boolean doInBackground(Void... params)
		{
			// this.manager.new binds the inner task to manager, so its doInBackground reads
			// manager's context, storage and userEmail.
			MarketTask task = this.manager.new MarketTask();
			marketTask = task;
			// Calling doInBackground directly runs the request on this task's worker thread; the
			// MarketTask itself is never executed.
			return task.doInBackground();
		}
		
		@Override
		protected void onPostExecute(Boolean result) 
		{
			if(result==true)
			{
				
				timeoutTimer.cancel();
				if (!marketTask.isCancelled())
				{
					marketTask.cancel(true);
				}
					
				try
				{
						AppPreferences tempss = new AppPreferences(); 
						if(manager.marketInfo!=null)
						{
							// Written back, so marketInfo keeps the converted form after this
							// call.
							manager.marketInfo= tempss.toSingleQuotes(manager.marketInfo);
							JSONObject location = new JSONObject(manager.marketInfo);
							// A missing "version" throws JSONException, and a non-numeric one
							// makes parseInt below throw NumberFormatException; both reach the
							// catch, which routes like the no-update case.
							String networkVersionCode = location.getString("version");
							int launchedVersionCode = 0;
							try
							{
								launchedVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
							} catch (PackageManager.NameNotFoundException e1)
							{
								e1.printStackTrace();
							}
							
							// Example: server "58" with installed 57 opens MarketActivity; "57" or
							// lower goes to the else branch.
							if(Integer.parseInt(networkVersionCode) > launchedVersionCode)
							{
									Intent myIntent = new Intent(context, MarketActivity.class);
									myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									context.startActivity(myIntent);
							}
							else
							{
								
								if(MarketActivity.mHandler!=null)
								{
									MarketActivity.mHandler.sendEmptyMessage(1);
								}
								
								AppPreferences marketPrefs = new AppPreferences();
								String firstRun = marketPrefs.getFirstRun(context);
								
								// AddCityTask sets this flag to 1 when the first city is saved.
								if(firstRun.equalsIgnoreCase("1"))
								{
									Intent myIntent = new Intent(context, HelloActivity.class);
									myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									context.startActivity(myIntent);
								}
								else
								{
									Intent intent = new Intent(context, MainActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									context.startActivity(intent);
								}
								
							}
						}
						else
						{
							
							if(MarketActivity.mHandler!=null)
							{
								MarketActivity.mHandler.sendEmptyMessage(1);
							}
							
							AppPreferences marketPrefs = new AppPreferences();
							String firstRun = marketPrefs.getFirstRun(context);
							
							if(firstRun.equalsIgnoreCase("1"))
							{
								Intent myIntent = new Intent(context, HelloActivity.class);
								myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								context.startActivity(myIntent);
							}
							else
							{
								Intent intent = new Intent(context, MainActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								context.startActivity(intent);
							}
							
						}
						
				}
				
				catch (Exception ex)
				{
					
					// Same routing as the no-update branch.
					if(MarketActivity.mHandler!=null)
					{
						MarketActivity.mHandler.sendEmptyMessage(1);
					}
					
					AppPreferences marketPrefs = new AppPreferences();
					String firstRun = marketPrefs.getFirstRun(context);
					
					if(firstRun.equalsIgnoreCase("1"))
					{
						Intent myIntent = new Intent(context, HelloActivity.class);
						myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(myIntent);
					}
					else
					{
						Intent intent = new Intent(context, MainActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(intent);
					}
					
					ex.printStackTrace();
				}
				
			}
			else
			{
				
				// False when context was null or marketTask was already cancelled at start.
				if(MarketActivity.mHandler!=null)
				{
					MarketActivity.mHandler.sendEmptyMessage(1);
				}
				
				AppPreferences marketPrefs = new AppPreferences();
				String firstRun = marketPrefs.getFirstRun(context);
				
				if(firstRun.equalsIgnoreCase("1"))
				{
					Intent myIntent = new Intent(context, HelloActivity.class);
					myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(myIntent);
				}
				else
				{
					Intent intent = new Intent(context, MainActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(intent);
				}
			}
			
		}
		
	}
	
}
