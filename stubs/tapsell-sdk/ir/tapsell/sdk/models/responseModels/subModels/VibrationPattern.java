// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.models.responseModels.subModels.VibrationPattern (not served): a vibration
// that starts at a moment of the video (Gson).
package ir.tapsell.sdk.models.responseModels.subModels;

import java.util.List;

public class VibrationPattern {
    private int vibrationStartMomentInSeconds;
    private List<Long> pattern;

    public int getVibrationStartMomentInSeconds() {
        return vibrationStartMomentInSeconds;
    }

    public List<Long> getPattern() {
        return pattern;
    }
}
