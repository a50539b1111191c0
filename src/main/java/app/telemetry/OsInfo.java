/*
 * Describes the operating system for a telemetry report under the Gson keys in its annotations. An
 * OsInfoBuilder gathers values through chained setters, and build() hands the builder to the
 * private constructor. That constructor copies all six fields through the builder's private static
 * accessors, and one builder can be built repeatedly.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;

public class OsInfo {

    @SerializedName("name")
    private String name;

    @SerializedName("version")
    private String version;

    @SerializedName("build")
    private String build;

    @SerializedName("kernel_version")
    private String kernelVersion;

    /**
     * A primitive, so it defaults to false and Gson writes it even when never set.
     */
    @SerializedName("rooted")
    private boolean rooted;

    @SerializedName("raw_description")
    private String rawDescription;

    /**
     * Private, so OsInfoBuilder.build() is the only way to create an instance; values are read
     * once at that moment.
     */
    private OsInfo(OsInfoBuilder builder) {
        this.name = OsInfoBuilder.getName(builder);
        this.version = OsInfoBuilder.getVersion(builder);
        this.build = OsInfoBuilder.getBuild(builder);
        this.kernelVersion = OsInfoBuilder.getKernelVersion(builder);
        this.rooted = OsInfoBuilder.isRooted(builder);
        this.rawDescription = OsInfoBuilder.getRawDescription(builder);
    }

    /**
     * Static nested builder, creatable without an OsInfo and able to call its private constructor.
     */
    public static class OsInfoBuilder {

        private String name;

        private String version;

        private String build;

        private String kernelVersion;

        private boolean rooted;

        private String rawDescription;

        public OsInfoBuilder() {

        }

        /**
         * Private static accessors, used by the OsInfo constructor through nested-class private
         * access.
         */
        private static String getName(OsInfoBuilder builder) {
            return builder.name;
        }

        private static String getVersion(OsInfoBuilder builder) {
            return builder.version;
        }

        private static String getBuild(OsInfoBuilder builder) {
            return builder.build;
        }

        private static String getKernelVersion(OsInfoBuilder builder) {
            return builder.kernelVersion;
        }

        private static boolean isRooted(OsInfoBuilder builder) {
            return builder.rooted;
        }

        private static String getRawDescription(OsInfoBuilder builder) {
            return builder.rawDescription;
        }

        /**
         * Setters return this for chaining, for example new
         * OsInfoBuilder().setName(n).setVersion(v).setRooted(true).build().
         */
        public OsInfoBuilder setBuild(String build) {
            this.build = build;
            return this;
        }

        public OsInfoBuilder setRooted(boolean rooted) {
            this.rooted = rooted;
            return this;
        }

        /**
         * Returns a new OsInfo on each call, built from the builder's current values.
         */
        public OsInfo build() {
            return new OsInfo(this);
        }

        public OsInfoBuilder setKernelVersion(String kernelVersion) {
            this.kernelVersion = kernelVersion;
            return this;
        }

        public OsInfoBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public OsInfoBuilder setVersion(String version) {
            this.version = version;
            return this;
        }
    }
}
