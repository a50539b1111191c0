// Stand-in for Tapsell Plus SDK 2.1.7's configuration holder (not served): keeps the configuration the
// ad service answered to WebServices.fetchSdkConfigurations.
package ir.tapsell.plus;

import ir.tapsell.plus.model.SdkConfigurationModel;

public class ConfigManager {
    private static SdkConfigurationModel config = new SdkConfigurationModel();

    public static SdkConfigurationModel getConfig() {
        return config;
    }

    public static void setConfig(SdkConfigurationModel model) {
        if (model != null) config = model;
    }
}
