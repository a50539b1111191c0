// Stand-in for Tapsell Plus SDK 2.1.7 ir.tapsell.plus.model.ZoneModelTracker (not served): what happened to one
// zone of a waterfall (Gson, reported to the ad service).
package ir.tapsell.plus.model;

public class ZoneModelTracker {
    private final AdNetworkEnum adNetwork;
    private boolean hasTriedToRequest, hasFilled, hasTriedToShow, hasWin, hasErrorInRequest, hasErrorInShow;
    private String requestErrorMessage, showErrorMessage;
    private Integer requestErrorCode, showErrorCode;
    private long requestTimestamp, fillTimestamp, showTimestamp, winTimestamp, requestErrorTimestamp, showErrorTimestamp;

    public ZoneModelTracker(AdNetworkEnum adNetwork) {
        this.adNetwork = adNetwork;
    }

    public AdNetworkEnum getAdNetwork() {
        return adNetwork;
    }

    public boolean hasTriedToRequest() {
        return hasTriedToRequest;
    }

    public boolean hasFilled() {
        return hasFilled;
    }

    public boolean hasTriedToShow() {
        return hasTriedToShow;
    }

    public boolean hasErrorInRequest() {
        return hasErrorInRequest;
    }

    public String getRequestErrorMessage() {
        return requestErrorMessage;
    }

    public void setHasTriedToRequest(boolean value) {
        hasTriedToRequest = value;
    }

    public void setHasFilled(boolean value) {
        hasFilled = value;
    }

    public void setHasTriedToShow(boolean value) {
        hasTriedToShow = value;
    }

    public void setHasWin(boolean value) {
        hasWin = value;
    }

    public void setHasErrorInRequest(boolean value) {
        hasErrorInRequest = value;
    }

    public void setHasErrorInShow(boolean value) {
        hasErrorInShow = value;
    }

    public void setRequestErrorMessage(String value) {
        requestErrorMessage = value;
    }

    public void setShowErrorMessage(String value) {
        showErrorMessage = value;
    }

    public void setRequestErrorCode(Integer value) {
        requestErrorCode = value;
    }

    public void setShowErrorCode(Integer value) {
        showErrorCode = value;
    }

    public void setRequestTimestamp(long value) {
        requestTimestamp = value;
    }

    public void setFillTimestamp(long value) {
        fillTimestamp = value;
    }

    public void setShowTimestamp(long value) {
        showTimestamp = value;
    }

    public void setWinTimestamp(long value) {
        winTimestamp = value;
    }

    public void setRequestErrorTimestamp(long value) {
        requestErrorTimestamp = value;
    }

    public void setShowErrorTimestamp(long value) {
        showErrorTimestamp = value;
    }
}
