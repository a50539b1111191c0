/*
 * An ActivityCallback whose attach does nothing with the activity.
 */
package app.lifecycle;

import android.app.Activity;

public final class EmptyActivityCallback implements ActivityCallback {
    @Override
    public void attach(Activity activity) {

    }
}
