/*
 * Process-wide holder of the device and user profile sent with requests. init creates the single
 * instance with a Context and app id, and collectInfo (or refresh) builds a new UserExtraInfo by
 * calling the DeviceUtils, AppDataProvider, SdkInfo and ConnectivityHelper fillers. When b_2.b is
 * set and isGdprRegion reports that consent is needed, a reduced profile without ad, carrier or
 * IMEI data is collected and npa is set to true. Most getters check the profile for null and
 * return empty strings, zero or false before collectInfo has run, so ParamsBuilder gets defaults
 * instead of failures.
 */
package app.telemetry2;

import android.content.Context;

import app.ads.request.ConsentStateLogger;

import ir.tapsell.sdk.b_2;
import ir.tapsell.sdk.c;
import ir.tapsell.sdk.models.requestModels.userExtraInfo.UserExtraInfo;

public class UserInfoHolder {

  public static UserInfoHolder instance;
  public Context context;
  public String appId;
  /**
   * Replaced by a new object on each collectInfo call and null before the first one.
   */
  public UserExtraInfo extraInfo;
  public String userAgent;

  public UserInfoHolder(Context context, String appId) {
    this.context = context;
    this.appId = appId;

  }

  public static UserInfoHolder getInstance() {
    return instance;
  }

  /**
   * Later calls are ignored, so the first Context and app id remain in place; getInstance returns
   * null until this has run.
   */
  public static void init(Context context, String appId) {
    if (instance == null) {
      instance = new UserInfoHolder(context, appId);
    }
  }

  public String getSecretKey() {
    return SdkInfo.getAppId();
  }

  public String getDevPlatform() {
    return SdkInfo.getDevPlatform();
  }

  public String getDeviceBrand() {
    return extraInfo == null ? "" : extraInfo.getDeviceBrand();
  }

  public String getDeviceLanguage() {
    return extraInfo == null ? "" : extraInfo.getDeviceLanguage();
  }

  public String getDeviceManufacturer() {
    return extraInfo == null ? "" : extraInfo.getDeviceManufacturer();
  }

  public String getDeviceModel() {
    return extraInfo == null ? "" : extraInfo.getDeviceModel();
  }

  public String getDeviceOs() {
    return extraInfo == null ? "" : extraInfo.getOs();
  }

  public String getImei() {
    return extraInfo == null ? "" : extraInfo.getImei();
  }

  /**
   * Returns null rather than false when no ad info exists, which lets ParamsBuilder leave the key
   * out.
   */
  public Boolean getLimitAdTracking() {
    if (extraInfo == null || extraInfo.getAdInfo() == null)
      return null;
    return extraInfo.getAdInfo().getLimitAdTrackingEnabled();
  }

  public String getNetworkTypeString() {
    return extraInfo == null ? "" : String.valueOf(extraInfo.getNetworkType());
  }

  public int getOsVersion() {
    return DeviceUtils.getSdkInt();
  }

  public String getAppPackageName() {
    return context.getPackageName();
  }

  public String getSdkVersion() {
    return SdkInfo.getSdkVersion();
  }

  public float getScreenDensity() {
    return extraInfo == null ? 0 : extraInfo.getScreenDensity();
  }

  public int getScreenHeight() {
    return extraInfo == null ? 0 : extraInfo.getScreenHeight();
  }

  public int getScreenOrientation() {
    return extraInfo == null ? 0 : extraInfo.getScreenOrientation();
  }

  public int getScreenWidth() {
    return extraInfo == null ? 0 : extraInfo.getScreenWidth();
  }

  public String getTargetPlatform() {
    return SdkInfo.getTargetPlatform();
  }

  public String getUserAgent() {
    return userAgent == null ? "" : userAgent;
  }

  /**
   * Can return null when collectInfo has not run yet.
   */
  public UserExtraInfo getUserExtraInfo() {
    prepare();
    return extraInfo;
  }

  public String getUserId() {
    return extraInfo == null ? "" : extraInfo.getUserId();
  }

  public final void prepare() {
  }

