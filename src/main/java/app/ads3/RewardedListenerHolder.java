/*
 * Passes rewarded ad events on to a RewardedCallback target through two fixed callback objects.
 * loadCallback reports the load outcome, and showCallback reports what happens while the ad is on
 * screen. Each event is forwarded as is, with errors reduced to their code and string form. A
 * per-request AdCallback, set through setCallback, also hears of a successful load.
 */
package app.ads3;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import listener.RewardedCallback;
import model.AdCallback;

public class RewardedListenerHolder {

    public RewardedAd rewardedAd;
    public RewardedCallback target;
    public AdCallback callback;

    public RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onRewardedAdLoaded() {
            target.onRewardedAdLoaded();
            // callback is null until setCallback has run, so it is checked; target is used without
            // a check.
            if (callback != null) {
                callback.onAdLoaded();
            }
        }

        @Override
        public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
            target.onRewardedAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
        }
    };

    public RewardedAdCallback showCallback = new RewardedAdCallback() {
        @Override
        public void onRewardedAdOpened() {
            target.onRewardedAdOpened();
        }

        @Override
        public void onRewardedAdClosed() {
            target.onRewardedAdClosed();
        }

        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {
            // The RewardItem's type and amount are dropped; the target only learns that a reward
            // was earned.
            target.onUserEarnedReward();
        }

        @Override
        public void onRewardedAdFailedToShow(AdError adError) {
            // Show failures arrive as AdError rather than LoadAdError, but are passed on in the
            // same code-and-string form.
            target.onRewardedAdFailedToShow(adError.getCode(), adError.toString());
        }
    };

    public RewardedListenerHolder(RewardedAd rewardedAd, RewardedCallback target) {
        this.rewardedAd = rewardedAd;
        this.target = target;
    }

    public RewardedAdCallback getShowCallback() {
        return showCallback;
    }

    public RewardedAdLoadCallback getLoadCallback() {
        return loadCallback;
    }

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }
}
