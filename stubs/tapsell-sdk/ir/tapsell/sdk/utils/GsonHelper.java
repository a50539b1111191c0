// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.utils.GsonHelper (not served).
package ir.tapsell.sdk.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonHelper {
    private static final Gson GSON = new GsonBuilder().create();

    public static Gson getCustomGson() {
        return GSON;
    }
}
