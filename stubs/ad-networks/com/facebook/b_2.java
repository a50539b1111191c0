// Stand-in for facebook-core's obfuscated settings class com.facebook.b_2 (not served), as the consent manager
// calls it: F sets the application id, D initialises with a context, G sets the consent flag.
package com.facebook;

import android.content.Context;

public class b_2 {
    private static String applicationId;
    private static boolean consent;

    public static void F(String appId) {
        applicationId = appId;
    }

    public static void D(Context context) {
    }

    public static void G(boolean value) {
        consent = value;
    }
}
