// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.sentry.model.TagsModel (not served): the event tags of a Sentry event (Gson).
package ir.tapsell.sdk.sentry.model;

import com.google.gson.annotations.SerializedName;

public class TagsModel {
    @SerializedName("app_id")
    private final String appID;
    @SerializedName("app_target")
    private final int appTarget;
    @SerializedName("brand")
    private final String brand;
    @SerializedName("sdk_platform")
    private final String sdkPlatform;
    @SerializedName("sdk_version")
    private final String sdkVersion;

    private TagsModel(Builder builder) {
        appID = builder.appID;
        appTarget = builder.appTarget;
        brand = builder.brand;
        sdkPlatform = builder.sdkPlatform;
        sdkVersion = builder.sdkVersion;
    }

    public static class Builder {
        private String appID;
        private int appTarget;
        private String brand;
        private String sdkPlatform;
        private String sdkVersion;

        public Builder setAppID(String appID) {
            this.appID = appID;
            return this;
        }

        public Builder setAppTarget(int appTarget) {
            this.appTarget = appTarget;
            return this;
        }

        public Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public Builder setSdkPlatform(String sdkPlatform) {
            this.sdkPlatform = sdkPlatform;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public TagsModel build() {
            return new TagsModel(this);
        }
    }
}
