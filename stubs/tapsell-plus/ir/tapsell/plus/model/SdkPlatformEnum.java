// Stand-in for Tapsell Plus SDK 2.1.7 ir.tapsell.plus.model.SdkPlatformEnum (not served): the host platform.
package ir.tapsell.plus.model;

public enum SdkPlatformEnum {
    Android, Unity, Flutter, ReactNative, B4a
}
