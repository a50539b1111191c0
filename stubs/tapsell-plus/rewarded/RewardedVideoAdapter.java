// Stand-in for Tapsell Plus SDK 2.1.7's rewarded-video zone-adapter base (not served; the tree names it
// rewarded. and app.ads.rewarded.RewardedVideoAdapter): an interstitial-style zone adapter.
package rewarded;

import adnetwork2.BaseAdNetwork;

public abstract class RewardedVideoAdapter extends BaseAdNetwork {
}
