// Stand-in for Firebase Crashlytics' analytics pieces (not served here): see README.md, "Stand-ins".
package handler;

import logging.Logger;

/** While analytics is unavailable: no breadcrumbs come, so a listener is not kept. */
public class PendingAnalyticsHandler implements AnalyticsHandler {
    @Override
    public void register(HandlerListener listener) {
        Logger.getLogger().debug("Analytics unavailable; breadcrumb listener waits.");
    }
}
