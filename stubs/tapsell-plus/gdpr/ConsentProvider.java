// Stand-in for Tapsell Plus SDK 2.1.7 gdpr.ConsentProvider (not served): a network's consent source (marker).
package gdpr;

public interface ConsentProvider {
}
