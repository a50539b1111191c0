/*
 * After a delay, stops MapActivity's loader, then makes the map WebView visible and fades it in.
 */
package com.app.weatherclock;

import android.view.View;

public class PageRevealRunnable implements Runnable {
    public final MapPageClient client;

    public PageRevealRunnable(MapPageClient client) {
        this.client = client;
    }


    @Override
    public void run() {
        client.activity.stop_loading();
        client.view.setVisibility(View.VISIBLE);
        client.view.startAnimation(client.set);
    }

}
