/*
 * Specializes BaseAdAdapter for rewarded mediation requests by passing the configuration and load
 * callback up unchanged and reporting the rewarded-interstitial experience type.
 */
package app.ads;

import com.facebook.ads.AdExperienceType;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

public class RewardedInterstitialAdapter extends BaseAdAdapter {
    public RewardedInterstitialAdapter(MediationRewardedAdConfiguration placement, MediationAdLoadCallback callback) {
        super(placement, callback);
    }

    @Override
    public AdExperienceType getAdExperienceType() {
        return AdExperienceType.AD_EXPERIENCE_TYPE_REWARDED_INTERSTITIAL;
    }
}
