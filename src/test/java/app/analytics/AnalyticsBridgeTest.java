package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import connector.AnalyticsConnector;
import deferred.DeferredValue;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsBridgeTest {

    @Test
    public void handlersWaitForAnalyticsThenEventsAreRoutedByTheirOrigin() {
        DeferredValue analytics = new DeferredValue();
        AnalyticsBridge bridge = new AnalyticsBridge(analytics);
        List<String> breadcrumbs = new ArrayList<>();
        bridge.createHandler().register(breadcrumbs::add);
        bridge.createListener().logEvent("too_early", new Bundle());

        AnalyticsConnector connector = new AnalyticsConnector();
        analytics.provide(connector);
        assertTrue(connector.logged.isEmpty());

        Bundle params = new Bundle();
        params.putString("item", "coins");
        connector.logEvent("app", "purchase", params);
        assertEquals(1, breadcrumbs.size());
        assertTrue(breadcrumbs.get(0).startsWith("purchase {") && breadcrumbs.get(0).contains("item=coins"));

        long start = System.nanoTime();
        bridge.createListener().logEvent("_ae", new Bundle());
        assertTrue((System.nanoTime() - start) / 1_000_000 < 500);
        assertEquals(Arrays.asList("clx:_ae"), connector.logged.subList(1, 2));
        assertEquals(1, breadcrumbs.size());
    }

    @Test
    public void aSecondBridgeRegistersUnderCrashAndAThirdIsRefused() {
        AnalyticsConnector connector = new AnalyticsConnector();
        AnalyticsEventListener first = new AnalyticsEventListener();
        assertTrue(AnalyticsBridge.registerCrashlyticsListener(connector, first) != null);
        assertTrue(AnalyticsBridge.registerCrashlyticsListener(connector, new AnalyticsEventListener()) != null);
        assertEquals(null, AnalyticsBridge.registerCrashlyticsListener(connector, new AnalyticsEventListener()));
    }
}
