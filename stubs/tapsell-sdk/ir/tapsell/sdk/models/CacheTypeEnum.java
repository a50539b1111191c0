// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.models.CacheTypeEnum (not served).
package ir.tapsell.sdk.models;

public enum CacheTypeEnum {
    STREAMED, CACHED
}
