// Stand-in for Unity Ads' SCAR adapter interface (v1950) model.AdCallback (not served).
package model;

public interface AdCallback {
    void onAdLoaded();
}
