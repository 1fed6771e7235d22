// Stand-in for Google Mobile Ads (play-services-ads, not served here): see README.md, "Stand-ins".
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

/** A plain native ad built from its unit id: the headline and body carry the id. */
public class NativeAd {
    private final String unitId;

    public NativeAd(String unitId) {
        this.unitId = unitId;
    }

    public String getHeadline() {
        return "Ad " + unitId;
    }

    public String getBody() {
        return "Sponsored by " + unitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    /**
     * Never null here, unlike the SDK, which returns null when the ad has no icon.
     */
    public Image getIcon() {
        return new Image();
    }

    public MediaContent getMediaContent() {
        return new MediaContent(new ColorDrawable(Color.LTGRAY));
    }

    public static class Image {
        public Drawable getDrawable() {
            return new ColorDrawable(Color.DKGRAY);
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
