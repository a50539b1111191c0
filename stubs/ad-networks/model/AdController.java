// Stand-in for Unity Ads' SCAR adapter interface (v1950) model.AdController (not served).
package model;

import android.app.Activity;

public interface AdController {
    void load(AdCallback callback);

    void show(Activity activity);
}
