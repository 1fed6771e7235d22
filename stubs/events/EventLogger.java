// Stand-in for Firebase Crashlytics' analytics pieces (not served here): see README.md, "Stand-ins".
package events;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(String name, Bundle params);
}
