// Stand-in for a Tapsell Plus SDK 2.1.7 logger name (not served): the same logger as Logger.
package ir.tapsell.plus;

public class LogHelper extends Logger {
}
