// Stand-in for Firebase Crashlytics' analytics pieces (not served here): see README.md, "Stand-ins".
package events;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import logging.Logger;

/** Logs an event and waits, up to the timeout, until analytics hands it back through onEvent. */
public class TimedEventLogger implements EventLogger, EventReceiver {
    private final EventLogger logger;
    private final int timeout;
    private final TimeUnit unit;
    private CountDownLatch echo;

    public TimedEventLogger(AnalyticsConnectorAdapter logger, int timeout, TimeUnit unit) {
        this.logger = logger;
        this.timeout = timeout;
        this.unit = unit;
    }

    @Override
    public void logEvent(String name, Bundle params) {
        CountDownLatch latch = new CountDownLatch(1);
        synchronized (this) {
            echo = latch;
        }
        logger.logEvent(name, params);
        try {
            if (!latch.await(timeout, unit)) {
                Logger.getLogger().warn("Timed out waiting for analytics to receive " + name);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public synchronized void onEvent(String name, Bundle params) {
        // Any event name releases the wait in this stub, whereas Crashlytics' blocking logger is
        // released only by its own app-exception event.
        if (echo != null) {
            echo.countDown();
        }
    }
}
