// Stand-in for Tapsell SDK 4.7.4's error-log sender (not served; the tree calls it as app.notify.ErrorLogger.report and
// y6.ErrorLogger.log): the Tapsell ad service cannot be reached, so the error log is built and written to the log.
package app.notify;

import android.content.Context;

import app.logging.SdkLogger;
import app.telemetry2.ErrorLogFactory;
import ir.tapsell.sdk.models.sdkErrorLogModels.SdkErrorTypeEnum;
import ir.tapsell.sdk.utils.GsonHelper;

public class ErrorLogger {
    public static void report(Context context, String message, SdkErrorTypeEnum type) {
        SdkLogger.log(false, "ErrorLogger", GsonHelper.getCustomGson().toJson(ErrorLogFactory.createErrorLog(context, message, type)));
    }

    public static void log(Context context, String message, SdkErrorTypeEnum type) {
        report(context, message, type);
    }
}
