// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.sentry.model.contexts.DeviceContextModel (not served): the "device" context of a Sentry event (Gson).
package ir.tapsell.sdk.sentry.model.contexts;

import com.google.gson.annotations.SerializedName;

public class DeviceContextModel {
    @SerializedName("name")
    private String name;
    @SerializedName("orientation")
    private String orientation;
    @SerializedName("simulator")
    private Boolean simulator;
    @SerializedName("model_id")
    private String modelId;
    @SerializedName("manufacturer")
    private String manufacturer;
    @SerializedName("online")
    private boolean online;
    @SerializedName("model")
    private String model;
    @SerializedName("brand")
    private String brand;
    @SerializedName("charging")
    private boolean charging;
    @SerializedName("battery_level")
    private float batteryLevel;
    @SerializedName("screen_density")
    private float screenDensity;
    @SerializedName("screen_dpi")
    private int screenDpi;
    @SerializedName("timezone")
    private String timezone;
    @SerializedName("free_memory")
    private long freeMemory;
    @SerializedName("memory_size")
    private long memorySize;
    @SerializedName("low_memory")
    private boolean lowMemory;

    private DeviceContextModel(Builder builder) {
        name = builder.name;
        orientation = builder.orientation;
        simulator = builder.simulator;
        modelId = builder.modelId;
        manufacturer = builder.manufacturer;
        online = builder.online;
        model = builder.model;
        brand = builder.brand;
        charging = builder.charging;
        batteryLevel = builder.batteryLevel;
        screenDensity = builder.screenDensity;
        screenDpi = builder.screenDpi;
        timezone = builder.timezone;
    }

    public void setFreeMemory(long freeMemory) {
        this.freeMemory = freeMemory;
    }

    public void setMemorySize(long memorySize) {
        this.memorySize = memorySize;
    }

    public void setLowMemory(boolean lowMemory) {
        this.lowMemory = lowMemory;
    }

    public static class Builder {
        private String name;
        private String orientation;
        private Boolean simulator;
        private String modelId;
        private String manufacturer;
        private boolean online;
        private String model;
        private String brand;
        private boolean charging;
        private float batteryLevel;
        private float screenDensity;
        private int screenDpi;
        private String timezone;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setOrientation(String orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setSimulator(Boolean simulator) {
            this.simulator = simulator;
            return this;
        }

        public Builder setModelId(String modelId) {
            this.modelId = modelId;
            return this;
        }

        public Builder setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        public Builder setOnline(boolean online) {
            this.online = online;
            return this;
        }

        public Builder setModel(String model) {
            this.model = model;
            return this;
        }

        public Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public Builder setCharging(boolean charging) {
            this.charging = charging;
            return this;
        }

        public Builder setBatteryLevel(float batteryLevel) {
            this.batteryLevel = batteryLevel;
            return this;
        }

        public Builder setScreenDensity(float screenDensity) {
            this.screenDensity = screenDensity;
            return this;
        }

        public Builder setScreenDpi(int screenDpi) {
            this.screenDpi = screenDpi;
            return this;
        }

        public Builder setTimezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

        public DeviceContextModel build() {
            return new DeviceContextModel(this);
        }
    }
}
