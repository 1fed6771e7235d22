// Stand-in for Google Mobile Ads (play-services-ads, not served here): see README.md, "Stand-ins".
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

/** Loads a native ad for a unit id. */
public class AdLoader {
    private final String unitId;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        unitId = builder.unitId;
        nativeListener = builder.nativeListener;
        adListener = builder.adListener;
    }

    /**
     * The request is ignored here; only the unit id and AdRequest.failLoads decide whether an ad
     * fills.
     */
    public void loadAd(AdRequest request) {
        boolean fills = StandIn.fills(unitId);
        StandIn.post(() -> {
            if (fills) {
                nativeListener.onNativeAdLoaded(new NativeAd(unitId));
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(StandIn.noFill());
            }
        });
    }

    public static class Builder {
        private final String unitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String unitId) {
            this.unitId = unitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
