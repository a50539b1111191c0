/*
 * CompletionListener that finishes a Boolean task when called; it sets null rather than true, and
 * trySetResult makes repeated calls harmless.
 */
package location.api;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskCompletionListener implements CompletionListener {
    public final TaskCompletionSource<Boolean> source;

    @Override // location.api.CompletionListener
    public final void onComplete() {
        this.source.trySetResult(null);
    }

    public TaskCompletionListener(TaskCompletionSource<Boolean> taskCompletionSource) {
        this.source = taskCompletionSource;
    }
}
