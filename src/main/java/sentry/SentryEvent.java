/*
 * Describes one event that Gson writes under the keys in each SerializedName, with other model
 * types nested for tags, exception, message, breadcrumbs, user, contexts and sdk.
 * SentryEventBuilder collects values, and build() copies them through its static getters into the
 * event's private fields. Nine builder fields have setters; logger, transaction, serverName,
 * release, dist, environment, modules, fingerprint, breadcrumbs and user can be filled only by
 * assigning the public builder fields directly, and otherwise stay null.
 */
package sentry;

import com.google.gson.annotations.SerializedName;

import breadcrumbs.SentryBreadcrumbs;
import sentry.exception.SentryException;
import sentry.message.SentryMessage;
import sentry.sdk.SentrySdkInfo;
import app.telemetry.TelemetryReport;
import users.SentryUser;

import java.util.List;
import java.util.Objects;

public class SentryEvent {

	@SerializedName("event_id")
	private String eventId;

	@SerializedName("timestamp")
	private String timestamp;

	@SerializedName("platform")
	private String platform;

	@SerializedName("level")
	private String level;

	@SerializedName("logger")
	private String logger;

	@SerializedName("transaction")
	private String transaction;

	@SerializedName("server_name")
	private String serverName;

	@SerializedName("release")
	private String release;

	@SerializedName("dist")
	private String dist;

	/**
	 * Tags are a SentryAppInfo, so its own serialized keys appear as a nested object under tags.
	 */
	@SerializedName("tags")
	private SentryAppInfo tags;

	@SerializedName("environment")
	private String environment;

	@SerializedName("modules")
	private List<?> modules;

	@SerializedName("extra")
	private SentryExtra extra;

	@SerializedName("fingerprint")
	private List<String> fingerprint;

	@SerializedName("exception")
	private SentryException exception;

	@SerializedName("message")
	private SentryMessage message;

	@SerializedName("breadcrumbs")
	private SentryBreadcrumbs breadcrumbs;

	@SerializedName("user")
	private SentryUser user;

	@SerializedName("contexts")
	private TelemetryReport contexts;

	@SerializedName("sdk")
	private SentrySdkInfo sdk;

	/**
	 * Each builder field is read once through the static getters. Lists are stored by reference,
	 * so changing a list given as modules or fingerprint after build() also changes this event.
	 */
	public SentryEvent(SentryEventBuilder builder) {
		this.eventId = SentryEventBuilder.getEventId(builder);
		this.timestamp = SentryEventBuilder.getTimestamp(builder);
		this.platform = SentryEventBuilder.getPlatform(builder);
		this.level = SentryEventBuilder.getLevel(builder);
		this.logger = SentryEventBuilder.getLogger(builder);
		this.transaction = SentryEventBuilder.getTransaction(builder);
		this.serverName = SentryEventBuilder.getServerName(builder);
		this.release = SentryEventBuilder.getRelease(builder);
		this.dist = SentryEventBuilder.getDist(builder);
		this.tags = SentryEventBuilder.getTags(builder);
		this.environment = SentryEventBuilder.getEnvironment(builder);
		this.modules = SentryEventBuilder.getModules(builder);
		// the builder carries no extra data, so the extra field stays unset
		SentryEventBuilder.getExtra(builder);
		this.fingerprint = SentryEventBuilder.getFingerprint(builder);
		this.exception = SentryEventBuilder.getException(builder);
		this.message = SentryEventBuilder.getMessage(builder);
		this.breadcrumbs = SentryEventBuilder.getBreadcrumbs(builder);
		this.user = SentryEventBuilder.getUser(builder);
		this.contexts = SentryEventBuilder.getContexts(builder);
		this.sdk = SentryEventBuilder.getSdk(builder);
	}

	public static class SentryEventBuilder {
		public String eventId;
		public String timestamp;
		public String platform;
		public String level;
		public String logger;
		public String transaction;
		public String serverName;
		public String release;
		public String dist;
		public SentryAppInfo tags;
		public String environment;
		public List<?> modules;
		public List<String> fingerprint;
		public SentryException exception;
		public SentryMessage message;
		public SentryBreadcrumbs breadcrumbs;
		public SentryUser user;
		public TelemetryReport contexts;
		public SentrySdkInfo sdk;

