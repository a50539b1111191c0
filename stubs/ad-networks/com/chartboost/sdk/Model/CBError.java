// Stand-in for Chartboost SDK 8.x com.chartboost.sdk.Model.CBError (not served).
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError {
        NO_AD_FOUND
    }
}
