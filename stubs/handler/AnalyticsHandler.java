// Stand-in for Firebase Crashlytics' analytics pieces (not served here): see README.md, "Stand-ins".
package handler;

public interface AnalyticsHandler {
    void register(HandlerListener listener);
}
