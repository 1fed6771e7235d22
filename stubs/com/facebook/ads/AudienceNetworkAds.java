// Stand-in for the Facebook Audience Network SDK (not served here): see README.md, "Stand-ins".
package com.facebook.ads;

import android.content.Context;

/** The stand-in has nothing to initialise. */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
