// Stand-in for Mintegral (mbridge) SDK 15.x/16.x com.mbridge.msdk.out.RewardVideoListener (not served), in the signatures the tree's adapter uses.
package com.mbridge.msdk.out;

public interface RewardVideoListener {
    void onVideoLoadSuccess(String unitId, String nbCampaignId);

    void onLoadSuccess(String unitId, String nbCampaignId);

    void onVideoLoadFail(String unitId, String errorMsg);

    void onAdShow(String unitId, String nbCampaignId);

    void onShowFail(String unitId, String errorMsg);

    void onVideoAdClicked(String unitId, String nbCampaignId);

    void onVideoComplete(String unitId, String nbCampaignId);

    void onAdClose(String unitId, boolean isCompleteView, String rewardName, float rewardAmount, String errorMsg);

    void onShowSuccess(String unitId, String nbCampaignId);

    void onClick(String unitId, String nbCampaignId);

    void onDefaultAdShow(String unitId, String nbCampaignId);
}
