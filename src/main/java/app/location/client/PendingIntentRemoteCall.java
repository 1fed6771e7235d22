/*
 * Task operation that removes requests registered with a PendingIntent. It wraps the intent in
 * RequestTarget.ofPendingIntent and calls removeRequests with the task's completion source, as
 * ActivityListRemoteCall does for a list.
 */
package app.location.client;

import android.app.PendingIntent;

import apiinternal.ClientOperation;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingIntentRemoteCall implements ClientOperation {
    public PendingIntentRemoteCall(PendingIntent pendingIntent) {
        this.intent = pendingIntent;
    }

    @Override
    public final void invoke(Object client, Object result) {
        TaskCompletionSource completion = (TaskCompletionSource) result;
        ((LocationServiceClient) client).removeRequests(RequestTarget.ofPendingIntent(intent), completion);
    }

    public final PendingIntent intent;
}
