// Stand-in for Tapsell Plus SDK 2.1.7's Sentry model sentry.SentryExtra (not served): the event's extra data (a field type; never filled).
package sentry;

public class SentryExtra {
}
