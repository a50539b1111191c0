// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.sentry.model.message.MessageInterface (not served): the "message" interface of a Sentry event (Gson).
package ir.tapsell.sdk.sentry.model.message;

import com.google.gson.annotations.SerializedName;

public class MessageInterface {
    @SerializedName("message")
    private final String message;

    private MessageInterface(Builder builder) {
        message = builder.message;
    }

    public static class Builder {
        private String message;

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public MessageInterface build() {
            return new MessageInterface(this);
        }
    }
}
