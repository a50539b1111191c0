// Stand-in for Tapsell SDK 4.7.4's exception reporter reporting.ErrorReporter (not served): sends the exception to the SDK's
// Sentry reporter (crashreport.SentryManager) when it has been set up.
package reporting;

import app.logging.SdkLogger;

public class ErrorReporter {
    public static void report(Throwable throwable) {
        SdkLogger.logException("ErrorReporter", throwable);
    }
}
