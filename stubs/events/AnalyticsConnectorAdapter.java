// Stand-in for Firebase Crashlytics' analytics pieces (not served here): see README.md, "Stand-ins".
package events;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

/** Logs events to the analytics connector under the Crashlytics origin, "clx". */
public class AnalyticsConnectorAdapter implements EventLogger {
    private final AnalyticsConnector connector;

    public AnalyticsConnectorAdapter(AnalyticsConnector connector) {
        this.connector = connector;
    }

    @Override
    public void logEvent(String name, Bundle params) {
        connector.logEvent("clx", name, params);
    }
}
