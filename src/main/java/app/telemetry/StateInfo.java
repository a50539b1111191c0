/*
 * Wraps one StateEntry under the Gson key state.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;

public class StateInfo {

    @SerializedName("state")
    private StateEntry state;

}
