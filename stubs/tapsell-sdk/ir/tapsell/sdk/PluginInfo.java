// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.PluginInfo (not served): the cross-platform plugin's version (empty for a native app).
package ir.tapsell.sdk;

public class PluginInfo {
    public static String version = "";
}
