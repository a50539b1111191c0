// Stand-in for Mintegral (mbridge) SDK 15.x/16.x com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener (not served), in the
// signatures the tree's adapter uses.
package com.mbridge.msdk.interstitialvideo.out;

public interface InterstitialVideoListener {
    void onLoadSuccess(String unitId, String nbCampaignId);

    void onVideoLoadSuccess(String unitId, String nbCampaignId);

    void onVideoLoadFail(String unitId, String nbCampaignId, String errorMsg);

    void onLoadFail(String unitId, String nbCampaignId, String errorMsg);

    void onShowSuccess(String unitId, String nbCampaignId);

    void onShowFail(String unitId, String nbCampaignId, String errorMsg);

    void onClick(String unitId, String nbCampaignId);

    void onAdCloseWithNIReward(String unitId, String nbCampaignId, int type);

    void onEndcardShow(String unitId, String nbCampaignId);

    void onAdClose(String unitId, String nbCampaignId, boolean isCompleteView, String rewardName, float rewardAmount);

    void onVideoAdClicked(String unitId, String nbCampaignId);

    void onVideoComplete(String unitId, String nbCampaignId);
}
