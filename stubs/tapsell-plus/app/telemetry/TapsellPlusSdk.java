// Stand-in for Tapsell Plus SDK 2.1.7's Sentry "tapsell_plus_sdk" context model (not served; TelemetryReport named it
// TapsellPlusSdkInfo) (Gson).
package app.telemetry;

import com.google.gson.annotations.SerializedName;

public class TapsellPlusSdk {
    @SerializedName("version")
    private final String version;
    @SerializedName("version_code")
    private final int versionCode;
    @SerializedName("build_type")
    private final String buildType;
    @SerializedName("platform")
    private final String platform;

    private TapsellPlusSdk(TapsellPlusSdkBuilder builder) {
        version = builder.version;
        versionCode = builder.versionCode;
        buildType = builder.buildType;
        platform = builder.platform;
    }

    public static class TapsellPlusSdkBuilder {
        private String version;
        private int versionCode;
        private String buildType;
        private String platform;

        public TapsellPlusSdkBuilder setVersion(String version) {
            this.version = version;
            return this;
        }

        public TapsellPlusSdkBuilder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public TapsellPlusSdkBuilder setBuildType(String buildType) {
            this.buildType = buildType;
            return this;
        }

        public TapsellPlusSdkBuilder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public TapsellPlusSdk build() {
            return new TapsellPlusSdk(this);
        }
    }
}
