// Stand-in for Google Mobile Ads SDK 19.x (old API) com.google.android.gms.ads.query.QueryInfo (not served): the bidding query of an ad unit.
package com.google.android.gms.ads.query;

public class QueryInfo {
    private final String query;

    public QueryInfo(String query) {
        this.query = query;
    }
}
