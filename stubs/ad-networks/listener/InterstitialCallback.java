// Stand-in for Unity Ads' SCAR interstitial listener (v1950) listener.InterstitialCallback (not served).
package listener;

public interface InterstitialCallback {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode, String errorMessage);

    void onAdOpened();

    void onAdClicked();

    void onAdClosed();

    void onAdLeftApplication();
}
