// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.sentry.model.contexts.ContextsInterface (not served): the event contexts of a Sentry event (Gson).
package ir.tapsell.sdk.sentry.model.contexts;

import com.google.gson.annotations.SerializedName;

public class ContextsInterface {
    @SerializedName("device")
    private final DeviceContextModel device;
    @SerializedName("app")
    private final AppContextModel app;
    @SerializedName("os")
    private final OSContextModel os;
    @SerializedName("tapsell_sdk")
    private final TapsellSDKContextModel tapsellSDK;

    private ContextsInterface(Builder builder) {
        device = builder.device;
        app = builder.app;
        os = builder.os;
        tapsellSDK = builder.tapsellSDK;
    }

    public static class Builder {
        private DeviceContextModel device;
        private AppContextModel app;
        private OSContextModel os;
        private TapsellSDKContextModel tapsellSDK;

        public Builder setDevice(DeviceContextModel device) {
            this.device = device;
            return this;
        }

        public Builder setApp(AppContextModel app) {
            this.app = app;
            return this;
        }

        public Builder setOs(OSContextModel os) {
            this.os = os;
            return this;
        }

        public Builder setTapsellSDK(TapsellSDKContextModel tapsellSDK) {
            this.tapsellSDK = tapsellSDK;
            return this;
        }

        public ContextsInterface build() {
            return new ContextsInterface(this);
        }
    }
}
