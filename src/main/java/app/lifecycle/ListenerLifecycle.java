/*
 * Tracks a started, stopped or destroyed state and passes each transition to the registered
 * listeners. Listeners are held in a weak-keyed set, so one with no other references can drop out.
 * A newly added listener is told the current state at once, and transitions iterate over a
 * snapshot so that callbacks can add or remove listeners.
 */
package app.lifecycle;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class ListenerLifecycle implements Lifecycle {
    public final Set<LifecycleListener> listeners = Collections.newSetFromMap(new WeakHashMap<>());

    public boolean isStarted;
    public boolean isDestroyed;




    @Override
    public void addListener(@NonNull LifecycleListener listener) {
        listeners.add(listener);
        // Destroyed takes priority over started, and a fresh lifecycle with neither flag set
        // delivers onStop.
        if (isDestroyed) {
            listener.onDestroy();
        } else if (isStarted) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    /**
     * Stops notifying this listener of lifecycle events.
     *
     * @param listener {@inheritDoc}
     */
    @Override
    public void removeListener(@NonNull LifecycleListener listener) {
        listeners.remove(listener);
    }

    /**
     * Neither isStarted nor the listener set is cleared, so later start or stop calls still notify
     * listeners.
     */
    public void destroy() {
        isDestroyed = true;
        for (LifecycleListener lifecycleListener : Util.getSnapshot(listeners)) {
            lifecycleListener.onDestroy();
        }
    }

    public void start() {
        isStarted = true;
        for (LifecycleListener lifecycleListener : Util.getSnapshot(listeners)) {
            lifecycleListener.onStart();
        }
    }

    public void stop() {
        isStarted = false;
        for (LifecycleListener lifecycleListener : Util.getSnapshot(listeners)) {
            lifecycleListener.onStop();
        }
    }
}
