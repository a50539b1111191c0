// Stand-in for the Google Mobile Ads adapter class com.google.ads.mediation.admob.AdMobAdapter (not served): its
// class keys the AdRequest network extras (npa).
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
