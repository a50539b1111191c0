/*
 * TaskResultCallback variant that also runs a CompletionListener when zzc is invoked, while the
 * inherited zzb still completes the Void task from the reply status.
 */
package location.api;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ListenerNotifyingCall extends TaskResultCallback {
    public final CompletionListener completion;

    @Override // location.api.TaskResultCallback
    public final void zzc() {
        this.completion.onComplete();
    }

    public ListenerNotifyingCall(TaskCompletionSource<Void> taskCompletionSource, CompletionListener completionListener) {
        super(taskCompletionSource);
        this.completion = completionListener;
    }
}
