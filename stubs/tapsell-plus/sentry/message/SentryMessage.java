// Stand-in for Tapsell Plus SDK 2.1.7's Sentry message model (not served; SentryEvent imported it as messages.SentryMessage) (Gson).
package sentry.message;

import com.google.gson.annotations.SerializedName;

public class SentryMessage {
    @SerializedName("message")
    private final String message;

    private SentryMessage(SentryMessageBuilder builder) {
        message = builder.message;
    }

    public static class SentryMessageBuilder {
        private String message;

        public SentryMessageBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public SentryMessage build() {
            return new SentryMessage(this);
        }
    }
}
