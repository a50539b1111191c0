// Stand-in for Tapsell SDK 4.7.4's obfuscated string cleaner ir.tapsell.sdk.utils.g_2 (not served): f keeps the printable ASCII
// characters of a value that goes into an HTTP header or parameter.
package ir.tapsell.sdk.utils;

public class g_2 {
    public static String f(String value) {
        if (value == null) return null;
        StringBuilder out = new StringBuilder();
        for (char ch : value.toCharArray()) {
            if (ch >= 0x20 && ch < 0x7f) out.append(ch);
        }
        return out.toString();
    }
}
