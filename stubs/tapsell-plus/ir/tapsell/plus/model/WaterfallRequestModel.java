// Stand-in for Tapsell Plus SDK 2.1.7 ir.tapsell.plus.model.WaterfallRequestModel (not served): the waterfall request body.
package ir.tapsell.plus.model;

public class WaterfallRequestModel {
    private final String adType;
    private final String sdkPlatform;

    public WaterfallRequestModel(AdTypeEnum adType, SdkPlatformEnum sdkPlatform) {
        this.adType = adType.name();
        this.sdkPlatform = sdkPlatform.name();
    }
}
