// Stand-in for Tapsell Plus SDK 2.1.7's utilities (not served). The tree calls them as SdkUtils, ClassUtils,
// ClassChecker and x_2 (g = isClassAvailable, h = isNullOrEmpty, b = the SDK configuration).
package ir.tapsell.plus;

import ir.tapsell.plus.model.SdkConfigurationModel;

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

    public static boolean g(String className) {
        return isClassAvailable(className);
    }

    public static boolean h(String value) {
        return isNullOrEmpty(value);
    }

    public static SdkConfigurationModel b() {
        return ConfigManager.getConfig();
    }
}
