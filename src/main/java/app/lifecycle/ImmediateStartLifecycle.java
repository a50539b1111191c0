package app.lifecycle;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

/**
 * A lifecycle that immediately moves all listeners directly to the started state.
 *
 * <p>Does not support the destroyed event.
 */
public class ImmediateStartLifecycle implements Lifecycle {
    @Override
    public void addListener(@NonNull LifecycleListener listener) {
        // Every listener gets onStart when added. onStop and onDestroy are never sent.
        listener.onStart();
    }

    /**
     * No listener is held, so there is nothing to remove.
     */
    @Override
    public void removeListener(@NonNull LifecycleListener listener) {
        // Do nothing.
    }


}
