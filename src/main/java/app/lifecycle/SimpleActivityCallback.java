/*
 * An ActivityCallback for API 26 and above whose attach does nothing.
 */
package app.lifecycle;

import android.app.Activity;

import androidx.annotation.RequiresApi;

@RequiresApi(26)
public final class SimpleActivityCallback implements ActivityCallback{


    @Override
    public void attach(Activity activity) {

    }


}
