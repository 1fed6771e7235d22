// Stand-in for the Facebook Audience Network SDK (not served here): see README.md, "Stand-ins".
package com.facebook.ads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.List;

/** A plain native ad built from its placement id: the advertiser and body carry the id. */
public abstract class NativeAdBase implements Ad {
    /** A one-pixel grey PNG, so the icon loads without a network. */
    private static final String ICON = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==";
    private final String placementId;

    protected NativeAdBase(String placementId) {
        this.placementId = placementId;
    }

    public NativeLoadAdConfigBuilder buildLoadAdConfig() {
        return new NativeLoadAdConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        StandIn.load(this, placementId, config.listener);
    }

    public String getAdvertiserName() {
        return "Ad " + placementId;
    }

    public String getAdBodyText() {
        return "Sponsored by " + placementId;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdSocialContext() {
        return placementId;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public Image getAdIcon() {
        return new Image();
    }

    public Drawable getPreloadedIconViewDrawable() {
        return new ColorDrawable(Color.DKGRAY);
    }

    /**
     * Does nothing here; the SDK registers these views for click and impression tracking.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {
    }

    public void unregisterView() {
    }

    public static class Image {
        public String getUrl() {
            return ICON;
        }
    }

    public static class NativeLoadAdConfig {
        private final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    public static class NativeLoadAdConfigBuilder {
        private NativeAdListener listener;

        public NativeLoadAdConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }
}
