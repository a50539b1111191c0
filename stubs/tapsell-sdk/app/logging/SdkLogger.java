// Stand-in for Tapsell SDK 4.7.4's logger (not served). The tree calls it as app.logging.SdkLogger and logging.SdkLogger
// (a subclass of this one).
package app.logging;

import android.util.Log;

public class SdkLogger {
    public static boolean debugEnabled = false;

    public static void log(boolean always, String tag, String message) {
        if (always || debugEnabled) Log.d(tag, String.valueOf(message));
    }

    public static void logMessage(boolean always, String message) {
        log(always, "TapsellSDK", message);
    }

    public static void logException(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }

    public static void error(String message, Throwable throwable) {
        logError("TapsellSDK", message, throwable);
    }
}
