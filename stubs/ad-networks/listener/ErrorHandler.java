// Stand-in for Unity Ads' SCAR error sink (v1950) listener.ErrorHandler (not served).
package listener;

public interface ErrorHandler {
    void handleError(AdErrors error);
}
