// Stand-in for Vungle SDK 6.x com.vungle.warren.Vungle (not served): keeps the consent status.
package com.vungle.warren;

public class Vungle {
    private static Consent consent;

    public enum Consent {
        OPTED_IN, OPTED_OUT
    }

    public static void updateConsentStatus(Consent status, String consentMessageVersion) {
        consent = status;
    }
}
