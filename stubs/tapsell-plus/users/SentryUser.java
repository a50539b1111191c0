// Stand-in for Tapsell Plus SDK 2.1.7's Sentry model users.SentryUser (not served): the event's user (a field type; never filled).
package users;

public class SentryUser {
}
