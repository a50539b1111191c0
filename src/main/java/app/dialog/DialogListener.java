package app.dialog;

import android.app.Activity;

/**
 * Receives the host activity from DialogController's a and b callbacks.
 */
public interface DialogListener {
    public void onShown(Activity activity);

    public void onDismissed(Activity activity);
}
