// Stand-in for Mintegral (mbridge) SDK 15.x/16.x com.mbridge.msdk.out.SDKInitStatusListener (not served).
package com.mbridge.msdk.out;

public interface SDKInitStatusListener {
    void onInitSuccess();

    void onInitFail(String message);
}
