/*
 * Holds app and SDK details that Gson writes under the key in each SerializedName, so appId
 * becomes app_id. Instances come from SentryAppInfoBuilder: its setters return the builder for
 * chaining, and build() copies the five values through the static getters into the private fields.
 * Strings never set stay null and appTarget stays 0.
 */
package sentry;

import com.google.gson.annotations.SerializedName;

public class SentryAppInfo {

	@SerializedName("tapsell_sdk_version")
	private String sdkVersion;

	@SerializedName("app_id")
	private String appId;

	@SerializedName("brand")
	private String brand;

	@SerializedName("tapsell_sdk_platform")
	private String sdkPlatform;

	@SerializedName("app_target")
	private int appTarget;

	/**
	 * Values are copied at construction, so setter calls on the same builder afterwards do not
	 * change this instance.
	 */
	public SentryAppInfo(SentryAppInfoBuilder builder) {
		this.appId = SentryAppInfoBuilder.getAppId(builder);
		this.appTarget = SentryAppInfoBuilder.getAppTarget(builder);
		this.brand = SentryAppInfoBuilder.getBrand(builder);
		this.sdkPlatform = SentryAppInfoBuilder.getSdkPlatform(builder);
		this.sdkVersion = SentryAppInfoBuilder.getSdkVersion(builder);
	}

	/**
	 * Setters may be called in any order and more than once; the last value set is the one build()
	 * uses.
	 */
	public static class SentryAppInfoBuilder {
		public String sdkVersion;
		public String appId;
		public String brand;
		public String sdkPlatform;
		public int appTarget;

		public SentryAppInfo build() {
			return new SentryAppInfo(this);
		}

		public SentryAppInfoBuilder setSdkVersion(String sdkVersion) {
			this.sdkVersion = sdkVersion;
			return this;
		}

		public SentryAppInfoBuilder setAppId(String appId) {
			this.appId = appId;
			return this;
		}

		public SentryAppInfoBuilder setBrand(String brand) {
			this.brand = brand;
			return this;
		}

		public SentryAppInfoBuilder setSdkPlatform(String sdkPlatform) {
			this.sdkPlatform = sdkPlatform;
			return this;
		}

		public SentryAppInfoBuilder setAppTarget(int appTarget) {
			this.appTarget = appTarget;
			return this;
		}

		public static String getSdkVersion(SentryAppInfoBuilder builder) {
			return builder.sdkVersion;
		}

		public static String getAppId(SentryAppInfoBuilder builder) {
			return builder.appId;
		}

		public static String getBrand(SentryAppInfoBuilder builder) {
			return builder.brand;
		}

		public static String getSdkPlatform(SentryAppInfoBuilder builder) {
			return builder.sdkPlatform;
		}

		public static int getAppTarget(SentryAppInfoBuilder builder) {
			return builder.appTarget;
		}
	}
}
