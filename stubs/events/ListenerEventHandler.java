// Stand-in for Firebase Crashlytics' analytics pieces (not served here): see README.md, "Stand-ins".
package events;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import handler.AnalyticsHandler;
import handler.HandlerListener;

/** Turns each analytics event into a breadcrumb, "name {key=value, ...}", for its listeners. */
public class ListenerEventHandler implements AnalyticsHandler, EventReceiver {
    private final List<HandlerListener> listeners = new ArrayList<>();

    @Override
    public synchronized void register(HandlerListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onEvent(String name, Bundle params) {
        // This stub writes each breadcrumb as plain "name {key=value, ...}" text, whereas
        // Crashlytics writes a prefixed JSON object holding the event's name and parameters.
        StringBuilder crumb = new StringBuilder(name).append(" {");
        for (String key : params.keySet()) {
            crumb.append(crumb.charAt(crumb.length() - 1) == '{' ? "" : ", ").append(key).append('=').append(params.get(key));
        }
        String breadcrumb = crumb.append('}').toString();
        List<HandlerListener> targets;
        synchronized (this) {
            targets = new ArrayList<>(listeners);
        }
        for (HandlerListener listener : targets) {
            listener.handleBreadcrumb(breadcrumb);
        }
    }
}
