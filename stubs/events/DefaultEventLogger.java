// Stand-in for Firebase Crashlytics' analytics pieces (not served here): see README.md, "Stand-ins".
package events;

import android.os.Bundle;

import logging.Logger;

/** While analytics is unavailable: events are dropped. */
public class DefaultEventLogger implements EventLogger {
    @Override
    public void logEvent(String name, Bundle params) {
        Logger.getLogger().debug("Analytics unavailable; dropped event " + name);
    }
}
