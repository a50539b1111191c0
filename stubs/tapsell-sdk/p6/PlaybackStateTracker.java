// Stand-in for Tapsell SDK 4.7.4's web-ad state p6.PlaybackStateTracker (not served): whether the page loaded, the ad was asked to
// start, is visible and was shown, kept in the activity's saved state.
package p6;

import android.os.Bundle;

public class PlaybackStateTracker {
    private boolean visible, shown, pageLoaded, startRequested;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public boolean isReady() {
        return pageLoaded && !shown;
    }

    public boolean isPageLoaded() {
        return pageLoaded;
    }

    public void setPageLoaded(boolean pageLoaded) {
        this.pageLoaded = pageLoaded;
    }

    public boolean isStartRequested() {
        return startRequested;
    }

    public void setStartRequested(boolean startRequested) {
        this.startRequested = startRequested;
    }

    public Bundle saveState(Bundle bundle) {
        bundle.putBoolean("web_visible", visible);
        bundle.putBoolean("web_shown", shown);
        bundle.putBoolean("web_page_loaded", pageLoaded);
        bundle.putBoolean("web_start_requested", startRequested);
        return bundle;
    }

    public void restoreState(Bundle bundle) {
        if (bundle == null) return;
        visible = bundle.getBoolean("web_visible");
        shown = bundle.getBoolean("web_shown");
        pageLoaded = bundle.getBoolean("web_page_loaded");
        startRequested = bundle.getBoolean("web_start_requested");
    }
}
