/*
 * Continuation that copies the outcome of a Location task into a separate TaskCompletionSource and
 * returns that source's task, so the chained task mirrors the one it follows.
 */
package location.api;

import android.location.Location;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationTaskContinuation implements Continuation<Location, Task<Location>> {
    public final TaskCompletionSource<Location> resultSource;

    @Override // com.google.android.gms.tasks.Continuation
    public final Task<Location> then(Task<Location> task) {
        TaskCompletionSource<Location> taskCompletionSource = this.resultSource;
        if (task.isSuccessful()) {
            // trySetResult keeps any earlier result if the source was already completed.
            taskCompletionSource.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // A failed task with no exception, such as a canceled one, sets nothing, so the
            // returned task stays pending in that case.
            if (exception != null) {
                taskCompletionSource.setException(exception);
            }
        }
        return taskCompletionSource.getTask();
    }

    public LocationTaskContinuation(TaskCompletionSource<Location> taskCompletionSource) {
        this.resultSource = taskCompletionSource;
    }
}
