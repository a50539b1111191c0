/*
 * Treats null and zero-length strings alike as empty; whitespace counts as content.
 */
package tapsell.adutil;

public class StringUtils {

    public static boolean isNullOrEmpty(String value) {
        return (value == null || value.isEmpty());
    }
}
