// Stand-in for Google Mobile Ads (play-services-ads, not served here): see README.md, "Stand-ins".
package com.google.android.gms.ads;

/** A request for an ad. */
public class AdRequest {
    /** Set by a test to make every load fail, so that the app's fall-through runs. */
    public static boolean failLoads;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
