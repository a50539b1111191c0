// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.sentry.model.sdk.SDKInterface (not served): the "sdk" interface of a Sentry event (Gson).
package ir.tapsell.sdk.sentry.model.sdk;

import com.google.gson.annotations.SerializedName;

public class SDKInterface {
    @SerializedName("name")
    private final String name;
    @SerializedName("version")
    private final String version;

    private SDKInterface(Builder builder) {
        name = builder.name;
        version = builder.version;
    }

    public static class Builder {
        private String name;
        private String version;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public SDKInterface build() {
            return new SDKInterface(this);
        }
    }
}
