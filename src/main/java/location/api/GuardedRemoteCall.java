/*
 * Base for remote calls that carry an enabled flag: it starts true, disable sets it false, and
 * subclasses read it through isEnabled to decide whether to do their work.
 */
package location.api;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class GuardedRemoteCall implements RemoteCall<zzaz, TaskCompletionSource<Boolean>> {
    public boolean enabled = true;

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void disable(boolean value) {
        this.enabled = false;
    }
}
