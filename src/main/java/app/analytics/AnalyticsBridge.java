/*
 * Connects app event logging and listener registration to Firebase Analytics, which may become
 * available only later. Until then, events go to the initial EventLogger and registrations go to
 * the initial AnalyticsHandler. When the deferred AnalyticsConnector arrives, onAnalyticsAvailable
 * registers an AnalyticsEventListener on it. Then, under the object lock, it replays remembered
 * listeners into a new ListenerEventHandler and swaps in that handler plus a TimedEventLogger.
 * Objects from createListener and createHandler go through the current fields, so they follow the
 * swap.
 */
package app.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import events.AnalyticsConnectorAdapter;
import events.DefaultEventLogger;
import events.EventLogger;
import events.ListenerEventHandler;
import events.TimedEventLogger;

import handler.AnalyticsHandler;
import handler.HandlerListener;
import handler.PendingAnalyticsHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import logging.Logger;

public class AnalyticsBridge {

    public final Deferred<AnalyticsConnector> connectorProvider;
    public volatile AnalyticsHandler analyticsHandler;
    public final List<HandlerListener> pendingListeners;
    public volatile EventLogger analyticsListener;

    /**
     * Defaults to a pending handler and a default logger, which stand in until the connector is
     * available.
     */
    public AnalyticsBridge(Deferred<AnalyticsConnector> connectorProvider) {
        this(connectorProvider, new PendingAnalyticsHandler(), new DefaultEventLogger());
    }

    public AnalyticsBridge(
            Deferred<AnalyticsConnector> connectorProvider,
            AnalyticsHandler analyticsHandler,
            EventLogger analyticsListener) {
        this.connectorProvider = connectorProvider;
        this.analyticsHandler = analyticsHandler;
        this.pendingListeners = new ArrayList<>();
        this.analyticsListener = analyticsListener;
        // Runs last so that the availability callback, which reads and replaces the fields, sees
        // them initialized.
        registerWhenAvailable();
    }

    public EventLogger createListener() {
        // The lambda reads analyticsListener on each call, so a logger made before availability
        // starts feeding the TimedEventLogger once it is swapped in.
        return (String event, Bundle params) -> logEvent(event, params);
    }

    // provides a handler that registers listeners
    public AnalyticsHandler createHandler() {
        return listener -> addPendingHandler(listener);
    }

    public final void registerWhenAvailable() {
        connectorProvider.whenAvailable(
                provider -> onAnalyticsAvailable(provider));
    }

    public final void logEvent(String name, Bundle params) {
        analyticsListener.logEvent(name, params);
    }

    public final void addPendingHandler(HandlerListener listener) {
        synchronized (this) {
            // Listeners registered while pending are kept so onAnalyticsAvailable can re-register
            // them on the real handler; the lock keeps this from interleaving with that swap.
            if (analyticsHandler instanceof PendingAnalyticsHandler) {
                // add listener to pending handler
                pendingListeners.add(listener);
            }
            analyticsHandler.register(listener);
        }
    }

    // register analytics event listener when the Firebase analytics available
    public final void onAnalyticsAvailable(Provider<AnalyticsConnector> provider) {
        Logger.getLogger().debug("AnalyticsConnector now available.");
        AnalyticsConnector connector = provider.get();
        AnalyticsConnectorAdapter connectorAdapter = new AnalyticsConnectorAdapter(connector);
        // add google analytics event listener.
        AnalyticsEventListener eventListener = new AnalyticsEventListener();
        if (registerCrashlyticsListener(connector, eventListener) == null) {
            Logger.getLogger()
                    .warn("Could not register Firebase Analytics listener; a listener is already registered.");
            // On failure the bridge keeps its pending handler and default logger, so later events
            // keep going to them.
            return;
        }
        Logger.getLogger().debug("Registered Firebase Analytics listener.");

        // create an analytics event handler
        ListenerEventHandler handler = new ListenerEventHandler();
        // Builds the logger that replaces the default one, from the connector adapter and a 500 ms
        // timing value.
        TimedEventLogger listener =
                new TimedEventLogger(
                        connectorAdapter,
                        500,
                        TimeUnit.MILLISECONDS);

        // Copying pending listeners and replacing both fields happen under the same lock as
        // addPendingHandler, so no listener registered concurrently is lost between the copy and
        // the swap.
        synchronized (this) {
            for (HandlerListener pendingListener : pendingListeners) {
                handler.register(pendingListener);
            }
            // set handler and listener to event listener
            eventListener.setCrashlyticsDelegate(handler);
            eventListener.setAnalyticsDelegate(listener);
            analyticsHandler = handler;
            analyticsListener = listener;
        }
    }

    // register analytics connector AnalyticsEventListener to connector
    public static AnalyticsConnector.AnalyticsConnectorHandle registerCrashlyticsListener(
            AnalyticsConnector connector, AnalyticsEventListener listener) {
        // Tries origin "clx" first, then falls back to "crash", warning when only the fallback
        // succeeds; a null result means both registrations failed, which onAnalyticsAvailable
        // treats as an existing listener.
        final String AnalyticsOriginFabric = "clx";
        AnalyticsConnector.AnalyticsConnectorHandle registration =
                connector.registerAnalyticsConnectorListener(
                        AnalyticsOriginFabric, listener);
        if (registration == null) {
            Logger.getLogger().debug("Could not register AnalyticsConnectorListener with Crashlytics origin.");
            registration =
                    connector.registerAnalyticsConnectorListener(
                    "crash", listener);
            if (registration != null) {
                Logger.getLogger()
                        .warn("A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.");
            }
        }
        return registration;
    }
}
