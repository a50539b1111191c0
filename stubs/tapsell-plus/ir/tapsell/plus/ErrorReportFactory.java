// Stand-in for Tapsell Plus SDK 2.1.7's error-report builder (not served): the body WebServices.sendErrorReport posts.
package ir.tapsell.plus;

import android.content.Context;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

public class ErrorReportFactory {
    public static Object create(Context context, String message, String type) {
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("message", message);
        report.put("errorType", type);
        report.put("sdkVersionName", "2.1.7");
        report.put("sdkVersionCode", 200100799);
        report.put("model", Build.MODEL);
        report.put("osSdkVersion", Build.VERSION.SDK_INT);
        if (context != null) report.put("appPackageName", context.getPackageName());
        return report;
    }
}
