// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.TapsellAdRequestOptions (not served).
package ir.tapsell.sdk;

public class TapsellAdRequestOptions {
    public static final int CACHE_TYPE_STREAMED = 1;
    public static final int CACHE_TYPE_CACHED = 2;
    private final int cacheType;

    public TapsellAdRequestOptions(int cacheType) {
        this.cacheType = cacheType;
    }

    public int getCacheType() {
        return cacheType;
    }
}
