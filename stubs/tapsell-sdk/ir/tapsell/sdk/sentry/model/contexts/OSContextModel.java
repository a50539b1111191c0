// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.sentry.model.contexts.OSContextModel (not served): the "os" context of a Sentry event (Gson).
package ir.tapsell.sdk.sentry.model.contexts;

import com.google.gson.annotations.SerializedName;

public class OSContextModel {
    @SerializedName("build")
    private final String build;
    @SerializedName("name")
    private final String name;
    @SerializedName("version")
    private final String version;
    @SerializedName("rooted")
    private final boolean rooted;
    @SerializedName("kernel_version")
    private final String kernelVersion;

    private OSContextModel(Builder builder) {
        build = builder.build;
        name = builder.name;
        version = builder.version;
        rooted = builder.rooted;
        kernelVersion = builder.kernelVersion;
    }

    public static class Builder {
        private String build;
        private String name;
        private String version;
        private boolean rooted;
        private String kernelVersion;

        public Builder setBuild(String build) {
            this.build = build;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setRooted(boolean rooted) {
            this.rooted = rooted;
            return this;
        }

        public Builder setKernelVersion(String kernelVersion) {
            this.kernelVersion = kernelVersion;
            return this;
        }

        public OSContextModel build() {
            return new OSContextModel(this);
        }
    }
}
