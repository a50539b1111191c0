// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.sentry.model.contexts.AppContextModel (not served): the "app" context of a Sentry event (Gson).
package ir.tapsell.sdk.sentry.model.contexts;

import com.google.gson.annotations.SerializedName;

public class AppContextModel {
    @SerializedName("app_name")
    private final String appName;
    @SerializedName("app_identifier")
    private final String appIdentifier;
    @SerializedName("app_version")
    private final String appVersion;

    private AppContextModel(Builder builder) {
        appName = builder.appName;
        appIdentifier = builder.appIdentifier;
        appVersion = builder.appVersion;
    }

    public static class Builder {
        private String appName;
        private String appIdentifier;
        private String appVersion;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppIdentifier(String appIdentifier) {
            this.appIdentifier = appIdentifier;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public AppContextModel build() {
            return new AppContextModel(this);
        }
    }
}
