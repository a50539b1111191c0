package app.ads.bridge;

import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adivery.sdk.b1_2$a;

/**
 * Receives AdColony reward events for the adapter callback held in the field.
 */
public final class AdColonyRewardBridge implements AdColonyRewardListener {

    public final b1_2$a adapterCallback;

    public AdColonyRewardBridge(b1_2$a adapterCallback) {
        this.adapterCallback = adapterCallback;
    }

    @Override
    public void onReward(AdColonyReward reward) {
        adapterCallback.a(reward.success());
    }
}
