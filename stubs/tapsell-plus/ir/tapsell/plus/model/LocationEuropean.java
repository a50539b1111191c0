// Stand-in for Tapsell Plus SDK 2.1.7 ir.tapsell.plus.model.LocationEuropean (not served): the location/european answer.
package ir.tapsell.plus.model;

public class LocationEuropean {
    private boolean european;
}
