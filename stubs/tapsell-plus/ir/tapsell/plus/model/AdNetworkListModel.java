// Stand-in for Tapsell Plus SDK 2.1.7 ir.tapsell.plus.model.AdNetworkListModel (not served): the ad-network list answer.
package ir.tapsell.plus.model;

import java.util.List;

public class AdNetworkListModel {
    private List<AdNetworkModel> adNetworks;

    public List<AdNetworkModel> getAdNetworks() {
        return adNetworks;
    }
}
