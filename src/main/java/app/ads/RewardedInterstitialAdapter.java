package app.ads;

import com.facebook.ads.AdExperienceType;

import mediation.AdConfiguration;
import mediation.AdLoadCallback;

/**
 * Only the experience type differs; loading and callbacks come from BaseAdAdapter.
 */
public class RewardedInterstitialAdapter extends BaseAdAdapter {
    public RewardedInterstitialAdapter(AdConfiguration placement, AdLoadCallback callback) {
        super(placement, callback);
    }

    @Override
    public AdExperienceType getAdExperienceType() {
        return AdExperienceType.AD_EXPERIENCE_TYPE_REWARDED_INTERSTITIAL;
    }
}
