// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.utils.Converter (not served): holds the SDK configuration (its Sentry URL);
// none is loaded here, as the Tapsell ad service cannot be reached.
package ir.tapsell.sdk.utils;

public class Converter {
    private static Configuration configuration;

    public static Configuration getConfiguration() {
        return configuration;
    }

    public static class Configuration {
        private String sentryURL;

        public String getSentryURL() {
            return sentryURL;
        }
    }
}
