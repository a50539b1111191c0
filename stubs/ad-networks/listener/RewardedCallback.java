// Stand-in for Unity Ads' SCAR rewarded listener (v1950) listener.RewardedCallback (not served).
package listener;

public interface RewardedCallback {
    void onRewardedAdLoaded();

    void onRewardedAdFailedToLoad(int errorCode, String errorMessage);

    void onRewardedAdOpened();

    void onRewardedAdClosed();

    void onUserEarnedReward();

    void onRewardedAdFailedToShow(int errorCode, String errorMessage);
}
