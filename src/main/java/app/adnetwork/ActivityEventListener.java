/*
 * Callback contract reporting an error, or a load or show tied to an ActivityHolder.
 */
package app.adnetwork;

public interface ActivityEventListener {

    void onError(AdNetworkError2 error);

    void onAdLoaded(ActivityHolder holder);

    void onAdShown(ActivityHolder holder);
}
