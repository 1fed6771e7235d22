/*
 * Task operation that removes requests identified by a list. The list is wrapped with
 * RequestTarget.ofList and passed to removeRequests along with the task's completion source.
 */
package app.location.client;

import java.util.List;

import apiinternal.ClientOperation;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ActivityListRemoteCall implements ClientOperation {
    public ActivityListRemoteCall(List list) {
        this.list = list;
    }

    @Override
    public final void invoke(Object client, Object result) {
        TaskCompletionSource completion = (TaskCompletionSource) result;
        ((LocationServiceClient) client).removeRequests(RequestTarget.ofList(list), completion);
    }

    public final List list;
}
