/*
 * Holds GPU details as a Gson-mapped object under the keys in its annotations. It declares no
 * constructor or setters, so Gson reaches the private fields by reflection.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;

public class GpuInfo {

    @SerializedName("name")
    private String name;

    @SerializedName("version")
    private String version;

    @SerializedName("id")
    private String id;

    @SerializedName("vendor_id")
    private String vendorId;

    @SerializedName("vendor_name")
    private String vendorName;

    @SerializedName("memory_size")
    private int memorySize;

    @SerializedName("api_type")
    private String apiType;

    @SerializedName("multi_threaded_rendering")
    private boolean multiThreadedRendering;

    @SerializedName("npot_support")
    private String npotSupport;
}
