/*
 * Implements the activity hook and the system memory callbacks as empty methods for API 26 and
 * above. A low-memory signal is passed on to onTrimMemory with TRIM_MEMORY_UI_HIDDEN, which is
 * also empty.
 */
package app.lifecycle;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(26)
public final class MemoryTrimCallbacks implements ActivityCallback, ComponentCallbacks2 {

    @Override
    public void attach(Activity activity) {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {
        onTrimMemory(TRIM_MEMORY_UI_HIDDEN);

    }
}
