// Stand-in for Tapsell SDK 4.7.4's obfuscated settings ir.tapsell.sdk.b_2 (not served): a = the plugin version (none: a
// native Android app), b = GDPR rules apply (user data is left out until consent is given).
package ir.tapsell.sdk;

public class b_2 {
    public static String a = PluginInfo.version;
    public static boolean b = true;
}
