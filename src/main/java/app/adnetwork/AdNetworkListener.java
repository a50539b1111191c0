/*
 * Base callback class where subclasses must handle onError, while onAdStarted and onAdFinished
 * default to doing nothing.
 */
package app.adnetwork;

import ir.tapsell.plus.model.AdNetworkEnum;

public abstract class AdNetworkListener {
    public void onAdFinished(AdNetworkEnum adNetworkEnum, String adUnitId, String adNetworkZoneId) {
    }

    public void onAdStarted(AdNetworkEnum adNetworkEnum, String adUnitId, String adNetworkZoneId) {
    }

    public abstract void onError(AdNetworkError2 adNetworkError);
}
