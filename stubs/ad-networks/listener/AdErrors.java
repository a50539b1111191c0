// Stand-in for Unity Ads' SCAR error type (v1950, GMAAdsError) listener.AdErrors (not served).
package listener;

import model.AdConfig;

public class AdErrors {
    public static final int NOT_LOADED = 1;
    public static final int MISSING_RESPONSE = 2;
    private final int code;
    private final String message;

    public AdErrors(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static AdErrors notLoaded(AdConfig config) {
        return new AdErrors(NOT_LOADED, "Cannot show ad that is not loaded for placement " + config.getPlacementId());
    }

    public static AdErrors missingResponse(AdConfig config) {
        return new AdErrors(MISSING_RESPONSE, "Missing query info for ad unit " + config.getAdUnitId());
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
