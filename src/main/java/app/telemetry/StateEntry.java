/*
 * Pairs a type string with a StateValue under the Gson keys type and value.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;

public class StateEntry {

    @SerializedName("type")
    private String type;

    @SerializedName("value")
    private StateValue value;

}
