// Stand-in for Firebase Crashlytics' analytics pieces (not served here): see README.md, "Stand-ins".
package handler;

/** Receives breadcrumbs: one line per analytics event. */
public interface HandlerListener {
    void handleBreadcrumb(String breadcrumb);
}
