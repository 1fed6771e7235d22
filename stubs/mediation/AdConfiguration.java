// Stand-in for the Google mediation adapter API (the Meta mediation adapter is not served here): see README.md, "Stand-ins".
package mediation;

/** What a mediated rewarded ad is configured with. */
public class AdConfiguration {
}
