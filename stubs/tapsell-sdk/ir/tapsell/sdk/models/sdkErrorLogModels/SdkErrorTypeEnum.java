// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.models.sdkErrorLogModels.SdkErrorTypeEnum (not served).
package ir.tapsell.sdk.models.sdkErrorLogModels;

public enum SdkErrorTypeEnum {
    TAPSELL_E_ERROR, TAPSELL_BANNER, TAPSELL_VIDEO, TAPSELL_WEB_VIEW
}
