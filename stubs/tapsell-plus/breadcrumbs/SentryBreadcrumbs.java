// Stand-in for Tapsell Plus SDK 2.1.7's Sentry model breadcrumbs.SentryBreadcrumbs (not served): the event's breadcrumbs (a field type; never filled).
package breadcrumbs;

public class SentryBreadcrumbs {
}
