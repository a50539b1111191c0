/*
 * Assembles an SdkErrorLogModel from a message and an error type. It stamps the model with Build
 * device and OS values and fixed SDK descriptors, then adds the host app's package name, version
 * and target SDK when a Context is given. A null Context skips those app fields entirely; a
 * missing package entry sets only the package name and logs the error.
 */
package app.telemetry2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.logging.SdkLogger;

import ir.tapsell.sdk.a_2;
import ir.tapsell.sdk.b_2;
import ir.tapsell.sdk.models.sdkErrorLogModels.SdkErrorLogModel;
import ir.tapsell.sdk.models.sdkErrorLogModels.SdkErrorTypeEnum;

public class ErrorLogFactory {

  public static SdkErrorLogModel createErrorLog(Context context, String message, SdkErrorTypeEnum errorType) {

    SdkErrorLogModel errorLog = new SdkErrorLogModel();
    errorLog.message = message;
    errorLog.errorType = errorType.toString();
    errorLog.manufacturer = Build.MANUFACTURER;
    errorLog.model = Build.MODEL;
    errorLog.brand = Build.BRAND;
    errorLog.fingerPrint = Build.FINGERPRINT;
    errorLog.osSdkVersion = Build.VERSION.SDK_INT;
    errorLog.sdkVersionName = "4.7.4";
    errorLog.sdkVersionCode = a_2.a;
    errorLog.sdkPluginVersion = b_2.a;
    errorLog.sdkBuildType = "release";
    errorLog.sdkPlatform = "android";

    if (context != null) {
      errorLog.appPackageName = context.getPackageName();
      try {
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // getLongVersionCode exists only from API 28, so older devices read the int versionCode
        // field instead.
        errorLog.appVersionCode = errorLog.osSdkVersion >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
        errorLog.appVersion = packageInfo.versionName;
        errorLog.appTargetSdkVersion = packageInfo.applicationInfo.targetSdkVersion;
      } catch (PackageManager.NameNotFoundException e) {
        SdkLogger.logMessage(false, e.getMessage());
      }
    }
    return errorLog;
  }
}
