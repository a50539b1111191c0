// Stand-in for Unity Ads' SCAR signal holder (v1950) response.AdUnit (not served): an ad unit's bidding query.
package response;

import com.google.android.gms.ads.query.QueryInfo;

public class AdUnit {
    private final QueryInfo queryInfo;

    public AdUnit(QueryInfo queryInfo) {
        this.queryInfo = queryInfo;
    }

    public QueryInfo getQueryInfo() {
        return queryInfo;
    }
}
