// Stand-in for Google Mobile Ads SDK 19.x (old API) com.google.android.gms.ads.query.AdInfo (not served).
package com.google.android.gms.ads.query;

public class AdInfo {
    private final QueryInfo queryInfo;
    private final String adString;

    public AdInfo(QueryInfo queryInfo, String adString) {
        this.queryInfo = queryInfo;
        this.adString = adString;
    }
}
