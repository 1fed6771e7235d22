// Stand-in for the Facebook Audience Network SDK (not served here): see README.md, "Stand-ins".
package com.facebook.ads;

public enum AdExperienceType {
    AD_EXPERIENCE_TYPE_REWARDED,
    AD_EXPERIENCE_TYPE_REWARDED_INTERSTITIAL
}
