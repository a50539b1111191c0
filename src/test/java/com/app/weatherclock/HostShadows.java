package com.app.weatherclock;

import android.content.Context;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;

/**
 * The host's Google services for tests (use with @Config(shadows = {HostShadows.PlayServices.class,
 * HostShadows.Messaging.class}, instrumentedPackages = "com.google")): Play services present, and
 * Firebase's topic server, which cannot be reached here, recorded as "+topic" / "-topic".
 */
public class HostShadows {
    @Implements(GoogleApiAvailability.class)
    public static class PlayServices {
        @Implementation
        public int isGooglePlayServicesAvailable(Context context) {
            return 0;
        }
    }

    @Implements(FirebaseMessaging.class)
    public static class Messaging {
        public static final List<String> topics = new ArrayList<>();

        @Implementation
        protected static FirebaseMessaging getInstance() {
            return Shadow.newInstanceOf(FirebaseMessaging.class);
        }

        @Implementation
        protected Task<Void> subscribeToTopic(String topic) {
            topics.add("+" + topic);
            return Tasks.forResult(null);
        }

        @Implementation
        protected Task<Void> unsubscribeFromTopic(String topic) {
            topics.add("-" + topic);
            return Tasks.forResult(null);
        }

        @Resetter
        public static void reset() {
            topics.clear();
        }
    }
}
