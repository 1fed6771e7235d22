/*
 * Bridges a status-based result into a Task. A successful status completes the task with null,
 * while any other status, or an explicit failure, fails it with an ApiException that carries that
 * status.
 */
package app.location.client;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Completes a task from a status: success, or the status as an ApiException. */
public final class TaskResultHolder implements BaseImplementation.ResultHolder<Status> {
    private final TaskCompletionSource completion;

    public TaskResultHolder(TaskCompletionSource completion) {
        this.completion = completion;
    }

    @Override
    public void setResult(Status status) {
        if (status.isSuccess()) {
            // Uses trySet rather than set, so a second result that arrives after the task is
            // already complete is ignored instead of throwing.
            completion.trySetResult(null);
        } else {
            completion.trySetException(new ApiException(status));
        }
    }

    @Override
    public void setFailedResult(Status status) {
        completion.trySetException(new ApiException(status));
    }
}
