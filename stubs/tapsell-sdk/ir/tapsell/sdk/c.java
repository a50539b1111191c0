// Stand-in for Tapsell SDK 4.7.4's obfuscated store ir.tapsell.sdk.c (not served): what the SDK keeps between requests
// (app key, user id, the last sent app list, the ad-service configuration, consent), in memory here.
// K user id, r/D set/get the app key, H the stored app list, J the configuration (eType), p startup tasks already
// run, z consent given, F the consent state from the ad service, b/C/q/w/A advertising id, limit-tracking flag,
// app-set id, its status and scope (no Play services here, so unset).
package ir.tapsell.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ir.tapsell.sdk.models.requestModels.userExtraInfo.AppInfo;

public class c {
    private static final c INSTANCE = new c();
    private final String userId = UUID.randomUUID().toString();
    private final List<AppInfo> appList = new ArrayList<>();
    private final Configuration configuration = new Configuration();
    private String appKey;
    private boolean startupDone;
    boolean consent;
    String consentState;

    public static c G() {
        return INSTANCE;
    }

    public String K() {
        return userId;
    }

    public void r(String key) {
        appKey = key;
    }

    public String D() {
        return appKey;
    }

    public List<AppInfo> H() {
        return appList;
    }

    public Configuration J() {
        return configuration;
    }

    // true once the startup tasks have run in this process
    public boolean p(Context context) {
        boolean done = startupDone;
        startupDone = true;
        return done;
    }

    public boolean z(Context context) {
        return consent;
    }

    public String F() {
        return consentState;
    }

    public String b() {
        return null;
    }

    public Boolean C(Context context) {
        return null;
    }

    public String q() {
        return null;
    }

    public int w() {
        return 0;
    }

    public String A() {
        return null;
    }

    public static class Configuration {
        private int eType;

        public int geteType() {
            return eType;
        }
    }
}
