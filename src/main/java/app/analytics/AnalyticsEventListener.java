/*
 * Receives messages from a Firebase AnalyticsConnector, extracts an event name and parameter
 * bundle, and forwards them to one of two EventReceiver delegates chosen by the event's origin.
 * Delegates start null, so events are dropped until an owner such as AnalyticsBridge sets them.
 */
package app.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import events.EventReceiver;

import java.util.Locale;

import logging.Logger;

/**
 * handle analytics events
 */
public class AnalyticsEventListener implements AnalyticsConnector.AnalyticsConnectorListener {
    public EventReceiver crashlyticsDelegate;
    public EventReceiver analyticsDelegate;

    @Override
    public void onMessageTriggered(int msgType, Bundle extras) {
        Logger.getLogger()
                .verbose(
                        String.format(
                                Locale.US,
                                "Analytics listener received message. ID: %d, Extras: %s",
                                msgType,
                                extras));
        // Messages without extras or without a "name" string are ignored; a missing "params"
        // bundle becomes an empty one so routing can still read it.
        if (extras == null) {
            return;
        }
        String event = extras.getString("name");
        if (event == null) {
            return;
        }
        Bundle params = extras.getBundle("params");
        if (params == null) {
            params = new Bundle();
        }
        logEventToDelegate(event, params);
    }

    public final void logEventToDelegate(String event, Bundle params) {
        // Params whose "_o" value is "clx" go to analyticsDelegate, and all others, including ones
        // with no "_o", go to crashlyticsDelegate.
        EventReceiver delegate =
                "clx".equals(params.getString("_o"))
                        ? analyticsDelegate
                        : crashlyticsDelegate;
        dispatchEvent(delegate, event, params);
    }

    // log analytics events to event handler
    public static void dispatchEvent(EventReceiver delegate, String event, Bundle params) {
        if (delegate == null) {
            return;
        }
        delegate.onEvent(event, params);
    }

    public void setCrashlyticsDelegate(EventReceiver handler) {
        crashlyticsDelegate = handler;
    }

    public void setAnalyticsDelegate(EventReceiver handler) {
        analyticsDelegate = handler;
    }
}
