// Stand-in for Tapsell SDK 4.7.4's consent-state logger app.ads.request.ConsentStateLogger (not served).
package app.ads.request;

import app.logging.SdkLogger;

public class ConsentStateLogger {
    public static void onConsentStateMissing() {
        SdkLogger.log(false, "ConsentState", "no consent state from the ad service; user data is treated as GDPR data");
    }
}
