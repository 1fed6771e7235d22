/*
 * Every event is posted to a Handler on the given looper, so the listener always runs on that
 * looper's thread. The listener field is read only when the post runs, so a clear() between
 * posting and delivery turns the event into an onNotifyDone call instead of a notify call. The
 * field is volatile so that a clear on another thread is seen by the looper thread.
 */
package apiinternal;

import android.os.Handler;
import android.os.Looper;

/** Holds a caller's listener and delivers events to it on the caller's looper until cleared. */
public class ListenerHandle {
    private final Handler handler;
    private volatile Object listener;

    public ListenerHandle(Looper looper, Object listener) {
        this.handler = new Handler(looper);
        this.listener = listener;
    }

    public void notifyListener(Event event) {
        handler.post(() -> {
            Object target = listener;
            if (target != null) {
                event.notify(target);
            } else {
                event.onNotifyDone();
            }
        });
    }

    public void clear() {
        listener = null;
    }

    /** Something that happened, told to the listener. */
    public interface Event {
        void notify(Object listener);

        void onNotifyDone();
    }
}
