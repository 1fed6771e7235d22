// Stand-in for the Google mediation adapter API (the Meta mediation adapter is not served here): see README.md, "Stand-ins".
package mediation;

/** Told whether a mediated ad loaded. */
public interface AdLoadCallback {
}
