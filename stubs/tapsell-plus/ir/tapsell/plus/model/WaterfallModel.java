// Stand-in for Tapsell Plus SDK 2.1.7 ir.tapsell.plus.model.WaterfallModel (not served): the ordered zones the
// ad service answers for a placement (Gson).
package ir.tapsell.plus.model;

import java.util.List;

public class WaterfallModel {
    private List<ZoneModel> zones;

    public List<ZoneModel> getZones() {
        return zones;
    }
}
