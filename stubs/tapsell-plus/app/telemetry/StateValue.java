// Stand-in for Tapsell Plus SDK 2.1.7's Sentry model app.telemetry.StateValue (not served): the state entry's value (a field type; never filled).
package app.telemetry;

public class StateValue {
}
