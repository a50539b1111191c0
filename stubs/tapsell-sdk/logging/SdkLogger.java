// Stand-in for Tapsell SDK 4.7.4 logger name logging.SdkLogger (not served): the same logger as app.logging.SdkLogger.
package logging;

public class SdkLogger extends app.logging.SdkLogger {
}
