// Stand-in for Tapsell Plus SDK 2.1.7's Sentry "exception" interface model (not served; SentryEvent imported it as
// exceptions.SentryException): the list of exception values (Gson).
package sentry.exception;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SentryException {
    @SerializedName("values")
    private final List<SentryExceptionValue> values;

    private SentryException(SentryExceptionBuilder builder) {
        values = builder.values;
    }

    public static class SentryExceptionBuilder {
        private List<SentryExceptionValue> values;

        public SentryExceptionBuilder setValues(List<SentryExceptionValue> values) {
            this.values = values;
            return this;
        }

        public SentryException build() {
            return new SentryException(this);
        }
    }
}