  public void collectInfo() {
    // A new object on each call, so any field the chosen path does not set keeps its default
    // instead of an earlier value.
    extraInfo = new UserExtraInfo();
    userAgent = DeviceUtils.getUserAgent();
    // The app id reaches SdkInfo only here, so getSecretKey returns an empty string before the
    // first collectInfo.
    SdkInfo.setAppId(appId);
    // The reduced path returns before the task start below, so SdkInitializer runs only on the
    // full path, and only when c.G().p(context) is false.
    if (b_2.b && this.isGdprRegion(context)) {
      this.collectNpaInfo();
      return;
    }
    DeviceUtils.fillAdInfo(context, extraInfo);
    DeviceUtils.fillCarrierInfo(context, extraInfo);
    DeviceUtils.fillDeviceInfo(extraInfo);
    DeviceUtils.fillScreenInfo(context, extraInfo);
    // false keeps the Android ID in the full profile.
    DeviceUtils.fillAndroidIdAndOs(context, extraInfo, false);
    AppDataProvider.getInstance(context).fillAppVersion(extraInfo);
    SdkInfo.fillUserId(extraInfo);
    extraInfo.setDataAvailability(ConnectivityHelper.isMobileDataEnabled(context));
    extraInfo.setDeviceLanguage(DeviceUtils.getSystemLanguage());
    extraInfo.setNpa(false);
    if (!c.G().p(context)) {
      SdkInitializer sdkInitializer = new SdkInitializer(context);
      sdkInitializer.startTasks();
    }
  }

  public void setUserId(String userId) {
    // Requires collectInfo to have run, since extraInfo is dereferenced without a null check.
    extraInfo.setUserId(userId);
  }

  /**
   * Returns false at once when c.G().z(context) holds. Otherwise a missing or empty consent state
   * is logged and treated as needing consent, and only the exact value GDPR_OUTSIDE_EU returns
   * false.
   */
  public final boolean isGdprRegion(Context context) {
    if (c.G().z(context)) {
      return false;
    }
    String consentState = c.G().F();
    if (consentState == null || consentState.isEmpty()) {
      ConsentStateLogger.onConsentStateMissing();
      return true;
    }
    return !consentState.equals("GDPR_OUTSIDE_EU");
  }

  public final void collectNpaInfo() {
    DeviceUtils.fillDeviceInfo(extraInfo);
    DeviceUtils.fillScreenInfo(context, extraInfo);
    // true leaves the Android ID unset; ad info, carrier, network type and IMEI are never filled
    // on this path.
    DeviceUtils.fillAndroidIdAndOs(context, extraInfo, true);
    AppDataProvider.getInstance(context).fillAppVersion(extraInfo);
    SdkInfo.fillUserId(extraInfo);
    extraInfo.setDataAvailability(ConnectivityHelper.isMobileDataEnabled(context));
    extraInfo.setDeviceLanguage(DeviceUtils.getSystemLanguage());
    extraInfo.setNpa(true);
  }

  public void refresh() {
    this.collectInfo();
  }


  public String getAdvertisingId2() {
    return extraInfo == null || extraInfo.getAdInfo() == null ?
        "" : extraInfo.getAdInfo().getAdvertisingId();
  }

  public String getAndroidId() {
    return extraInfo == null ? "" : extraInfo.getAndroidId();
  }

  public String getAppSetId2() {
    // A null and an empty app set id both come out as an empty string; the same holds for the
    // scope below.
    return this.extraInfo == null || this.extraInfo.getAdInfo() == null ? "" : (this.extraInfo.getAdInfo().getAppSetId() != null && !this.extraInfo.getAdInfo().getAppSetId().isEmpty() ? this.extraInfo.getAdInfo().getAppSetId() : "");
  }

  public String getAppSetScope2() {
    return this.extraInfo == null || this.extraInfo.getAdInfo() == null ? "" : (this.extraInfo.getAdInfo().getAppSetScope() != null && !this.extraInfo.getAdInfo().getAppSetScope().isEmpty() ? this.extraInfo.getAdInfo().getAppSetScope() : "");
  }

  public int getAppVersionCode() {
    return extraInfo == null ? 0 : extraInfo.getAppVersionCode();
  }

  public String getAppVersionName() {
    return extraInfo == null ? "" : extraInfo.getAppVersionName();
  }

  public String getSdkKey() {
    // Unlike getSecretKey, this reads the app key, which SdkInfo loads through c.G().D() when its
    // cache is null or empty.
    return SdkInfo.getAppKey();
  }

  public String getCarrier() {
    return extraInfo == null ? "" : extraInfo.getCarrier();
  }

  public String getCustomerUserId() {
    return extraInfo == null ? "" : extraInfo.getCustomerUserId();
  }

  public boolean getDataAvailability() {
    return extraInfo == null ? false : extraInfo.getDataAvailability();
  }

}
