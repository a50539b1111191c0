// Stand-in for AdColony SDK 4.x com.adcolony.sdk.AdColonyZone (not served): the zone a request was for.
package com.adcolony.sdk;

public class AdColonyZone {
    private final String zoneId;

    public AdColonyZone(String zoneId) {
        this.zoneId = zoneId;
    }
}
