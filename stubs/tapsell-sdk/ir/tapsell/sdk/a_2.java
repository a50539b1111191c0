// Stand-in for Tapsell SDK 4.7.4's obfuscated version holder ir.tapsell.sdk.a_2 (not served): a = the SDK version code.
package ir.tapsell.sdk;

public class a_2 {
    public static int a = BuildConfig.VERSION_CODE;
}
