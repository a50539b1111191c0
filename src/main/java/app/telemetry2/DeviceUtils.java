/*
 * Static helpers that read device, screen, network, identifier and ad values from Android system
 * services and write them into a UserExtraInfo. The fill methods are the entry points called by
 * UserInfoHolder; each fetches the service it needs through the small getters here and copies
 * values onto the given object. Permission and API-level checks decide whether the network type
 * and IMEI are read. fillAndroidIdAndOs leaves out the Android ID when its npa flag is true, and
 * fillAdInfo copies identifiers only when the values read from c.G() are present.
 */
package app.telemetry2;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import ir.tapsell.sdk.c;
import ir.tapsell.sdk.models.requestModels.userExtraInfo.AdInfo;
import ir.tapsell.sdk.models.requestModels.userExtraInfo.UserExtraInfo;
import ir.tapsell.sdk.utils.e_2;
import ir.tapsell.sdk.utils.g_2;

import java.util.Locale;

public class DeviceUtils {

  public static TelephonyManager getTelephonyManager(Context context) {
    return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
  }

  public static ContentResolver getContentResolver(Context context) {
    return context.getContentResolver();
  }

  public static Resources getResources(Context context) {
    return context.getResources();
  }

  public static WindowManager getWindowManager(Context context) {
    return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
  }

  public static int getSdkInt() {
    return Build.VERSION.SDK_INT;
  }

  public static String getUserAgent() {
    String userAgent = System.getProperty("http.agent");
    if (userAgent != null) {
      userAgent = g_2.f(userAgent);
    }
    // The system property can be missing; a null or empty result, whether before or after g_2.f,
    // falls back to the fixed agent string.
    return userAgent == null || userAgent.isEmpty() ? "Android-Agent" : userAgent;
  }

  /* ********** TelephonyManager ********** */
  public static String getCarrierName(TelephonyManager telephonyManager) {
    return telephonyManager.getNetworkOperatorName();
  }

  @SuppressLint("MissingPermission")
  public static int getNetworkType(TelephonyManager telephonyManager, Context context) {
    // Without READ_PHONE_STATE the method returns 0 and never calls getDataNetworkType, which
    // requires that permission.
    if (ContextCompat.checkSelfPermission(context,
        android.Manifest.permission.READ_PHONE_STATE
    ) != PackageManager.PERMISSION_GRANTED) {
      return 0;
    }
    return telephonyManager.getDataNetworkType();
  }

  @SuppressLint({"MissingPermission", "NewApi"})
  public static String getImei(Context context, TelephonyManager telephonyManager) {
    if (!e_2.g(context)) {
      return "";
    }
    // getImei exists only from API 26, and from API 29 on the method returns an empty string
    // instead of calling it, so only levels 26 to 28 read a value.
    if (getSdkInt() >= 26 && getSdkInt() < 29) {
      return telephonyManager.getImei();
    }
    return "";
  }

  /* ********** ContentResolver ********** */
  public static String getAndroidId(Context context) {
    return Settings.Secure.getString(
        DeviceUtils.getContentResolver(context),
        Settings.Secure.ANDROID_ID
    );
  }

  /* ********** Display ********** */
  public static Display getDefaultDisplay(WindowManager windowManager) {
    return windowManager.getDefaultDisplay();
  }

  public static int getRotation(Display display) {
    return display.getRotation();
  }

  public static Point getDisplaySize(Display display) {
    Point point = new Point();
    // Display.getSize fills the Point in place with the size available to the app, which can be
    // smaller than the physical screen because system decoration areas may be excluded.
    display.getSize(point);
    return point;
  }

  /* ********** DisplayMetrics ********** */
  public static DisplayMetrics getDisplayMetrics(Resources resources) {
    return resources.getDisplayMetrics();
  }

  public static float getDensity(DisplayMetrics displayMetrics) {
    return displayMetrics.density;
  }

  /* ********** Configuration ********** */
  public static Configuration getConfiguration(Resources resources) {
    return resources.getConfiguration();
  }

  public static int getOrientation(Configuration configuration) {
    return configuration.orientation;
  }

  public static String getSystemLanguage() {
    return Locale.getDefault().getDisplayLanguage();
  }

  public static void fillScreenInfo(Context context, UserExtraInfo extraInfo) {
    Resources resources = getResources(context);
    WindowManager windowManager = getWindowManager(context);
    Display display = getDefaultDisplay(windowManager);

    extraInfo.setScreenDensity(getDensity(getDisplayMetrics(resources)));
    // Orientation comes from the Configuration and real-time orientation from the Display
    // rotation, so the two hold different value sets: Configuration orientation constants versus
    // Surface rotations 0 to 3.
    extraInfo.setScreenOrientation(getOrientation(getConfiguration(resources)));
    extraInfo.setScreenRealTimeOrientation(getRotation(display));

    Point point = DeviceUtils.getDisplaySize(display);
    extraInfo.setScreenHeight(point.y);
    extraInfo.setScreenWidth(point.x);
  }

  public static void fillAndroidIdAndOs(Context context, UserExtraInfo extraInfo, boolean npa) {
    // With npa true the Android ID stays unset; the OS name is written in both cases.
    if (npa == false) {
      extraInfo.setAndroidId(getAndroidId(context));
    }

    extraInfo.setOs("android");
  }

  public static void fillDeviceInfo(UserExtraInfo extraInfo) {
    extraInfo.setDeviceManufacturer(g_2.f(Build.MANUFACTURER));
    extraInfo.setDeviceBrand(g_2.f(Build.BRAND));
    extraInfo.setDeviceModel(g_2.f(Build.MODEL));
  }

  public static void fillCarrierInfo(Context context, UserExtraInfo extraInfo) {
    TelephonyManager tm = DeviceUtils.getTelephonyManager(context);
    extraInfo.setCarrier(DeviceUtils.getCarrierName(tm));
    extraInfo.setNetworkType(DeviceUtils.getNetworkType(tm, context));
    extraInfo.setImei(DeviceUtils.getImei(context, tm));
  }

  public static void fillAdInfo(Context context, UserExtraInfo extraInfo) {
    AdInfo info = new AdInfo();

    c store = c.G();

    // The advertising ID and its limit flag are copied only when store.b() is non-null and
    // non-empty.
    if (store.b() != null && !store.b().isEmpty()) {
      info.setAdvertisingId(store.b());
      info.setLimitAdTrackingEnabled(store.C(context));
    }

    // The app set id and scope are copied together, and only when store.q() is non-empty and
    // store.w() is non-zero.
    if (store.q() != null && !store.q().isEmpty() && store.w() != 0) {
      info.setAppSetId(store.q());
      info.setAppSetScope(store.A());
    }

    // The AdInfo is attached even when nothing was copied into it, so after this call
    // extraInfo.getAdInfo() is non-null.
    extraInfo.setAdInfo(info);
  }
}
