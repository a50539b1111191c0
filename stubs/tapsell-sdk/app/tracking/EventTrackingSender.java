// Stand-in for Tapsell SDK 4.7.4's startup task app.tracking.EventTrackingSender (not served): sends the stored tracking events — the Tapsell ad service cannot be
// reached, so the task only logs that it ran.
package app.tracking;

import android.content.Context;

import app.logging.SdkLogger;

public class EventTrackingSender {
    private final Context context;

    public EventTrackingSender(Context context) {
        this.context = context;
    }

    public void send() {
        SdkLogger.log(false, "EventTrackingSender", "send: the ad service is not reachable");
    }
}
