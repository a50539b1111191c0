// Stand-in for Tapsell SDK 4.7.4's startup task app.startup.StartupPinger (not served): pings the ad service at startup — the Tapsell ad service cannot be
// reached, so the task only logs that it ran.
package app.startup;

import android.content.Context;

import app.logging.SdkLogger;

public class StartupPinger {
    private final Context context;

    public StartupPinger(Context context) {
        this.context = context;
    }

    public void ping() {
        SdkLogger.log(false, "StartupPinger", "ping: the ad service is not reachable");
    }
}
