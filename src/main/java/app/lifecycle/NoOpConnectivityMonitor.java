package app.lifecycle;

import com.bumptech.glide.manager.ConnectivityMonitor;

/** An implementation of {@link ConnectivityMonitor} that does nothing. */
public class NoOpConnectivityMonitor implements ConnectivityMonitor {

    /**
     * Lifecycle events are accepted, but no connectivity state is tracked or reported.
     */
    @Override
    public void onStart() {
        // Do nothing.
    }

    @Override
    public void onStop() {
        // Do nothing.
    }

    @Override
    public void onDestroy() {
        // Do nothing.
    }
}
