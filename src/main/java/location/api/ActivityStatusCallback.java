/*
 * Receives a Status from an IStatusCallback binder call and completes a Void task with it: a
 * successful status gives a null result, and any other status gives an ApiException.
 */
package location.api;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ActivityStatusCallback extends IStatusCallback.Stub {
    public final TaskCompletionSource<Void> source;

    @Override // com.google.android.gms.common.api.internal.IStatusCallback
    public final void onResult(Status status) {
        TaskUtil.setResultOrApiException(status, this.source);
    }

    /**
     * Only the task source is kept; the ActivityRecognitionClient argument is not stored.
     */
    public ActivityStatusCallback(ActivityRecognitionClient activityRecognitionClient, TaskCompletionSource<Void> taskCompletionSource) {
        this.source = taskCompletionSource;
    }
}
