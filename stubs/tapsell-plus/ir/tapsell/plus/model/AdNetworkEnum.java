// Stand-in for Tapsell Plus SDK 2.1.7 ir.tapsell.plus.model.AdNetworkEnum (not served): the mediated networks.
package ir.tapsell.plus.model;

public enum AdNetworkEnum {
    TAPSELL, AD_MOB, CHARTBOOST, UNITY_ADS, AD_COLONY, FACEBOOK, APPLOVIN, VUNGLE, MINTEGRAL
}
