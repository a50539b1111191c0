// Stand-in for Tapsell Plus SDK 2.1.7's logger (not served). The tree calls it as Logger, LogHelper and
// MarketItem; those are subclasses of this one, so the static methods are shared.
package ir.tapsell.plus;

import android.util.Log;

public class Logger {
    public static boolean debugEnabled = false;

    public static void log(boolean always, String tag, String message) {
        if (always || debugEnabled) Log.d(tag, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void logDebug(boolean always, String tag, String message) {
        log(always, tag, message);
    }

    public static void logInfo(boolean always, String tag, String message) {
        log(always, tag, message);
    }

    public static void logInfo(boolean always, String message) {
        log(always, "TapsellPlus", message);
    }

    public static void logError(String tag, String message) {
        log(tag, message);
    }

    public static void e(String message, Throwable throwable) {
        Log.e("TapsellPlus", String.valueOf(message), throwable);
    }
}
