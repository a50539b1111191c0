// Stand-in for Tapsell SDK 4.7.4's startup task app.config.ConfigFetcher (not served): fetches the SDK configuration — the Tapsell ad service cannot be
// reached, so the task only logs that it ran.
package app.config;

import android.content.Context;

import app.logging.SdkLogger;

public class ConfigFetcher {
    private final Context context;

    public ConfigFetcher(Context context) {
        this.context = context;
    }

    public void fetch() {
        SdkLogger.log(false, "ConfigFetcher", "fetch: the ad service is not reachable");
    }
}
