// Stand-in for Tapsell SDK 4.7.4 error-log sender name y6.ErrorLogger (not served): the same sender as app.notify.ErrorLogger.
package y6;

public class ErrorLogger extends app.notify.ErrorLogger {
}
