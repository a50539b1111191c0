// Stand-in for Mintegral (mbridge) SDK 15.x/16.x com.mbridge.msdk.out.BannerAdListener (not served).
package com.mbridge.msdk.out;

public interface BannerAdListener {
    void onLoadFailed(String unitId, String reason, int errorCode);

    void onLoadSuccessed(String unitId);

    void onLogImpression(String unitId);

    void onClick(String unitId);

    void onLeaveApp(String unitId);

    void showFullScreen(String unitId);

    void onCloseFullScreen(String unitId);

    void onCloseBanner(String unitId);
}
