// Stand-in for Tapsell SDK 4.7.4's obfuscated app-list encoder ir.tapsell.sdk.utils.b_2 (not served; its algorithm is not known):
// eType 0 sends the JSON as it is; any other eType sends it Base64-encoded.
package ir.tapsell.sdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class b_2 {
    public static String a(int eType, String json) {
        if (eType == 0) return json;
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
