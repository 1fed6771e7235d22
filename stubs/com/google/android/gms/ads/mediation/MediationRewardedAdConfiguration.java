// Stand-in for the Google mediation adapter API (Google Mobile Ads is not rebuilt): see README.md, "Stand-ins".
package com.google.android.gms.ads.mediation;

/** What a mediated rewarded ad is configured with. */
public class MediationRewardedAdConfiguration {
}
