// Stand-in for Tapsell Plus SDK 2.1.7's error reporter (not served): sends through network.WebServices.sendErrorReport.
package report;

import android.app.Activity;
import android.content.Context;

import network.WebServices;

public class ErrorReporter {
    public static void sendErrorReport(Context context, String message, String type) {
        WebServices.sendErrorReport(context, message, type);
    }

    public static void report(Activity activity, String message, String type) {
        sendErrorReport(activity, message, type);
    }
}
