/*
 * Describes a failed ad network operation with a zone id, network, message and optional code,
 * which Gson serializes under the annotated keys. The three-argument constructor leaves errorCode
 * null, and the field is an Integer so that it can be null. The four-argument constructor boxes
 * the given int. errorCode is the only non-final field, but nothing here changes it after
 * construction.
 */
package app.adnetwork;

import com.google.gson.annotations.SerializedName;

import ir.tapsell.plus.model.AdNetworkEnum;

public class AdNetworkError2 {

    @SerializedName("adNetworkZoneId")
    private final String zoneId;
    @SerializedName("adNetworkEnum")
    private final AdNetworkEnum adNetwork;

    @SerializedName("errorCode")
    private Integer errorCode;

    @SerializedName("errorMessage")
    private final String errorMessage;

    public AdNetworkError2(String zoneId, AdNetworkEnum adNetwork, String errorMessage) {
        this.zoneId = zoneId;
        this.adNetwork = adNetwork;
        this.errorMessage = errorMessage;
    }

    public AdNetworkError2(String zoneId, AdNetworkEnum adNetwork, int errorCode, String errorMessage) {
        this.zoneId = zoneId;
        this.adNetwork = adNetwork;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public AdNetworkEnum getAdNetwork() {
        return adNetwork;
    }

    public String getZoneId() {
        return zoneId;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

}
