/*
 * Prepares two heartbeat broadcast intents when the integer preference v3_keepalive_enabled equals
 * 1, and sendHeartbeats broadcasts both through the stored context.
 */
package com.app.weatherclock;

import android.content.Context;
import android.content.Intent;

public class HeartbeatSender {

    public Context context;
    public Intent gtalkIntent;
    public Intent mcsIntent;

    public HeartbeatSender(Context c){
        AppPreferences appPreferences = new AppPreferences();
        context = c;
        int isV3KeepAliveEnabled = appPreferences.getPreferenceInt(c, "v3_keepalive_enabled");
        // For any other value, both intent fields stay null.
        if (isV3KeepAliveEnabled == 1) {
            try {
                gtalkIntent = new Intent(
                        "com.google.android.intent.action.GTALK_HEARTBEAT");
                mcsIntent = new Intent(
                        "com.google.android.intent.action.MCS_HEARTBEAT");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the gtalk intent first, then the mcs one.
     */
    public void sendHeartbeats(){
        context.sendBroadcast(gtalkIntent);
        context.sendBroadcast(mcsIntent);
    }
}
