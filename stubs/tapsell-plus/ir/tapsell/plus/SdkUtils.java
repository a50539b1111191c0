// Stand-in for Tapsell Plus SDK 2.1.7's utilities (not served). The tree calls them as SdkUtils, ClassUtils
// and ClassChecker.
package ir.tapsell.plus;

public class SdkUtils {
    public static boolean isClassAvailable(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
