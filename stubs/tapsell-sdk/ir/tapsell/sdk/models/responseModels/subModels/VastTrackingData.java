// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.models.responseModels.subModels.VastTrackingData (not served): the VAST
// tracking URLs of a video ad and which of them were already reported (Gson).
package ir.tapsell.sdk.models.responseModels.subModels;

import java.util.List;

public class VastTrackingData {
    private List<String> startTrackerUrls;
    private List<String> firstQuartileTrackerUrls;
    private List<String> midpointTrackerUrls;
    private List<String> thirdQuartileTrackerUrls;
    private List<String> completeTrackerUrls;
    private List<String> skipTrackerUrls;
    private List<String> replayTrackerUrls;
    private List<String> muteTrackerUrls;
    private List<String> unmuteTrackerUrls;
    private List<KeyValuePair<String, String>> progressTrackingUrls;
    private boolean startTrackerReported;
    private boolean firstQuartileTrackerReported;
    private boolean midpointTrackerReported;
    private boolean thirdQuartileTrackerReported;
    private boolean completeTrackerReported;
    private boolean skipTrackerReported;

    public List<String> getStartTrackerUrls() {
        return startTrackerUrls;
    }

    public List<String> getFirstQuartileTrackerUrls() {
        return firstQuartileTrackerUrls;
    }

    public List<String> getMidpointTrackerUrls() {
        return midpointTrackerUrls;
    }

    public List<String> getThirdQuartileTrackerUrls() {
        return thirdQuartileTrackerUrls;
    }

    public List<String> getCompleteTrackerUrls() {
        return completeTrackerUrls;
    }

    public List<String> getSkipTrackerUrls() {
        return skipTrackerUrls;
    }

    public List<String> getReplayTrackerUrls() {
        return replayTrackerUrls;
    }

    public List<String> getMuteTrackerUrls() {
        return muteTrackerUrls;
    }

    public List<String> getUnmuteTrackerUrls() {
        return unmuteTrackerUrls;
    }

    public List<KeyValuePair<String, String>> getProgressTrackingUrls() {
        return progressTrackingUrls;
    }

    public boolean isStartTrackerReported() {
        return startTrackerReported;
    }

    public void setStartTrackerReported(boolean reported) {
        startTrackerReported = reported;
    }

    public boolean isFirstQuartileTrackerReported() {
        return firstQuartileTrackerReported;
    }

    public void setFirstQuartileTrackerReported(boolean reported) {
        firstQuartileTrackerReported = reported;
    }

    public boolean isMidpointTrackerReported() {
        return midpointTrackerReported;
    }

    public void setMidpointTrackerReported(boolean reported) {
        midpointTrackerReported = reported;
    }

    public boolean isThirdQuartileTrackerReported() {
        return thirdQuartileTrackerReported;
    }

    public void setThirdQuartileTrackerReported(boolean reported) {
        thirdQuartileTrackerReported = reported;
    }

    public boolean isCompleteTrackerReported() {
        return completeTrackerReported;
    }

    public void setCompleteTrackerReported(boolean reported) {
        completeTrackerReported = reported;
    }

    public void setSkipTrackerReported(boolean reported) {
        skipTrackerReported = reported;
    }
}
