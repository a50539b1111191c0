// Stand-in for Mintegral (mbridge) SDK 15.x/16.x com.mbridge.msdk.out.MBridgeSDKFactory (not served).
package com.mbridge.msdk.out;

import com.mbridge.msdk.MBridgeSDK;

public class MBridgeSDKFactory {
    private static final MBridgeSDK SDK = new MBridgeSDK();

    public static MBridgeSDK getMBridgeSDK() {
        return SDK;
    }
}
