// Stand-in for the Firebase analytics connector (not served here): see README.md, "Stand-ins".
package connector;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The analytics host: logged events are recorded and delivered to the listener registered for
 * each origin, as message 1 with the event's "name" and its "params" (which carry the origin as "_o").
 */
public class AnalyticsConnector {
    private final Map<String, Listener> listeners = new HashMap<>();
    /** Every event logged, as "origin:name", for a test to read. */
    public final List<String> logged = new ArrayList<>();

    /** Null when a listener is already registered for the origin. */
    public synchronized Registration registerListener(String origin, Listener listener) {
        if (listeners.containsKey(origin)) {
            return null;
        }
        listeners.put(origin, listener);
        return new Registration();
    }

    public void logEvent(String origin, String name, Bundle params) {
        Bundle withOrigin = new Bundle(params);
        withOrigin.putString("_o", origin);
        Bundle message = new Bundle();
        message.putString("name", name);
        message.putBundle("params", withOrigin);
        List<Listener> targets;
        synchronized (this) {
            logged.add(origin + ":" + name);
            targets = new ArrayList<>(listeners.values());
        }
        for (Listener listener : targets) {
            listener.onMessage(1, message);
        }
    }

    public interface Listener {
        void onMessage(int msgType, Bundle extras);
    }

    public static class Registration {
    }
}
