// Stand-in for Unity Ads SDK 3.x com.unity3d.services.banners.UnityBannerSize (not served).
package com.unity3d.services.banners;

public class UnityBannerSize {
    private final int width;
    private final int height;

    public UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
