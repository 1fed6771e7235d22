/*
 * Drives AnalyticsBridge through a Deferred that hands the connector out later and a connector
 * that delivers every logged event to each listener as message 1. One test shows that events
 * logged before analytics exists are dropped, that app events become breadcrumbs, and that the
 * bridge's own event returns quickly and adds none. The other test shows that the static
 * registration takes a second origin once the first is held, and gets null when both are held.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Deferred;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsBridgeTest {

    /** What Firebase hands in: the connector, once analytics is there. */
    static class HostDeferred implements Deferred<AnalyticsConnector> {
        /**
         * Handlers wait here until provide() runs; each one then receives a provider that returns
         * the connector.
         */
        final List<DeferredHandler<AnalyticsConnector>> waiting = new ArrayList<>();

        @Override
        public void whenAvailable(DeferredHandler<AnalyticsConnector> handler) {
            waiting.add(handler);
        }

        void provide(AnalyticsConnector connector) {
            for (DeferredHandler<AnalyticsConnector> handler : waiting) {
                // Only handlers added before provide() are called, since whenAvailable just queues
                // them.
                handler.handle(() -> connector);
            }
        }
    }

    /** Firebase analytics as the host runs it: one listener per origin, events delivered as message 1. */
    static class HostConnector implements AnalyticsConnector {
        /**
         * Keyed by origin, so each origin holds at most one listener.
         */
        final Map<String, AnalyticsConnectorListener> listeners = new HashMap<>();
        final List<String> logged = new ArrayList<>();

        @Override
        public AnalyticsConnectorHandle registerAnalyticsConnectorListener(String origin, AnalyticsConnectorListener listener) {
            // A second listener for a taken origin is refused with null, which is how the
            // registration test tells taken origins apart.
            if (listeners.containsKey(origin)) {
                return null;
            }
            listeners.put(origin, listener);
            return new AnalyticsConnectorHandle() {
                @Override public void registerEventNames(Set<String> names) { }
                @Override public void unregister() { }
                @Override public void unregisterEventNames() { }
            };
        }

        @Override
        public void logEvent(String origin, String name, Bundle params) {
            // Records "origin:name" so tests can check what was logged and in what order.
            logged.add(origin + ":" + name);
            // Copies params and adds the origin under _o, so a listener can tell whose event it
            // received.
            Bundle withOrigin = new Bundle(params);
            withOrigin.putString("_o", origin);
            Bundle message = new Bundle();
            message.putString("name", name);
            message.putBundle("params", withOrigin);
            // Iterates over a copy, so a listener that registers during delivery does not disturb
            // the loop.
            for (AnalyticsConnectorListener listener : new ArrayList<>(listeners.values())) {
                listener.onMessageTriggered(1, message);
            }
        }

        @Override public void setUserProperty(String origin, String name, Object value) { }
        @Override public Map<String, Object> getUserProperties(boolean internal) { return new HashMap<>(); }
        @Override public void setConditionalUserProperty(ConditionalUserProperty property) { }
        @Override public void clearConditionalUserProperty(String name, String clearEventName, Bundle params) { }
        @Override public List<ConditionalUserProperty> getConditionalUserProperties(String origin, String prefix) { return new ArrayList<>(); }
        /**
         * The remaining members return fixed values that the tests never check.
         */
        @Override public int getMaxUserProperties(String origin) { return 25; }
    }

    @Test
    public void handlersWaitForAnalyticsThenEventsAreRoutedByTheirOrigin() {
        HostDeferred analytics = new HostDeferred();
        AnalyticsBridge bridge = new AnalyticsBridge(analytics);
        List<String> breadcrumbs = new ArrayList<>();
        // The breadcrumb handler is registered before analytics is available.
        bridge.createHandler().register(breadcrumbs::add);
        // This event is logged while no connector exists yet.
        bridge.createListener().logEvent("too_early", new Bundle());

        HostConnector connector = new HostConnector();
        analytics.provide(connector);
        // Providing the connector logged nothing, so the early event was dropped, not queued.
        assertTrue(connector.logged.isEmpty());

        Bundle params = new Bundle();
        params.putString("item", "coins");
        // This app event reaches the bridge's listener and becomes one breadcrumb of the form
        // "name {params}" containing item=coins.
        connector.logEvent("app", "purchase", params);
        assertEquals(1, breadcrumbs.size());
        assertTrue(breadcrumbs.get(0).startsWith("purchase {") && breadcrumbs.get(0).contains("item=coins"));

        long start = System.nanoTime();
        bridge.createListener().logEvent("_ae", new Bundle());
        // logEvent must return within 500 ms, so it does not block the caller.
        assertTrue((System.nanoTime() - start) / 1_000_000 < 500);
        // The bridge logs its own event under origin clx, second after the purchase.
        assertEquals(Arrays.asList("clx:_ae"), connector.logged.subList(1, 2));
        // Although the connector delivered that clx event back to every listener, it added no
        // breadcrumb.
        assertEquals(1, breadcrumbs.size());
    }

    @Test
    public void aSecondBridgeRegistersUnderCrashAndAThirdIsRefused() {
        HostConnector connector = new HostConnector();
        AnalyticsEventListener first = new AnalyticsEventListener();
        // The first registration takes a free origin and gets a handle.
        assertTrue(AnalyticsBridge.registerCrashlyticsListener(connector, first) != null);
        // A second bridge still gets a handle, because it registers under another origin.
        assertTrue(AnalyticsBridge.registerCrashlyticsListener(connector, new AnalyticsEventListener()) != null);
        // With both origins taken, the third registration gets null.
        assertEquals(null, AnalyticsBridge.registerCrashlyticsListener(connector, new AnalyticsEventListener()));
    }
}
