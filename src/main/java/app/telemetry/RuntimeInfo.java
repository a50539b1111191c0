/*
 * Gson-mapped runtime name, version and raw description, held in private fields with no
 * constructor or accessors of its own.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;

public class RuntimeInfo {

    @SerializedName("name")
    private String name;

    @SerializedName("version")
    private String version;

    @SerializedName("raw_description")
    private String rawDescription;
}
