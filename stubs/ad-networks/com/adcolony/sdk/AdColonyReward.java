// Stand-in for AdColony SDK 4.x com.adcolony.sdk.AdColonyReward (not served).
package com.adcolony.sdk;

public class AdColonyReward {
    private final String zoneId;
    private final String rewardName;
    private final boolean success;

    public AdColonyReward(String zoneId, String rewardName, boolean success) {
        this.zoneId = zoneId;
        this.rewardName = rewardName;
        this.success = success;
    }

    public String getRewardName() {
        return rewardName;
    }

    public boolean success() {
        return success;
    }
}
