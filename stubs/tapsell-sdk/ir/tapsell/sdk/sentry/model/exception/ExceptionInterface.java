// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.sentry.model.exception.ExceptionInterface (not served): the "exception" interface of a Sentry event (Gson).
package ir.tapsell.sdk.sentry.model.exception;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ExceptionInterface {
    @SerializedName("values")
    private final List<ExceptionModel> values;

    private ExceptionInterface(Builder builder) {
        values = builder.values;
    }

    public static class Builder {
        private List<ExceptionModel> values;

        public Builder setValues(List<ExceptionModel> values) {
            this.values = values;
            return this;
        }

        public ExceptionInterface build() {
            return new ExceptionInterface(this);
        }
    }
}
