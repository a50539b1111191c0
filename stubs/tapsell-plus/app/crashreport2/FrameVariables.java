// Stand-in for Tapsell Plus SDK 2.1.7's Sentry model app.crashreport2.FrameVariables (not served): the stack frame's local variables (a field type; never filled).
package app.crashreport2;

public class FrameVariables {
}
