/*
 * Fills a container with one small native ad, trying Facebook Audience Network banner ads first,
 * then Google Mobile Ads, then GreedyGame. loadAd starts with the first network that has a
 * non-empty unit id in AdConfig. A Facebook error falls back to Google, and a Google failure falls
 * back to GreedyGame. Every success replaces the container's contents with a single ad view. The
 * getInstance singleton keeps the container and activity set by init, which has to run before
 * loadAd. The Google ad is cached in AdConfig and shown again on later calls without another
 * request.
 */
package ads.banner;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.greedygame.core.adview.general.AdLoadCallback;
import com.greedygame.core.adview.general.GGAdview;
import com.greedygame.core.models.general.AdErrors;

import app.resources.Ids;
import app.resources.Layouts;
import app.vault.AdConfig;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class NativeSmallBannerAdManager {


    /**
     * Read by renderFacebookAd for inflation and by the Facebook error callback when it falls back
     * to Google.
     */
    public Activity activity;
    /**
     * Holds only the latest Facebook request, so onAdLoaded can ignore results from superseded
     * ones.
     */
    public com.facebook.ads.NativeBannerAd nativeBannerAd;
    public static NativeSmallBannerAdManager instance;
    /**
     * Emptied and refilled by each successful load path, so it shows at most one ad.
     */
    public ViewGroup container;
    /**
     * Points at the GreedyGame view from the most recent load; the callbacks use their own local
     * copy instead.
     */
    public GGAdview greedyGameAdview;

    /**
     * Static bridges so the anonymous listeners can reach this manager's fields and methods
     * through an explicit instance.
     */
    public static ViewGroup getContainer(NativeSmallBannerAdManager manager) {
        return manager.container;
    }

    public static NativeBannerAd getNativeBannerAd(NativeSmallBannerAdManager manager) {
        return manager.nativeBannerAd;
    }

    public static void bindFacebookAd(NativeSmallBannerAdManager manager, NativeBannerAd ad) {
        manager.renderFacebookAd(ad);
    }

    public static void loadGoogleBanner(NativeSmallBannerAdManager manager, Activity activity) {
        manager.loadGoogleAd(activity);
    }

    public static void loadGreedyGameBanner(NativeSmallBannerAdManager manager, Activity activity) {
        manager.loadGreedyGameAd(activity);
    }

    /**
     * Built on the first call and reused afterward; the container and activity from the last init
     * stay in effect.
     */
    public static NativeSmallBannerAdManager getInstance() {
        if (instance == null) {
            instance = new NativeSmallBannerAdManager();
        }
        return instance;
    }

    /**
     * Call before loadAd: the Facebook path needs container.getContext(), and every success path
     * adds into container.
     */
    public void init(ViewGroup container, Activity activity) {
        this.container = container;
        this.activity = activity;
    }

    // Utility methods for ad availability checks
    public final boolean hasGoogleUnit() {
        // An empty id means the network is not configured; loadAd uses these checks to choose
        // where to start.
        return !AdConfig.googleNativeSmallId.isEmpty();
    }

    public final boolean hasFacebookUnit() {
        return !AdConfig.facebookNativeBannerId.isEmpty();
    }

    public final boolean hasGreedyGameUnit() {
        return !AdConfig.greedyGameSmallId.isEmpty();
    }

    // Google Ad Handling
    public final void loadGoogleAd(final Activity activity) {
        // A null cache forces a Google request; a cached ad is rebound into a new view without
        // one.
        if (AdConfig.googleNativeSmallAd == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, AdConfig.googleNativeSmallId);
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // Stored before binding so later calls reuse this ad through the else branch.
                    AdConfig.googleNativeSmallAd = nativeAd;
                    View adView = activity.getLayoutInflater().inflate(Layouts.google_native_banner_small, null);
                    NativeAdView nativeAdView = adView.findViewById(Ids.google_native_banner);
                    bindGoogleAd(AdConfig.googleNativeSmallAd, nativeAdView);
                    // The container is emptied so the Google view is its only child.
                    getContainer(NativeSmallBannerAdManager.this).removeAllViews();
                    getContainer(NativeSmallBannerAdManager.this).addView(adView);
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // Dropping the cache makes the next call request again. GreedyGame is then
                    // tried regardless of hasGreedyGameUnit.
                    AdConfig.googleNativeSmallAd = null;

                    // If Google ad fails, try GreedyGame
                    loadGreedyGameBanner(NativeSmallBannerAdManager.this, activity);
                }
            }).build().loadAd(new AdRequest.Builder().build());

        } else {
            // A new view is inflated on each reuse, because the view added by an earlier call may
            // still sit in another container.
            View adView = activity.getLayoutInflater().inflate(Layouts.google_native_banner_small, null);
            NativeAdView nativeAdView = adView.findViewById(Ids.google_native_banner);
            bindGoogleAd(AdConfig.googleNativeSmallAd, nativeAdView);
            container.removeAllViews();
            container.addView(adView);
        }
    }

    // Google Ad Binding
    public void bindGoogleAd(NativeAd nativeAd, NativeAdView adView) {
        // Assigns the small layout's media, headline, body and call-to-action views to the
        // NativeAdView, fills them, and attaches the ad at the end.
        com.google.android.gms.ads.nativead.MediaView mediaView = adView.findViewById(Ids.ad_media);

        adView.setMediaView(mediaView);
        if (adView.getMediaView() != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }

        // Crop the media to fill its view
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

        // Set other ad components
        adView.setHeadlineView(adView.findViewById(Ids.ad_headline));
        adView.setBodyView(adView.findViewById(Ids.appinstall_body));
        adView.setCallToActionView(adView.findViewById(Ids.appinstall_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // Comes after every asset view is assigned, so the ad is attached to a populated view.
        adView.setNativeAd(nativeAd);
    }

    // Load Ad based on availability

    public void loadAd(final Activity activity) {
        // This chooses only the starting network. Example: a non-empty Facebook id always starts
        // there, even when the Google and GreedyGame ids are also set.
        Log.d("fbavailsmallbanner--", "--" + hasFacebookUnit());
        if (hasFacebookUnit()) {
            loadFacebookAd();
        } else if (hasGoogleUnit()) {
            loadGoogleAd(activity);
        } else if (hasGreedyGameUnit()) {
            loadGreedyGameAd(activity);
        } else {
            // No ad unit is configured
            logNoAdsAvailable();
        }
    }

    public final void logNoAdsAvailable() {
        Log.e("NativeSmallBannerAdManager", "No ads available");
    }

    public final void loadFacebookAd() {
        // A new banner ad replaces the field on each call, which makes any earlier request's
        // onAdLoaded a no-op.
        nativeBannerAd = new NativeBannerAd(container.getContext(), AdConfig.facebookNativeBannerId);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            // The Google fallback uses the activity field from init, because loadFacebookAd has no
            // activity parameter.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("NativeSmallBannerAdManager", "Facebook native ad error: " + adError.getErrorMessage());

                // Fallback to Google if Facebook fails

                loadGoogleBanner(NativeSmallBannerAdManager.this, activity);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d("NativeSmallBannerAdManager", "Facebook native ad loaded successfully");

                // Identity check: if a newer request replaced the field while this one was
                // loading, the result is discarded instead of rendered.
                if (getNativeBannerAd(NativeSmallBannerAdManager.this) == null || getNativeBannerAd(NativeSmallBannerAdManager.this) != ad) {
                    // Ignore callbacks for an ad that is no longer the current one
                    return;
                }

                // Inflate Native Ad into Container
                bindFacebookAd(NativeSmallBannerAdManager.this, getNativeBannerAd(NativeSmallBannerAdManager.this));
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression logged
            }
        };

        // Request an ad
        boolean debug = false;
        // These AdSettings calls are static, so the debug flag and the test device id apply to the
        // whole SDK, not just this request; both run again before every Facebook load.
        AdSettings.setDebugBuild(debug);
        //test device
        String deviceId = "YOUR_TEST_DEVICE_ID"; // Replace with your test device ID
        AdSettings.addTestDevice(deviceId);
        NativeAdBase.NativeLoadAdConfig config = nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
        nativeBannerAd.loadAd(config);

    }

    /**
     * Clears earlier registrations, rebuilds the small Facebook layout in the container, and
     * registers it for interaction.
     */
    public final void renderFacebookAd(com.facebook.ads.NativeBannerAd ad) {
        // Unregister views previously registered for this ad
        ad.unregisterView();

        // Setup Facebook native ad layout
        final LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // Inflated without a parent and attached once the container has been emptied.
        final View adView = layoutInflater.inflate(Layouts.fb_native_banner_small, null);
        container.removeAllViews();
        container.addView(adView);

        // Add the AdOptionsView
        ViewGroup adChoicesContainer = (RelativeLayout) adView.findViewById(Ids.ad_choices_container);
        // The AdOptionsView is tied to the layout's NativeAdLayout; the cast requires that view
        // type in the inflated layout.
        AdOptionsView adOptionsView = new AdOptionsView(activity, ad, (NativeAdLayout) adView.findViewById(Ids.native_ad_container));
        adChoicesContainer.removeAllViews();
        // Inserted at index 0 so it comes before any other child of the options container.
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata
        TextView nativeAdTitle = adView.findViewById(Ids.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(Ids.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(Ids.native_ad_sponsored_label);
        // Unlike the large layout, the icon here is an SDK MediaView, which
        // registerViewForInteraction fills, so nothing loads the image by hand.
        MediaView nativeAdIcon = adView.findViewById(Ids.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(Ids.native_ad_call_to_action);

        // Setting the Text
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        // INVISIBLE keeps the button's space reserved, so the row does not shift when the ad has
        // no call to action.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The icon view is passed as the media slot; only the title and the button receive click
        // handling.
        ad.registerViewForInteraction(adView, nativeAdIcon, clickableViews);
    }

    // GreedyGame Ad Handling
    public final void loadGreedyGameAd(final Activity context) {
        // Each call builds a new view, and the field points at the latest one. onAdLoaded puts
        // the view it loaded in the container, in place of any earlier one.
        greedyGameAdview = new GGAdview(context);
        // Captured by the callback below, so a load completes with its own view even if the field
        // has been replaced.
        GGAdview ggAdview = greedyGameAdview;
        ggAdview.setUnitId(AdConfig.greedyGameSmallId); // Use the GreedyGame unit id here
        // Limits the GreedyGame creative to 520 by 520 in the library's units.
        ggAdview.setAdsMaxHeight(520);
        ggAdview.setAdsMaxWidth(520);
        ggAdview.loadAd(new AdLoadCallback() {
            @Override
            public void onAdLoaded() {
                Log.d("NativeSmallBannerAdManager", "GreedyGame ad loaded successfully");

                getContainer(NativeSmallBannerAdManager.this).removeAllViews();
                getContainer(NativeSmallBannerAdManager.this).addView(ggAdview);
            }

            @Override
            public void onAdLoadFailed(AdErrors adErrors) {
                // Do nothing
            }

            @Override
            public void onUiiOpened() {
                // Do nothing
            }

            @Override
            public void onUiiClosed() {
                // Do nothing
            }

            @Override
            public void onReadyForRefresh() {
                // Do nothing
            }
        });
    }
}
