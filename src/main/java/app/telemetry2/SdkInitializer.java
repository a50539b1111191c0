/*
 * Starts network tasks for a Context in a fixed order: event tracking when e_2.e passes, a startup
 * ping when the combined e_2 checks pass, and always a config fetch. The method is synchronized,
 * so concurrent calls on the same instance run one after another.
 */
package app.telemetry2;

import android.content.Context;

import app.config.ConfigFetcher;
import app.startup.StartupPinger;
import app.tracking.EventTrackingSender;

import ir.tapsell.sdk.utils.e_2;

public class SdkInitializer {

  public Context context;

  public SdkInitializer(Context context) {
    this.context = context;
  }

  public synchronized void startTasks() {
    if (e_2.e(context)) {
      new EventTrackingSender(context).send();
    }
    if ((e_2.e(context) || e_2.f(context))
        && e_2.h(context)
        && e_2.a(context)
        && e_2.d(context)) {

      StartupPinger startupPinger = new StartupPinger(context);
      startupPinger.ping();
    }
    ConfigFetcher configFetcher = new ConfigFetcher(context);
    configFetcher.fetch();
  }
}
