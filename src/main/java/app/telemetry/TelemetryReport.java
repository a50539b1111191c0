/*
 * Top-level telemetry payload that nests the device, OS, runtime, app, GPU, state and SDK sections
 * in one Gson object under the keys in its annotations. TelemetryReportBuilder collects the
 * sections, and build() passes it to the private constructor. That constructor copies all seven
 * references through the builder's private static accessors. Sections are held by reference, so a
 * DeviceInfo changed through its own setters after being added shows the change when the report is
 * serialized.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;

public class TelemetryReport {

    @SerializedName("device")
    private DeviceInfo device;

    @SerializedName("os")
    private OsInfo os;

    @SerializedName("runtime")
    private RuntimeInfo runtime;

    @SerializedName("app")
    private AppInfo2 app;

    @SerializedName("gpu")
    private GpuInfo gpu;

    @SerializedName("state")
    private StateInfo state;

    @SerializedName("tapsell_plus_sdk")
    private TapsellPlusSdk tapsellPlusSdk;

    /**
     * Private, so TelemetryReportBuilder.build() is the only way in; each section reference is
     * read once here.
     */
    private TelemetryReport(TelemetryReportBuilder builder) {
        this.device = TelemetryReportBuilder.getDevice(builder);
        this.os = TelemetryReportBuilder.getOs(builder);
        this.runtime = TelemetryReportBuilder.getRuntime(builder);
        this.app = TelemetryReportBuilder.getApp(builder);
        this.gpu = TelemetryReportBuilder.getGpu(builder);
        this.state = TelemetryReportBuilder.getState(builder);
        this.tapsellPlusSdk = TelemetryReportBuilder.getTapsellPlusSdk(builder);
    }


    /**
     * Static nested builder that can call the report's private constructor.
     */
    public static class TelemetryReportBuilder {

        private DeviceInfo device;

        private OsInfo os;

        private RuntimeInfo runtime;

        private AppInfo2 app;

        private GpuInfo gpu;

        private StateInfo state;

        private TapsellPlusSdk tapsellPlusSdk;

        public TelemetryReportBuilder() {

        }

        /**
         * Private static accessors, used by the TelemetryReport constructor through nested-class
         * private access.
         */
        private static DeviceInfo getDevice(TelemetryReportBuilder builder){
            return builder.device;
        }

        private static OsInfo getOs(TelemetryReportBuilder builder){
            return builder.os;
        }

        private static RuntimeInfo getRuntime(TelemetryReportBuilder builder){
            return builder.runtime;
        }

        private static AppInfo2 getApp(TelemetryReportBuilder builder){
            return builder.app;
        }

        private static GpuInfo getGpu(TelemetryReportBuilder builder){
            return builder.gpu;
        }

        private static StateInfo getState(TelemetryReportBuilder builder){
            return builder.state;
        }

        private static TapsellPlusSdk getTapsellPlusSdk(TelemetryReportBuilder builder){
            return builder.tapsellPlusSdk;
        }

        /**
         * Each setter stores the section reference and returns the builder, for example
         * setDevice(d).setOs(o).setApp(a).build().
         */
        public TelemetryReportBuilder setApp(AppInfo2 app) {
            this.app = app;
            return this;
        }

        public TelemetryReportBuilder setDevice(DeviceInfo device) {
            this.device = device;
            return this;
        }

        public TelemetryReportBuilder setOs(OsInfo os) {
            this.os = os;
            return this;
        }

        public TelemetryReportBuilder setTapsellPlusSdk(TapsellPlusSdk tapsellPlusSdk) {
            this.tapsellPlusSdk = tapsellPlusSdk;
            return this;
        }

        /**
         * Builds a new report from the current section references on each call, so two reports
         * from one builder share the same section objects.
         */
        public TelemetryReport build() {
            return new TelemetryReport(this);
        }
    }
}
