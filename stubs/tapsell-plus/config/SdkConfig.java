// Stand-in for a Tapsell Plus SDK 2.1.7 configuration name (not served): the same singleton as config.AdConfig.
package config;

public class SdkConfig extends AdConfig {
}
