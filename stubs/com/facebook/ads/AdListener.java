// Stand-in for the Facebook Audience Network SDK (not served here): see README.md, "Stand-ins".
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
