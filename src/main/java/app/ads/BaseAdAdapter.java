package app.ads;

import com.facebook.ads.AdExperienceType;

import mediation.AdConfiguration;
import mediation.AdLoadCallback;

/** A mediated Audience Network rewarded ad: its configuration and load callback. */
public class BaseAdAdapter {
    public final AdConfiguration configuration;
    public final AdLoadCallback callback;

    public BaseAdAdapter(AdConfiguration configuration, AdLoadCallback callback) {
        this.configuration = configuration;
        this.callback = callback;
    }

    public AdExperienceType getAdExperienceType() {
        return AdExperienceType.AD_EXPERIENCE_TYPE_REWARDED;
    }
}
