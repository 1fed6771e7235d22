/*
 * Fills a caller-supplied container with one native ad, trying Facebook, then Google, then
 * GreedyGame. showAd starts with the first network whose AdConfig id is non-empty. A Facebook
 * error falls back to Google, and a Google load failure falls back to GreedyGame, where a failure
 * leaves the container as it was. Each successful path clears the container and adds a freshly
 * inflated view, so only the newest ad is displayed. A loaded Google ad is cached in
 * AdConfig.googleNativeAd and rendered again on later calls without a new request, and setup must
 * run first because the loaders read the stored container and activity.
 */
package ads.banner;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.greedygame.core.adview.general.AdLoadCallback;
import com.greedygame.core.adview.general.GGAdview;
import com.greedygame.core.models.general.AdErrors;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;


import app.resources.Ids;
import app.resources.Layouts;
import app.vault.AdConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Lazily created singleton. Its public fields hold the target container, the activity, and the
 * latest Facebook and GreedyGame ad objects.
 */
public class NativeBannerAdManager {

    public static NativeBannerAdManager instance;
    public GGAdview greedyGameAdView;
    public ViewGroup container;
    public Activity activity;
    public NativeAd facebookNativeAd;

    public NativeBannerAdManager() {
        // Empty constructor
    }

    public static NativeBannerAdManager getInstance() {
        if (instance == null) {
            instance = new NativeBannerAdManager();
        }
        return instance;
    }

    /**
     * Replacing the container here also redirects ads that finish loading later, because each
     * callback reads this field only when it fires.
     */
    public void setup(ViewGroup container, Activity activity) {
        this.container = container;
        this.activity = activity;
    }

    /**
     * An empty id makes showAd skip that network when choosing where to start.
     */
    public final boolean hasGoogleNativeId() {
        return !AdConfig.googleNativeId.isEmpty();
    }

    public final boolean hasFacebookNativeId() {
        return !AdConfig.facebookNativeId.isEmpty();
    }

    public final boolean hasGreedyGameId() {
        return !AdConfig.greedyGameNativeId.isEmpty();
    }

    /**
     * The activity argument is used only by the Google and GreedyGame paths. The Facebook path
     * uses the container's context and the activity stored by setup.
     */
    public void showAd(Activity activity) {
        Log.d("fbavailsmallbanner--", "--" + hasFacebookNativeId());
        if (hasFacebookNativeId()) {
            loadFacebookNativeAd();
        } else if (hasGoogleNativeId()) {
            loadGoogleNative(activity);
        } else if (hasGreedyGameId()) {
            loadGreedyGameView(activity);
        } else {
            // When no id is set, nothing is added to the container and the case is only logged.
            logNoAdAvailable();
        }
    }

