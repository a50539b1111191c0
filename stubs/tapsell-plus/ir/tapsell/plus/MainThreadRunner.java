// Stand-in for Tapsell Plus SDK 2.1.7's main-thread runner (not served). The tree calls it as MainThreadRunner,
// TaskRunner and ThreadUtils; those are subclasses of this one.
package ir.tapsell.plus;

import android.os.Handler;
import android.os.Looper;

public class MainThreadRunner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void run(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else MAIN.post(runnable);
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void runOnMain(Runnable runnable) {
        run(runnable);
    }
}
