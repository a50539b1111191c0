// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.models.requestModels.userExtraInfo.AdInfo (not served): advertising and app-set ids (Gson).
package ir.tapsell.sdk.models.requestModels.userExtraInfo;

public class AdInfo {
    private String advertisingId;
    private Boolean limitAdTrackingEnabled;
    private String appSetId;
    private String appSetScope;

    public String getAdvertisingId() {
        return advertisingId;
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public Boolean getLimitAdTrackingEnabled() {
        return limitAdTrackingEnabled;
    }

    public void setLimitAdTrackingEnabled(Boolean limitAdTrackingEnabled) {
        this.limitAdTrackingEnabled = limitAdTrackingEnabled;
    }

    public String getAppSetId() {
        return appSetId;
    }

    public void setAppSetId(String appSetId) {
        this.appSetId = appSetId;
    }

    public String getAppSetScope() {
        return appSetScope;
    }

    public void setAppSetScope(String appSetScope) {
        this.appSetScope = appSetScope;
    }
}
