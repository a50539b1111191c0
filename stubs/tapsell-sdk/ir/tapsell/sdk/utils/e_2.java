// Stand-in for Tapsell SDK 4.7.4's obfuscated permission checks ir.tapsell.sdk.utils.e_2 (not served): each is true when the
// app holds the permission (a INTERNET, d ACCESS_NETWORK_STATE, e ACCESS_FINE_LOCATION, f ACCESS_COARSE_LOCATION,
// g READ_PHONE_STATE, h ACCESS_WIFI_STATE).
package ir.tapsell.sdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class e_2 {
    private static boolean granted(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean a(Context context) {
        return granted(context, Manifest.permission.INTERNET);
    }

    public static boolean d(Context context) {
        return granted(context, Manifest.permission.ACCESS_NETWORK_STATE);
    }

    public static boolean e(Context context) {
        return granted(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean f(Context context) {
        return granted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean g(Context context) {
        return granted(context, Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean h(Context context) {
        return granted(context, Manifest.permission.ACCESS_WIFI_STATE);
    }
}
