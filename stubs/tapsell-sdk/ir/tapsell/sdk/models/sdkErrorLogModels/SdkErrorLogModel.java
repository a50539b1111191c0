// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.models.sdkErrorLogModels.SdkErrorLogModel (not served): an error-log body (Gson).
package ir.tapsell.sdk.models.sdkErrorLogModels;

public class SdkErrorLogModel {
    public String message, manufacturer, model, brand, fingerPrint, sdkVersionName, sdkPluginVersion, sdkBuildType,
            sdkPlatform, appPackageName, appVersion, errorType;
    public int osSdkVersion, sdkVersionCode, appTargetSdkVersion;
    public long appVersionCode;
}
