/*
 * Holds one formatted stack trace in a lazily created shared instance so it can be read later. The
 * trace is handed out only when the config allows it. setStackTrace replaces any earlier trace.
 */
package tapsell.adutil;

import ir.tapsell.plus.ConfigManager;

public class DebugTrace {

    public static DebugTrace instance;

    public String lastTrace = "";

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized DebugTrace getInstance() {
        if (instance == null) {
            instance = new DebugTrace();
        }
        return instance;
    }

    /**
     * Writes one element per line, each followed by a newline; an empty array gives an empty
     * string.
     */
    public final String formatTrace(StackTraceElement[] lastStackTrace) {
        StringBuilder lastTrace = new StringBuilder();
        for (StackTraceElement element : lastStackTrace) {
            lastTrace.append(element.toString()).append("\n");
        }
        return lastTrace.toString();
    }

    public String getLastTrace() {
        return lastTrace == null ? "" : lastTrace;
    }

    public void setStackTrace(StackTraceElement[] lastStackTrace) {
        lastTrace = formatTrace(lastStackTrace);
    }

    /**
     * Returns an empty string unless ConfigManager.getConfig() is non-null and reports stack traces enabled.
     */
    public String getTraceIfEnabled() {
        String trace = "";
        if (ConfigManager.getConfig() != null && ConfigManager.getConfig().isStackTraceEnabled()) {
            trace = getLastTrace();
        }
        return trace;
    }
}
