// Stand-in for Tapsell Plus SDK 2.1.7 ir.tapsell.plus.model.SdkConfigurationModel (not served): the config answer.
package ir.tapsell.plus.model;

public class SdkConfigurationModel {
    private String sentryURL;
    private boolean stackTraceEnabled;

    public String getSentryURL() {
        return sentryURL;
    }

    public boolean isStackTraceEnabled() {
        return stackTraceEnabled;
    }
}
