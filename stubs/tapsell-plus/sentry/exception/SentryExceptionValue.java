// Stand-in for Tapsell Plus SDK 2.1.7's Sentry exception value model (not served): type, value and stack trace (Gson).
package sentry.exception;

import com.google.gson.annotations.SerializedName;

import app.crashreport2.StackTrace;

public class SentryExceptionValue {
    @SerializedName("type")
    private final String type;
    @SerializedName("value")
    private final String value;
    @SerializedName("stacktrace")
    private final StackTrace stacktrace;

    private SentryExceptionValue(SentryExceptionValueBuilder builder) {
        type = builder.type;
        value = builder.value;
        stacktrace = builder.stacktrace;
    }

    public static class SentryExceptionValueBuilder {
        private String type;
        private String value;
        private StackTrace stacktrace;

        public SentryExceptionValueBuilder setType(String type) {
            this.type = type;
            return this;
        }

        public SentryExceptionValueBuilder setValue(String value) {
            this.value = value;
            return this;
        }

        public SentryExceptionValueBuilder setStacktrace(StackTrace stacktrace) {
            this.stacktrace = stacktrace;
            return this;
        }

        public SentryExceptionValue build() {
            return new SentryExceptionValue(this);
        }
    }
}
