// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.BuildConfig (not served).
package ir.tapsell.sdk;

public final class BuildConfig {
    public static final int VERSION_CODE = 40704;
    public static final String VERSION_NAME = "4.7.4";
}
