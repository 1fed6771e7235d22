/*
 * Bridges task-style completion to an old-style call that expects a Status. callbackFor gives the
 * operation a completion source, and when its task finishes, the mapped status goes to
 * call.setResult.
 */
package app.location.client;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/** The old-style fused-location API: its operations report their task's outcome as a status. */
public final class FusedLocationApiCalls {
    public static TaskCompletionSource<Void> callbackFor(RemoteCall call) {
        TaskCompletionSource<Void> completion = new TaskCompletionSource<>();
        // Success maps to RESULT_SUCCESS, and an ApiException passes its own status through. Any
        // other failure, or a cancelled task with no exception, maps to RESULT_INTERNAL_ERROR.
        completion.getTask().addOnCompleteListener(task -> call.setResult(task.isSuccessful() ? Status.RESULT_SUCCESS
                : task.getException() instanceof ApiException ? ((ApiException) task.getException()).getStatus()
                : Status.RESULT_INTERNAL_ERROR));
        return completion;
    }
}
