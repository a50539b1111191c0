// Stand-in for Tapsell Plus SDK 2.1.7's Sentry "sdk" model (not served; SentryEvent imported it as sdkinfo.SentrySdkInfo) (Gson).
package sentry.sdk;

import com.google.gson.annotations.SerializedName;

public class SentrySdkInfo {
    @SerializedName("name")
    private final String name;
    @SerializedName("version")
    private final String version;

    private SentrySdkInfo(SentrySdkInfoBuilder builder) {
        name = builder.name;
        version = builder.version;
    }

    public static class SentrySdkInfoBuilder {
        private String name;
        private String version;

        public SentrySdkInfoBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public SentrySdkInfoBuilder setVersion(String version) {
            this.version = version;
            return this;
        }

        public SentrySdkInfo build() {
            return new SentrySdkInfo(this);
        }
    }
}
