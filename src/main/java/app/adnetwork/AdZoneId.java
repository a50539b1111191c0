/*
 * Immutable wrapper carrying an ad network zone id string to AdEventListener callbacks.
 */
package app.adnetwork;

public class AdZoneId {
    private final String adNetworkZoneId;

    public AdZoneId(String adNetworkZoneId) {
        this.adNetworkZoneId = adNetworkZoneId;
    }

    public String getAdNetworkZoneId() {
        return adNetworkZoneId;
    }
}
