package app.location.client;

import android.app.PendingIntent;

import apiinternal.ClientOperation;
import tasks.TaskCompletion;

/**
 * Removes the location requests registered under the given PendingIntent, completing the task
 * through the service client.
 */
public final class PendingIntentRemoteCall implements ClientOperation {
    public PendingIntentRemoteCall(PendingIntent pendingIntent) {
        this.intent = pendingIntent;
    }

    @Override
    public final void invoke(Object client, Object result) {
        TaskCompletion completion = (TaskCompletion) result;
        ((LocationServiceClient) client).removeRequests(RequestTarget.ofPendingIntent(intent), completion);
    }

    public final PendingIntent intent;
}
