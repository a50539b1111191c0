/*
 * Adapts the ResultHolder<Status> callback style to a non-null Void task: setResult gives null on
 * success and an ApiException otherwise, and setFailedResult fails the task unless the status is
 * null.
 */
package location.api;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class VoidResultHolder implements BaseImplementation.ResultHolder<Status> {
    public final TaskCompletionSource<Void> source;

    @Override // com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder
    public final void setResult(Status status) {
        TaskUtil.setResultOrApiException(status, null, this.source);
    }

    public VoidResultHolder(TaskCompletionSource<Void> taskCompletionSource) {
        // A null source throws a NullPointerException at construction, so the later callbacks
        // never see one.
        Preconditions.checkNotNull(taskCompletionSource);
        this.source = taskCompletionSource;
    }

    @Override // com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder
    public final void setFailedResult(@Nullable Status status) {
        // A null failure status returns without touching the task, which then stays pending.
        if (status == null) {
            return;
        }
        this.source.setException(new ApiException(status));
    }
}
