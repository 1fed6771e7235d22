// Stand-in for Firebase Crashlytics' analytics pieces (not served here): see README.md, "Stand-ins".
package deferred;

public interface ValueProvider {
    Object get();
}
