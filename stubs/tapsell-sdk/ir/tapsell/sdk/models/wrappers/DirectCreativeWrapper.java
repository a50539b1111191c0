// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.models.wrappers.DirectCreativeWrapper (not served): a video creative's tracking
// data, skip rule and vibrations (Gson).
package ir.tapsell.sdk.models.wrappers;

import java.util.List;

import ir.tapsell.sdk.models.responseModels.subModels.VastTrackingData;
import ir.tapsell.sdk.models.responseModels.subModels.VibrationPattern;

public class DirectCreativeWrapper {
    private VastTrackingData vastTrackingData;
    private SkipStartPercentage skipStartPercentage;
    private List<VibrationPattern> vibrationPatterns;

    public VastTrackingData getVastTrackingData() {
        return vastTrackingData;
    }

    public SkipStartPercentage getSkipStartPercentage() {
        return skipStartPercentage;
    }

    public List<VibrationPattern> getVibrationPatterns() {
        return vibrationPatterns;
    }

    public static class SkipStartPercentage {
        private Integer skipStartPercentage;

        public Integer getSkipStartPercentage() {
            return skipStartPercentage;
        }
    }
}
