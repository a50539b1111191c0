/*
 * Describes the device for a telemetry report, written by Gson under the snake_case keys in its
 * annotations. A DeviceInfoBuilder collects values through chained setters. build() then passes it
 * to the private constructor, which reads all twenty-five fields through the builder's private
 * static accessors. After building, memory size, free memory and the low-memory flag can still be
 * changed on the instance, and the builder offers no setter for those three. Unset strings stay
 * null, while unset numbers and flags keep Java defaults.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {

    @SerializedName("name")
    private String name;

    @SerializedName("family")
    private String family;

    @SerializedName("model")
    private String model;

    @SerializedName("model_id")
    private String modelId;

    @SerializedName("arch")
    private String arch;

    /**
     * A primitive float that defaults to 0.0f. Gson writes primitives even when never set, so an
     * unset level appears as 0.0 instead of being omitted.
     */
    @SerializedName("battery_level")
    private float batteryLevel;

    @SerializedName("orientation")
    private String orientation;

    @SerializedName("manufacturer")
    private String manufacturer;

    @SerializedName("brand")
    private String brand;

    @SerializedName("screen_resolution")
    private String screenResolution;

    /**
     * Density is a float and dpi an int; each is written as 0 when its builder setter is not
     * called.
     */
    @SerializedName("screen_density")
    private float screenDensity;

    @SerializedName("screen_dpi")
    private int screenDpi;

    /**
     * Booleans default to false, so an unset flag serializes as false and cannot be told apart
     * from a real false.
     */
    @SerializedName("online")
    private boolean online;

    @SerializedName("charging")
    private boolean charging;

    @SerializedName("low_memory")
    private boolean lowMemory;

    @SerializedName("simulator")
    private boolean simulator;

    /**
     * Memory and storage values are longs, so amounts above 2147483647 fit without overflow. Each
     * unset one is written as 0.
     */
    @SerializedName("memory_size")
    private long memorySize;

    @SerializedName("free_memory")
    private long freeMemory;

    @SerializedName("usable_memory")
    private long usableMemory;

    @SerializedName("storage_size")
    private long storageSize;

    @SerializedName("free_storage")
    private long freeStorage;

    @SerializedName("external_storage_size")
    private long externalStorageSize;

    @SerializedName("external_free_storage")
    private long externalFreeStorage;

    /**
     * Kept as a String, so Gson writes whatever format the caller supplied.
     */
    @SerializedName("boot_time")
    private String bootTime;

    @SerializedName("timezone")
    private String timezone;

    /**
     * Copies every builder value at build time, so later builder changes do not reach this
     * instance.
     */
    private DeviceInfo(DeviceInfoBuilder builder) {
        this.name = DeviceInfoBuilder.getName(builder);
        this.family = DeviceInfoBuilder.getFamily(builder);
        this.model = DeviceInfoBuilder.getModel(builder);
        this.modelId = DeviceInfoBuilder.getModelId(builder);
        this.arch = DeviceInfoBuilder.getArch(builder);
        this.batteryLevel = DeviceInfoBuilder.getBatteryLevel(builder);
        this.orientation = DeviceInfoBuilder.getOrientation(builder);
        this.manufacturer = DeviceInfoBuilder.getManufacturer(builder);
        this.brand = DeviceInfoBuilder.getBrand(builder);
        this.screenResolution = DeviceInfoBuilder.getScreenResolution(builder);
        this.screenDensity = DeviceInfoBuilder.getScreenDensity(builder);
        this.screenDpi = DeviceInfoBuilder.getScreenDpi(builder);
        this.online = DeviceInfoBuilder.isOnline(builder);
        this.charging = DeviceInfoBuilder.isCharging(builder);
        this.lowMemory = DeviceInfoBuilder.isLowMemory(builder);
        this.simulator = DeviceInfoBuilder.isSimulator(builder);
        this.memorySize = DeviceInfoBuilder.getMemorySize(builder);
        this.freeMemory = DeviceInfoBuilder.getFreeMemory(builder);
        this.usableMemory = DeviceInfoBuilder.getUsableMemory(builder);
        this.storageSize = DeviceInfoBuilder.getStorageSize(builder);
        this.freeStorage = DeviceInfoBuilder.getFreeStorage(builder);
        this.externalStorageSize = DeviceInfoBuilder.getExternalStorageSize(builder);
        this.externalFreeStorage = DeviceInfoBuilder.getExternalFreeStorage(builder);
        this.bootTime = DeviceInfoBuilder.getBootTime(builder);
        this.timezone = DeviceInfoBuilder.getTimezone(builder);
    }


    /**
     * Static nested builder, usable without a DeviceInfo, with access to DeviceInfo's private
     * constructor.
     */
    public static class DeviceInfoBuilder {

        private String name;

        private String family;

        private String model;

        private String modelId;

        private String arch;

        private float batteryLevel;

        private String orientation;

        private String manufacturer;

        private String brand;

        private String screenResolution;

        private float screenDensity;

        private int screenDpi;

        private boolean online;

        private boolean charging;

        private boolean lowMemory;

        private boolean simulator;

        private long memorySize;

        private long freeMemory;

        private long usableMemory;

        private long storageSize;

        private long freeStorage;

        private long externalStorageSize;

        private long externalFreeStorage;

        private String bootTime;

        private String timezone;

        /**
         * All fields start at Java defaults: null strings, 0 for numbers and false for flags.
         */
        public DeviceInfoBuilder() {

        }

        /**
         * Private static accessors in no particular order, read by the DeviceInfo constructor
         * through nested-class private access.
         */
        private static String getModel(DeviceInfoBuilder builder) {
            return builder.model;
        }

        private static long getFreeStorage(DeviceInfoBuilder builder) {
            return builder.freeStorage;
        }

        private static long getExternalStorageSize(DeviceInfoBuilder builder) {
            return builder.externalStorageSize;
        }

        private static long getExternalFreeStorage(DeviceInfoBuilder builder) {
            return builder.externalFreeStorage;
        }

        private static String getBootTime(DeviceInfoBuilder builder) {
            return builder.bootTime;
        }

        private static String getTimezone(DeviceInfoBuilder builder) {
            return builder.timezone;
        }

        private static String getModelId(DeviceInfoBuilder builder) {
            return builder.modelId;
        }

        private static String getArch(DeviceInfoBuilder builder) {
            return builder.arch;
        }

        private static float getBatteryLevel(DeviceInfoBuilder builder) {
            return builder.batteryLevel;
        }

        private static String getOrientation(DeviceInfoBuilder builder) {
            return builder.orientation;
        }

        private static String getManufacturer(DeviceInfoBuilder builder) {
            return builder.manufacturer;
        }

        private static String getBrand(DeviceInfoBuilder builder) {
            return builder.brand;
        }

        private static String getScreenResolution(DeviceInfoBuilder builder) {
            return builder.screenResolution;
        }

        private static String getName(DeviceInfoBuilder builder) {
            return builder.name;
        }

        private static String getFamily(DeviceInfoBuilder builder) {
            return builder.family;
        }

        private static float getScreenDensity(DeviceInfoBuilder builder) {
            return builder.screenDensity;
        }

        private static int getScreenDpi(DeviceInfoBuilder builder) {
            return builder.screenDpi;
        }

        private static boolean isOnline(DeviceInfoBuilder builder) {
            return builder.online;
        }

        private static boolean isCharging(DeviceInfoBuilder builder) {
            return builder.charging;
        }

        private static boolean isLowMemory(DeviceInfoBuilder builder) {
            return builder.lowMemory;
        }

        private static boolean isSimulator(DeviceInfoBuilder builder) {
            return builder.simulator;
        }

        private static long getMemorySize(DeviceInfoBuilder builder) {
            return builder.memorySize;
        }

        private static long getFreeMemory(DeviceInfoBuilder builder) {
            return builder.freeMemory;
        }

        private static long getUsableMemory(DeviceInfoBuilder builder) {
            return builder.usableMemory;
        }

        private static long getStorageSize(DeviceInfoBuilder builder) {
            return builder.storageSize;
        }

        /**
         * Each setter stores its argument unchecked and returns the builder. For example,
         * setBatteryLevel(0.5f).setCharging(true).build() gives battery_level 0.5 and charging
         * true, with every other primitive at 0 or false.
         */
        public DeviceInfoBuilder setBatteryLevel(float batteryLevel) {
            this.batteryLevel = batteryLevel;
            return this;
        }

        public DeviceInfoBuilder setScreenDpi(int screenDpi) {
            this.screenDpi = screenDpi;
            return this;
        }

        public DeviceInfoBuilder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public DeviceInfoBuilder setCharging(boolean charging) {
            this.charging = charging;
            return this;
        }

        /**
         * Each call creates a new DeviceInfo from the current builder values.
         */
        public DeviceInfo build() {
            return new DeviceInfo(this);
        }

        public DeviceInfoBuilder setScreenDensity(float screenDensity) {
            this.screenDensity = screenDensity;
            return this;
        }

        public DeviceInfoBuilder setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        public DeviceInfoBuilder setOnline(boolean online) {
            this.online = online;
            return this;
        }

        public DeviceInfoBuilder setModel(String model) {
            this.model = model;
            return this;
        }

        public DeviceInfoBuilder setSimulator(boolean simulator) {
            this.simulator = simulator;
            return this;
        }

        public DeviceInfoBuilder setModelId(String modelId) {
            this.modelId = modelId;
            return this;
        }

        public DeviceInfoBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public DeviceInfoBuilder setOrientation(String orientation) {
            this.orientation = orientation;
            return this;
        }

        public DeviceInfoBuilder setTimezone(String timezone) {
            this.timezone = timezone;
            return this;
        }
    }

    /**
     * These instance setters change a built object in place. They are the only way to move these
     * three fields off their defaults.
     */
    public void setFreeMemory(long freeMemory) {
        this.freeMemory = freeMemory;
    }

    public void setLowMemory(boolean lowMemory) {
        this.lowMemory = lowMemory;
    }

    public void setMemorySize(long memorySize) {
        this.memorySize = memorySize;
    }
}
