// Stand-in for Firebase Crashlytics' analytics pieces (not served here): see README.md, "Stand-ins".
package logging;

import android.util.Log;

public class Logger {
    private static final Logger LOGGER = new Logger();

    public static Logger getLogger() {
        return LOGGER;
    }

    /**
     * Debug and verbose lines are always logged here, whereas Crashlytics' logger first checks
     * Log.isLoggable for its tag.
     */
    public void debug(String message) {
        Log.d("Analytics", message);
    }

    public void warn(String message) {
        Log.w("Analytics", message);
    }

    public void verbose(String message) {
        Log.v("Analytics", message);
    }
}
