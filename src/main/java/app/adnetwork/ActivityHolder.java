/*
 * Pairs a fixed placement id with an Activity that can be swapped later; the activity starts null
 * and the field is public, so setActivity is not its only writer.
 */
package app.adnetwork;

import android.app.Activity;

public class ActivityHolder {

    public Activity activity;
    public final String placementId;

    public ActivityHolder(String placementId) {
        this.placementId = placementId;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getPlacementId() {
        return placementId;
    }
}
