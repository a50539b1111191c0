/*
 * Describes the host app for a telemetry report, serialized by Gson under the snake_case keys in
 * its annotations. Instances come only from AppInfoBuilder. The private constructor reads each
 * builder field through the builder's private static accessors. With Gson's default settings,
 * fields that are still null are left out of the JSON.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;

public class AppInfo2 {

    @SerializedName("app_start_time")
    private String startTime;

    @SerializedName("device_app_hash")
    private String deviceAppHash;

    @SerializedName("build_type")
    private String buildType;

    @SerializedName("app_identifier")
    private String appIdentifier;

    @SerializedName("app_name")
    private String appName;

    @SerializedName("app_version")
    private String appVersion;

    @SerializedName("app_build")
    private String appBuild;

    /**
     * Private, so build() is the only way to create one. Values are read once, and later builder
     * changes do not reach this instance.
     */
    private AppInfo2(AppInfoBuilder builder) {
        this.startTime = AppInfoBuilder.getStartTime(builder);
        this.deviceAppHash = AppInfoBuilder.getDeviceAppHash(builder);
        this.buildType = AppInfoBuilder.getBuildType(builder);
        this.appIdentifier = AppInfoBuilder.getAppIdentifier(builder);
        this.appName = AppInfoBuilder.getAppName(builder);
        this.appVersion = AppInfoBuilder.getAppVersion(builder);
        this.appBuild = AppInfoBuilder.getAppBuild(builder);
    }

    /**
     * Static nested class, so it can be created without an AppInfo2 and can call AppInfo2's
     * private constructor.
     */
    public static class AppInfoBuilder {

        private String startTime;

        private String deviceAppHash;

        private String buildType;

        private String appIdentifier;

        private String appName;

        private String appVersion;

        private String appBuild;

        public AppInfoBuilder() {
        }

        /**
         * Private static accessors that take the builder as an argument. The enclosing AppInfo2
         * constructor can call them because nested classes share private access.
         */
        private static String getStartTime(AppInfoBuilder builder){
            return builder.startTime;
        }

        private static String getDeviceAppHash(AppInfoBuilder builder){
            return builder.deviceAppHash;
        }

        private static String getBuildType(AppInfoBuilder builder){
            return builder.buildType;
        }

        private static String getAppIdentifier(AppInfoBuilder builder){
            return builder.appIdentifier;
        }

        private static String getAppName(AppInfoBuilder builder){
            return builder.appName;
        }

        private static String getAppVersion(AppInfoBuilder builder){
            return builder.appVersion;
        }

        private static String getAppBuild(AppInfoBuilder builder){
            return builder.appBuild;
        }

        /**
         * Setters return this so calls chain, for example new
         * AppInfoBuilder().setAppName(n).setAppVersion(v).build().
         */
        public AppInfoBuilder setAppIdentifier(String appIdentifier) {
            this.appIdentifier = appIdentifier;
            return this;
        }

        /**
         * Each call makes a new AppInfo2 from the builder's current values, so one builder can
         * produce several objects.
         */
        public AppInfo2 build() {
            return new AppInfo2(this);
        }

        public AppInfoBuilder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public AppInfoBuilder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }
    }
}
