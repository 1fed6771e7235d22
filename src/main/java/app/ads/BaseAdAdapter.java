/*
 * Holds the mediation configuration and load callback exactly as given, for the code that loads
 * and shows the ad. The experience type is fixed as rewarded, whatever the configuration says.
 */
package app.ads;

import com.facebook.ads.AdExperienceType;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

/** A mediated Audience Network rewarded ad: its configuration and load callback. */
public class BaseAdAdapter {
    public final MediationRewardedAdConfiguration configuration;
    public final MediationAdLoadCallback callback;

    public BaseAdAdapter(MediationRewardedAdConfiguration configuration, MediationAdLoadCallback callback) {
        this.configuration = configuration;
        this.callback = callback;
    }

    public AdExperienceType getAdExperienceType() {
        return AdExperienceType.AD_EXPERIENCE_TYPE_REWARDED;
    }
}
