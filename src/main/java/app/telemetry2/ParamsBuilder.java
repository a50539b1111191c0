/*
 * Flattens the values held by the shared UserInfoHolder into a map of string request parameters,
 * one key per field. It adds a client timestamp and, when c.a().b accepts them, the caller's extra
 * parameters serialized as JSON. UserInfoHolder.init must have run first, since every value is
 * read through getInstance().
 */
package app.telemetry2;

import com.google.gson.Gson;

import ir.tapsell.sdk.utils.c;

import java.util.HashMap;
import java.util.Map;

public class ParamsBuilder {

  public static Map<String, String> buildParams(HashMap<String, String> extraParams) {
    Map<String, String> params = new HashMap<>();
    UserInfoHolder userInfoHolder = UserInfoHolder.getInstance();
    // The secretKey value comes from getSecretKey, which returns SdkInfo.getAppId, not the app
    // key.
    params.put("secretKey", userInfoHolder.getSecretKey());
    params.put("targetPlatform", userInfoHolder.getTargetPlatform());
    params.put("dev-platform", userInfoHolder.getDevPlatform());
    params.put("app-package-name", userInfoHolder.getAppPackageName());
    params.put("device-imei", userInfoHolder.getImei());
    params.put("osAdvertisingId", userInfoHolder.getAdvertisingId2());
    params.put("app_set_id", userInfoHolder.getAppSetId2());
    params.put("app_set_scope", userInfoHolder.getAppSetScope2());
    params.put("device-model", userInfoHolder.getDeviceModel());
    params.put("osVersion", String.valueOf(userInfoHolder.getOsVersion()));
    params.put("deviceManufacturer", userInfoHolder.getDeviceManufacturer());
    params.put("networkType", userInfoHolder.getNetworkTypeString());
    params.put("carrier", userInfoHolder.getCarrier());
    params.put("sdkVersion", userInfoHolder.getSdkVersion());
    params.put("osId", userInfoHolder.getAndroidId());
    // limitAdTrackingEnabled is added only when known; the other keys are always put, with the
    // holder's getters giving empty strings or zero when no profile exists.
    if (userInfoHolder.getLimitAdTracking() != null) {
      params.put("limitAdTrackingEnabled", String.valueOf(userInfoHolder.getLimitAdTracking()));
    }
    params.put("appVersionCode", String.valueOf(userInfoHolder.getAppVersionCode()));
    params.put("appVersionName", userInfoHolder.getAppVersionName());
    params.put("dataAvailability", String.valueOf(userInfoHolder.getDataAvailability()));
    params.put("deviceBrand", userInfoHolder.getDeviceBrand());
    params.put("deviceLanguage", userInfoHolder.getDeviceLanguage());
    params.put("screenDensity", String.valueOf(userInfoHolder.getScreenDensity()));
    params.put("screenHeight", String.valueOf(userInfoHolder.getScreenHeight()));
    params.put("screenOrientation", String.valueOf(userInfoHolder.getScreenOrientation()));
    params.put("screenWidth", String.valueOf(userInfoHolder.getScreenWidth()));
    params.put("t-user-id", userInfoHolder.getUserId());
    params.put("customer-user-id", userInfoHolder.getCustomerUserId());
    params.put("device-os", userInfoHolder.getDeviceOs());
    // Milliseconds since the epoch at build time, so every call produces a new value.
    params.put("device-client-date", String.valueOf(System.currentTimeMillis()));
    // This value is read through getUserExtraInfo with no null check, so collectInfo must already
    // have created the profile.
    params.put("npa", String.valueOf(UserInfoHolder.getInstance().getUserExtraInfo().getNpa()));

    // Only extra parameters that c.a().b accepts are serialized with a fresh Gson; otherwise the
    // key is absent.
    if (c.a().b(extraParams)) {
      params.put("extraParams", new Gson().toJson(extraParams));
    }

    return params;
  }
}
