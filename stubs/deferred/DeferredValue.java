// Stand-in for Firebase Crashlytics' analytics pieces (not served here): see README.md, "Stand-ins".
package deferred;

import java.util.ArrayList;
import java.util.List;

/** A value that arrives later; handlers run once it is there, at once if it already is. */
public class DeferredValue {
    private Object value;
    private final List<Handler> waiting = new ArrayList<>();

    public void whenAvailable(Handler handler) {
        Object known;
        synchronized (this) {
            known = value;
            if (known == null) {
                waiting.add(handler);
                return;
            }
        }
        handler.handle(() -> known);
    }

    /** The host hands the value in. */
    public void provide(Object value) {
        List<Handler> handlers;
        synchronized (this) {
            this.value = value;
            handlers = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Handler handler : handlers) {
            handler.handle(() -> value);
        }
    }

    public interface Handler {
        void handle(ValueProvider provider);
    }
}
