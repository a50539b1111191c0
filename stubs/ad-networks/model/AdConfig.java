// Stand-in for Unity Ads' SCAR ad metadata (v1950) model.AdConfig (not served): placement, ad unit and ad string.
package model;

public class AdConfig {
    private final String placementId;
    private final String adUnitId;
    private final String adString;

    public AdConfig(String placementId, String adUnitId, String adString) {
        this.placementId = placementId;
        this.adUnitId = adUnitId;
        this.adString = adString;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdString() {
        return adString;
    }
}
