// Stand-in for a Tapsell Plus SDK 2.1.7 configuration name (not served): the same singleton as config.AdConfig.
package app.config;

public class AdConfig extends config.AdConfig {
}
