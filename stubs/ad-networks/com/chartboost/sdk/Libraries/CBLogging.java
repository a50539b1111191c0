// Stand-in for Chartboost SDK 8.x com.chartboost.sdk.Libraries.CBLogging (not served).
package com.chartboost.sdk.Libraries;

public class CBLogging {
    public enum Level {
        NONE, INTEGRATION, ALL
    }
}
