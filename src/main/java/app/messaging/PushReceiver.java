/*
 * Implements the zzb interface, and its constructor takes a zzc delegate without storing it.
 */
package app.messaging;

import com.google.android.gms.internal.cloudmessaging.zzb;
import com.google.android.gms.internal.cloudmessaging.zzc;

public final class PushReceiver implements zzb {

  public PushReceiver(zzc delegate) {
  }

}
