// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.sentry.model.contexts.TapsellSDKContextModel (not served): the "tapsell_sdk" context of a Sentry event (Gson).
package ir.tapsell.sdk.sentry.model.contexts;

import com.google.gson.annotations.SerializedName;

public class TapsellSDKContextModel {
    @SerializedName("sdk_version_name")
    private final String sdkVersionName;
    @SerializedName("sdk_version_code")
    private final int sdkVersionCode;
    @SerializedName("sdk_build_type")
    private final String sdkBuildType;
    @SerializedName("sdk_plugin_version")
    private final String sdkPluginVersion;
    @SerializedName("sdk_platform")
    private final String sdkPlatform;

    private TapsellSDKContextModel(Builder builder) {
        sdkVersionName = builder.sdkVersionName;
        sdkVersionCode = builder.sdkVersionCode;
        sdkBuildType = builder.sdkBuildType;
        sdkPluginVersion = builder.sdkPluginVersion;
        sdkPlatform = builder.sdkPlatform;
    }

    public static class Builder {
        private String sdkVersionName;
        private int sdkVersionCode;
        private String sdkBuildType;
        private String sdkPluginVersion;
        private String sdkPlatform;

        public Builder setSdkVersionName(String sdkVersionName) {
            this.sdkVersionName = sdkVersionName;
            return this;
        }

        public Builder setSdkVersionCode(int sdkVersionCode) {
            this.sdkVersionCode = sdkVersionCode;
            return this;
        }

        public Builder setSdkBuildType(String sdkBuildType) {
            this.sdkBuildType = sdkBuildType;
            return this;
        }

        public Builder setSdkPluginVersion(String sdkPluginVersion) {
            this.sdkPluginVersion = sdkPluginVersion;
            return this;
        }

        public Builder setSdkPlatform(String sdkPlatform) {
            this.sdkPlatform = sdkPlatform;
            return this;
        }

        public TapsellSDKContextModel build() {
            return new TapsellSDKContextModel(this);
        }
    }
}
