// Stand-in for Mintegral (mbridge) SDK 15.x/16.x com.mbridge.msdk.out.BannerSize (not served).
package com.mbridge.msdk.out;

public class BannerSize {
    private final int type;
    private final int width;
    private final int height;

    public BannerSize(int type, int width, int height) {
        this.type = type;
        this.width = width;
        this.height = height;
    }
}
