// Stand-in for AdColony SDK 4.x com.adcolony.sdk.AdColonyRewardListener (not served).
package com.adcolony.sdk;

public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
