// Stand-in for Tapsell Plus SDK 2.1.7's configuration singleton (not served). The tree reaches it as
// config.AdConfig, app.config.AdConfig and config.SdkConfig (subclasses of this one), and reads the network ids
// under the field names adNetworkIds, settings, config and appIds: all four are the same AdNetworkIds.
package config;

import java.util.UUID;

public class AdConfig {
    private static AdConfig instance;

    public final AdNetworkIds adNetworkIds = new AdNetworkIds();
    public final AdNetworkIds settings = adNetworkIds;
    public final AdNetworkIds config = adNetworkIds;
    public final AdNetworkIds appIds = adNetworkIds;
    // body of the ad-network list request
    public Object adNetworkRequest = new Object();
    private final String userId = UUID.randomUUID().toString();

    public static synchronized AdConfig getInstance() {
        if (instance == null) instance = new AdConfig();
        return instance;
    }

    public String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent != null ? agent : "TapsellPlus/2.1.7 (Android)";
    }

    public String getUserId() {
        return userId;
    }

    public static class AdNetworkIds {
        public String unityAdId, adColonyId, vungleId, facebookId, appLovinId, adMobId, chartBoostId, chartBoostSig,
                mintegralId, mintegralKey, tapsellId;
    }
}
