// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.sentry.model.SentryEventPayload (not served): the event root of a Sentry event (Gson).
package ir.tapsell.sdk.sentry.model;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.sdk.sentry.model.contexts.ContextsInterface;
import ir.tapsell.sdk.sentry.model.exception.ExceptionInterface;
import ir.tapsell.sdk.sentry.model.message.MessageInterface;
import ir.tapsell.sdk.sentry.model.sdk.SDKInterface;

public class SentryEventPayload {
    @SerializedName("event_id")
    private final String eventID;
    @SerializedName("timestamp")
    private final String timestamp;
    @SerializedName("platform")
    private final String platform;
    @SerializedName("level")
    private final String level;
    @SerializedName("sdk")
    private final SDKInterface sdk;
    @SerializedName("exception")
    private final ExceptionInterface exception;
    @SerializedName("contexts")
    private final ContextsInterface contexts;
    @SerializedName("message")
    private final MessageInterface message;
    @SerializedName("tags")
    private final TagsModel tags;

    private SentryEventPayload(Builder builder) {
        eventID = builder.eventID;
        timestamp = builder.timestamp;
        platform = builder.platform;
        level = builder.level;
        sdk = builder.sdk;
        exception = builder.exception;
        contexts = builder.contexts;
        message = builder.message;
        tags = builder.tags;
    }

    public static class Builder {
        private String eventID;
        private String timestamp;
        private String platform;
        private String level;
        private SDKInterface sdk;
        private ExceptionInterface exception;
        private ContextsInterface contexts;
        private MessageInterface message;
        private TagsModel tags;

        public Builder setEventID(String eventID) {
            this.eventID = eventID;
            return this;
        }

        public Builder setTimestamp(String timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public Builder setLevel(String level) {
            this.level = level;
            return this;
        }

        public Builder setSdk(SDKInterface sdk) {
            this.sdk = sdk;
            return this;
        }

        public Builder setException(ExceptionInterface exception) {
            this.exception = exception;
            return this;
        }

        public Builder setContexts(ContextsInterface contexts) {
            this.contexts = contexts;
            return this;
        }

        public Builder setMessage(MessageInterface message) {
            this.message = message;
            return this;
        }

        public Builder setTags(TagsModel tags) {
            this.tags = tags;
            return this;
        }

        public SentryEventPayload build() {
            return new SentryEventPayload(this);
        }
    }
}
