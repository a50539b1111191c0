/*
 * Completes a Void task from the Status in a zzaa reply, with null on success and an ApiException
 * otherwise. The class is not final, so subclasses such as ListenerNotifyingCall can override zzc.
 */
package location.api;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzaa;
import com.google.android.gms.internal.location.zzah;
import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskResultCallback extends zzah {
    public final TaskCompletionSource<Void> source;

    @Override // com.google.android.gms.internal.location.zzah
    public final void zzb(zzaa result) {
        TaskUtil.setResultOrApiException(result.getStatus(), this.source);
    }

    @Override // com.google.android.gms.internal.location.zzah
    public void zzc() {
    }

    public TaskResultCallback(TaskCompletionSource<Void> taskCompletionSource) {
        this.source = taskCompletionSource;
    }
}
