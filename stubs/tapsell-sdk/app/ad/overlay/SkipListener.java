// Stand-in for Tapsell SDK 4.7.4's skip-button callback app.ad.overlay.SkipListener (not served).
package app.ad.overlay;

public interface SkipListener {
    void onSkipClicked();
}
