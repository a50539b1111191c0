// Stand-in for Tapsell SDK 4.7.4's obfuscated map check ir.tapsell.sdk.utils.c (not served): b(map) is true for a non-empty map.
package ir.tapsell.sdk.utils;

import java.util.Map;

public class c {
    private static final c INSTANCE = new c();

    public static c a() {
        return INSTANCE;
    }

    public boolean b(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }
}
