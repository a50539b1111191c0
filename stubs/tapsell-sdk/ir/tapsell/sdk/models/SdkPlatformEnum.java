// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.models.SdkPlatformEnum (not served).
package ir.tapsell.sdk.models;

public enum SdkPlatformEnum {
    Android, Unity, Flutter, ReactNative, B4a
}
