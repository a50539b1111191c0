/*
 * Declares one hook that receives the Activity to attach to.
 */
package app.lifecycle;

import android.app.Activity;

public interface ActivityCallback {

    void attach(Activity activity);
}
