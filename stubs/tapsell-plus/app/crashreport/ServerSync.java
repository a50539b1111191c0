// Stand-in for the Tapsell Plus SDK 2.1.7 Sentry level enum app.crashreport.ServerSync (not served):
// the event level and the name Sentry expects for it.
package app.crashreport;

public enum ServerSync {
    FATAL, ERROR, WARNING, INFO, DEBUG;

    public String getValue() {
        return name().toLowerCase();
    }
}