    /**
     * Sends a request only when no Google native ad is cached. A loaded ad is kept in AdConfig, so
     * it outlives this call and this instance.
     */
    public final void loadGoogleNative(final Activity activity) {
        if (AdConfig.googleNativeAd == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, AdConfig.googleNativeId);

            builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                    AdConfig.googleNativeAd = nativeAd;
                    // The layout is inflated with no parent and the NativeAdView is found inside
                    // it. The whole inflated view, not just the NativeAdView, is what goes into
                    // the container.
                    View adView = activity.getLayoutInflater().inflate(Layouts.google_native, null);
                    NativeAdView adViewss = (NativeAdView) adView.findViewById(Ids.google_native);
                    populateGoogleNativeView(AdConfig.googleNativeAd, adViewss);
                    // Clearing first keeps exactly one ad in the container, replacing whatever an
                    // earlier load added.
                    container.removeAllViews();
                    container.addView(adView);
                }
            });
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    // Clearing the cache makes the next call send a fresh request, while this call
                    // falls back to GreedyGame.
                    AdConfig.googleNativeAd = null;
                    loadGreedyGameView(activity);
                }
            }).build();

            adLoader.loadAd(new AdRequest.Builder().build());

        } else {
            // Cache hit: the same ad object is bound to a newly inflated view each time, and no
            // network request is made.
            View nativeAdView = activity.getLayoutInflater().inflate(Layouts.google_native, null);
            NativeAdView adViewss = (NativeAdView) nativeAdView.findViewById(Ids.google_native);
            populateGoogleNativeView(AdConfig.googleNativeAd, adViewss);
            container.removeAllViews();
            container.addView(nativeAdView);
        }
    }

    public final void loadFacebookNativeAd() {
        // Created from the container's context, so setup must already have supplied a container.
        // The new ad replaces facebookNativeAd, and the load callback compares against that field.
        facebookNativeAd = new NativeAd(container.getContext(), AdConfig.facebookNativeId);
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("NativeBannerAdManager", "Facebook native ad error: " + adError.getErrorMessage());
                // Any Facebook error falls back to Google, using the activity stored by setup.
                loadGoogleNative(activity);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("NativeBannerAdManager", "Facebook native ad loaded successfully");
                // Each call replaces facebookNativeAd, so a late load from an earlier request
                // fails this identity check and is never rendered.
                if (facebookNativeAd == null || facebookNativeAd != ad) {
                    // Ignore callbacks for any ad other than the current one
                    return;
                }
                // Inflate Native Ad into Container
                renderFacebookNativeAd(facebookNativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        // Request an ad
        facebookNativeAd.loadAd(
                facebookNativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Binds the loaded ad's text, icon and click handling to a newly inflated layout, and makes
     * that layout the container's only child.
     */
    public final void renderFacebookNativeAd(NativeAd nativeAd) {
        // Detaches the ad from any view it was registered with before, so it can be registered
        // again on the new layout below.
        nativeAd.unregisterView();


        View adView = LayoutInflater.from(activity).inflate(Layouts.fb_native, null);
// Add the Ad view into the ad container, in place of any earlier one.
        container.removeAllViews();
        container.addView(adView);
// Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(Ids.native_ad_title);
        TextView sponsoredLabel = adView.findViewById(Ids.native_ad_sponsored_label);
        TextView nativeAdBody = adView.findViewById(Ids.native_ad_body);
        MediaView nativeAdMedia = adView.findViewById(Ids.native_icon_view);
        ImageView nativeAdIcon = adView.findViewById(Ids.ad_app_icon);
        Button nativeAdCallToAction = adView.findViewById(Ids.native_ad_call_to_action);
// Set the Text.
        int iconVisibility;

        // The icon is shown only when the ad already has a preloaded drawable. Otherwise the view
        // is set to GONE so it takes no space.
        if (nativeAd.getPreloadedIconViewDrawable() == null) {

            iconVisibility = View.GONE;
        } else {
            nativeAdIcon.setImageDrawable(nativeAd.getPreloadedIconViewDrawable());


            iconVisibility = View.VISIBLE;
        }
        nativeAdIcon.setVisibility(iconVisibility);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        // The title field shows the advertiser name, not a headline.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
// Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button go into the clickable list. The body, icon
        // and sponsored label are not added.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
// Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                clickableViews);

    }

    public final void logNoAdAvailable() {
        Log.e("NativeBannerAdManager", "No ads available");
    }

    /**
     * Final stop of the fallback chain. A load failure is ignored here, so the container keeps its
     * earlier content.
     */
    public final void loadGreedyGameView(final Activity activity) {
        // Each call creates a new view and keeps it in greedyGameAdView; on load each adds its own.
        greedyGameAdView = new GGAdview(activity);
        // The callback captures this local variable rather than the field, so a later call that
        // replaces greedyGameAdView cannot change which view this load adds.
        GGAdview ggAdView = greedyGameAdView;
        ggAdView.setUnitId(AdConfig.greedyGameNativeId);
        // Set the max height of the ads.
        ggAdView.setAdsMaxHeight(520);
// Set the max width of the ads.
        ggAdView.setAdsMaxWidth(520);

        AdLoadCallback adLoadCallback = new AdLoadCallback() {
            @Override
            public void onAdLoaded() {
                // Callback for ad loaded
                Log.d("NativeBannerAdManager", "GreedyGame ad loaded successfully");
                // Cleared first so the GreedyGame view becomes the container's only child.
                container.removeAllViews();
                container.addView(ggAdView);
            }

            @Override
            public void onAdLoadFailed(AdErrors error) {
                // Callback for ad load failure
            }

            @Override
            public void onUiiOpened() {
            }

            @Override
            public void onUiiClosed() {
            }

            @Override
            public void onReadyForRefresh() {
            }
        };

        ggAdView.loadAd(adLoadCallback);

    }

    /**
     * Wires the Google ad's media, headline, body and call-to-action views inside adView, fills
     * them from the ad, and hands the ad to the view as the last step.
     */
    public void populateGoogleNativeView(com.google.android.gms.ads.nativead.NativeAd nativeAd, NativeAdView adView) {


        // Set the media view.
        com.google.android.gms.ads.nativead.MediaView mediaView = (com.google.android.gms.ads.nativead.MediaView) adView.findViewById(app.resources.Ids.ad_media);

        // The media view is registered with adView before any content is set, and content is
        // applied only when the registered view is non-null.
        adView.setMediaView(mediaView);

        if (adView.getMediaView() != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(app.resources.Ids.ad_headline));
        adView.setBodyView(adView.findViewById(app.resources.Ids.appinstall_body));
        adView.setCallToActionView(adView.findViewById(app.resources.Ids.appinstall_call_to_action));

        // One failing cast or missing view stops the rest of this block. For example, a missing
        // headline view leaves the body and button text unset.
        try {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        } catch (Exception e) {
            // Missing or mismatched asset views are ignored.
        }

        // Associate the native ad with the native ad view.
        adView.setNativeAd(nativeAd);
    }
}
