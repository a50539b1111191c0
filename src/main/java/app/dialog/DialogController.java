/*
 * Shows an a_2 under the fragment tag "dialog" in the given activity, with the transaction added
 * to the back stack. The n_2 handed to f connects its callbacks: a calls onShown and b calls
 * onDismissed on the optional listener, and c clears the static shown flag that show sets to true.
 * Every controller shares that one flag.
 */
package app.dialog;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;

import ir.tapsell.plus.a_2;
import ir.tapsell.plus.n_2;

public class DialogController {
    public final Activity activity;

    public final DialogListener listener;

    /**
     * Static, so one value is shared by every controller. It is true from the end of show until
     * callback c runs.
     */
    public static boolean shown = false;

    public DialogController(Activity activity, DialogListener listener) {
        this.listener = listener;
        this.activity = activity;
    }

    public final Activity getActivity() {
        return activity;
    }

    public void show() {
        FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
        // Replace any dialog that is already on screen
        Fragment prev = getActivity().getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        a_2 dialogFragment = new a_2();
        dialogFragment.show(ft, "dialog");
        dialogFragment.f(new n_2() {
            @Override
            public void a() {
                if (listener != null) {
                    listener.onShown(activity);
                }
            }

            @Override
            public void b() {
                if (listener != null) {
                    listener.onDismissed(activity);
                }
            }

            @Override
            public void c() {
                shown = false;
            }
        });

        shown = true;
    }
}