		/**
		 * build() can be called repeatedly; each event takes the builder's values as they stand at
		 * that call.
		 */
		public SentryEvent build() {
			return new SentryEvent(this);
		}

		/**
		 * No format is checked; the string goes to event_id unchanged.
		 */
		public SentryEventBuilder setEventId(String eventId) {
			this.eventId = eventId;
			return this;
		}

		public SentryEventBuilder setTimestamp(String timestamp) {
			this.timestamp = timestamp;
			return this;
		}

		public SentryEventBuilder setPlatform(String platform) {
			this.platform = platform;
			return this;
		}

		public SentryEventBuilder setLevel(String level) {
			this.level = level;
			return this;
		}

		/**
		 * Stored by reference, so pass a SentryAppInfo that is already built.
		 */
		public SentryEventBuilder setTags(SentryAppInfo tags) {
			this.tags = tags;
			return this;
		}

		public SentryEventBuilder setContexts(TelemetryReport contexts) {
			this.contexts = contexts;
			return this;
		}

		public SentryEventBuilder setException(SentryException exception) {
			this.exception = exception;
			return this;
		}

		public SentryEventBuilder setMessage(SentryMessage message) {
			this.message = message;
			return this;
		}

		public SentryEventBuilder setSdk(SentrySdkInfo sdk) {
			this.sdk = sdk;
			return this;
		}

		/**
		 * The static getters read the builder's fields directly and throw NullPointerException on
		 * a null builder; the constructor uses them in place of direct field access.
		 */
		public static String getServerName(SentryEventBuilder builder) {
			return builder.serverName;
		}

		public static String getRelease(SentryEventBuilder builder) {
			return builder.release;
		}

		public static String getDist(SentryEventBuilder builder) {
			return builder.dist;
		}

		public static SentryAppInfo getTags(SentryEventBuilder builder) {
			return builder.tags;
		}

		public static String getEventId(SentryEventBuilder builder) {
			return builder.eventId;
		}

		public static String getTimestamp(SentryEventBuilder builder) {
			return builder.timestamp;
		}

		public static String getEnvironment(SentryEventBuilder builder) {
			return builder.environment;
		}

		public static List getModules(SentryEventBuilder builder) {
			return builder.modules;
		}

		/**
		 * Apart from Objects.requireNonNull, which throws on a null builder, the builder is
		 * ignored and the result is always null.
		 */
		public static SentryExtra getExtra(SentryEventBuilder builder) {
			Objects.requireNonNull(builder);
			return null;
		}

		/**
		 * The raw List return lets the constructor assign it to List<String> by unchecked
		 * conversion, so element types are not checked at that point.
		 */
		public static List getFingerprint(SentryEventBuilder builder) {
			return builder.fingerprint;
		}

		public static SentryException getException(SentryEventBuilder builder) {
			return builder.exception;
		}

		public static SentryMessage getMessage(SentryEventBuilder builder) {
			return builder.message;
		}

		/**
		 * getBreadcrumbs and getUser read fields no setter fills, so they return null for a
		 * builder filled only through setters.
		 */
		public static SentryBreadcrumbs getBreadcrumbs(SentryEventBuilder builder) {
			return builder.breadcrumbs;
		}

		public static SentryUser getUser(SentryEventBuilder builder) {
			return builder.user;
		}

		public static TelemetryReport getContexts(SentryEventBuilder builder) {
			return builder.contexts;
		}

		public static SentrySdkInfo getSdk(SentryEventBuilder builder) {
			return builder.sdk;
		}

		public static String getPlatform(SentryEventBuilder builder) {
			return builder.platform;
		}

		public static String getLevel(SentryEventBuilder builder) {
			return builder.level;
		}

		public static String getLogger(SentryEventBuilder builder) {
			return builder.logger;
		}

		public static String getTransaction(SentryEventBuilder builder) {
			return builder.transaction;
		}
	}
}
