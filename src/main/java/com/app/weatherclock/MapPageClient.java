/*
 * Handles map-page events for MapActivity: when a page finishes, it posts a PageRevealRunnable on
 * the activity's handler. Tapped links open in outside apps instead of the WebView.
 */
package com.app.weatherclock;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.animation.AnimationSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MapPageClient extends WebViewClient {
    public final MapActivity activity;
    public final WebView view;
    public final AnimationSet set;

    public MapPageClient(MapActivity activity, WebView view, AnimationSet set) {
        this.activity = activity;
        this.view = view;
        this.set = set;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The one-second delay gives the page time to render before it is revealed.
        activity.adhandler.postDelayed(new PageRevealRunnable(MapPageClient.this), 1_000);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app handles this link; ignore it.
        }
        // Always true, so the map WebView itself never navigates away.
        return true;
    }
}
