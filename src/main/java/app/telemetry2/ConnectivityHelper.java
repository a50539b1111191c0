/*
 * Reads whether mobile data is turned on by calling ConnectivityManager's getMobileDataEnabled
 * through reflection, and returns false whenever the lookup, the access change or the call throws.
 */
package app.telemetry2;

import android.content.Context;
import android.net.ConnectivityManager;

import java.lang.reflect.Method;

public class ConnectivityHelper {

  public static boolean isMobileDataEnabled(Context context) {
    try {
      Object connectivityService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
      ConnectivityManager cm = (ConnectivityManager) connectivityService;

      Class<?> c = Class.forName(cm.getClass().getName());
      Method m = c.getDeclaredMethod("getMobileDataEnabled");
      m.setAccessible(true);
      return (Boolean) m.invoke(cm);
    } catch (Throwable e) {
      e.printStackTrace();
    }

    return false;
  }
}
