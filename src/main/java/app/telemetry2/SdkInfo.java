/*
 * Process-wide static holder for the app id and app key, plus fixed platform and version strings.
 * The app key is cached in a static field and reloaded from c.G().D() whenever the cache is null
 * or empty. setAppKey also passes the key on to storeSdkUserId. The app id reads as an empty
 * string until setAppId is called.
 */
package app.telemetry2;

import ir.tapsell.sdk.c;
import ir.tapsell.sdk.models.requestModels.userExtraInfo.UserExtraInfo;

public class SdkInfo {

  public static String cachedAppId;
  public static String cachedAppKey;

  public static String getAppKey() {
    if (cachedAppKey == null || cachedAppKey.isEmpty()) {
      loadAppKey();
    }
    return SdkInfo.cachedAppKey;
  }

  public static void fillUserId(UserExtraInfo extraInfo) {
    extraInfo.setUserId(c.G().K());
  }

  public static void storeSdkUserId(String key) {
    c.G().r(key);
  }

  public static String getAppId() {
    return cachedAppId == null ? "" : cachedAppId;
  }

  public static void setAppKey(String key) {
    cachedAppKey = key;
    storeSdkUserId(key);
  }

  public static String getDevPlatform() {
    return "Android";
  }

  public static void setAppId(String id) {
    cachedAppId = id;
  }

  public static String getSdkVersion() {
    return "4.7.4";
  }

  public static String getTargetPlatform() {
    return "1";
  }

  public static void loadAppKey() {
    cachedAppKey = c.G().D();
  }
}
