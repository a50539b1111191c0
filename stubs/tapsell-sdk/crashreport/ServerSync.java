// Stand-in for the Tapsell SDK 4.7.4 Sentry level enum crashreport.ServerSync (not served):
// the event level and the name Sentry expects for it.
package crashreport;

public enum ServerSync {
    FATAL, ERROR, WARNING, INFO, DEBUG;

    public String getValue() {
        return name().toLowerCase();
    }
}
