/*
 * Shows one larger native ad in the container given to init. It works like NativeBannerAdManager2
 * but uses full Facebook native ads, dialog layouts, and its own AdConfig IDs and Google ad cache.
 * showAd tries Facebook, Google, then GreedyGame, choosing by which unit ID is non-empty. A
 * Facebook error moves on to Google, a Google failure moves on to GreedyGame, and a GreedyGame
 * failure stops the chain. The mediaVisible flag from init only decides whether the Facebook big
 * media view is forced visible. init must come before showAd because every load path writes to the
 * stored container.
 */
package ads.banner;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.greedygame.core.adview.general.AdLoadCallback;
import com.greedygame.core.adview.general.GGAdview;
import com.greedygame.core.models.general.AdErrors;

import app.resources.Ids;
import app.resources.Layouts;
import app.vault.AdConfig;

import java.util.ArrayList;
import java.util.List;

/* ================= MANAGER ================= */

public class NativeBannerLargeAdManager {

    /**
     * The one shared instance holds the container, activity and mediaVisible flag from the latest
     * init. Callbacks read these fields when they fire, so a later init also changes where pending
     * loads appear.
     */
    private static NativeBannerLargeAdManager instance;

    /**
     * Every network's successful load empties this container and then adds its own view.
     */
    private ViewGroup container;
    /**
     * The Facebook path uses this for inflation, AdOptionsView and Glide, and the Facebook onError
     * callback passes it to fallbackToGoogle.
     */
    private Activity activity;
    /**
     * Stays false unless init passes true. It is read only in showFacebookAd, so the Google and
     * GreedyGame views ignore it.
     */
    private boolean mediaVisible=false;
    /**
     * This is the full Facebook native ad type, named in full because the Google NativeAd is
     * imported. onAdLoaded checks results against the most recent request stored here.
     */
    private com.facebook.ads.NativeAd facebookAd;
    /**
     * Overwritten on each GreedyGame load. The callback uses the local copy taken right after
     * creation.
     */
    private GGAdview greedyGameAd;

    /**
     * Creates the instance on the first call and returns that same object from then on.
     */
    public static NativeBannerLargeAdManager getInstance() {

        if (instance == null) {

            instance = new NativeBannerLargeAdManager();
        }

        return instance;
    }

    /** Initialize with container */
    public void init(ViewGroup container,
                     Activity activity,boolean mediaVisible) {

        // This must be set before showAd, because loadFacebookAd takes its context from this
        // container.
        this.container = container;

        this.activity = activity;

        // When true, the Facebook big media view is made visible; when false, it keeps the
        // visibility given in the layout.
        this.mediaVisible=mediaVisible;
    }

    /** ---------------- CONFIG CHECK ---------------- */

    private boolean hasGoogleAds() {

        // Uses the large-banner Google ID, which is separate from the ID used by the small banner
        // manager.
        return !AdConfig.googleNativeLargeBannerId.isEmpty();
    }

    private boolean hasFacebookAds() {

        // The Facebook check reads facebookNativeId, not a banner-specific ID.
        return !AdConfig.facebookNativeId.isEmpty();
    }

    private boolean hasGreedyGameAds() {

        return !AdConfig.greedyGameNativeLargeBannerId.isEmpty();
    }

    /** ---------------- MAIN SHOW METHOD ---------------- */

    public void showAd(Activity activity) {

        // Logs whether a Facebook unit ID is set before the network choice below.
        Log.d("fbavailsmallbanner--", "--"+hasFacebookAds());

        // Only the first configured network is tried directly. For example, with the Facebook ID
        // empty and the Google ID set, Google loads first, and GreedyGame runs only if Google
        // fails.
        if (hasFacebookAds()) {

            loadFacebookAd();
        }

       else  if (hasGoogleAds()) {

            loadGoogleAd(activity);
        }

        else if (hasGreedyGameAds()) {

            loadGreedyGameAd(activity);
        }

        else {

            // Reached only when all three IDs are empty; the container is left unchanged.
            logNoAdsAvailable();
        }
    }

    /** ---------------- FACEBOOK ---------------- */

    private void loadFacebookAd() {

        // Every call replaces the field with a new ad object, which is the basis for the
        // stale-result check in onAdLoaded.
        facebookAd = new com.facebook.ads.NativeAd(container.getContext(), AdConfig.facebookNativeId);

        NativeAdListener listener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e(
                        "NativeBannerLargeAdM",
                        "Facebook native ad error: "
                                + adError.getErrorMessage()
                );

                // Moves on to Google without checking hasGoogleAds, using the activity stored by
                // init.
                fallbackToGoogle(activity);
            }

            @Override
            public void onAdLoaded(Ad ad) {

                Log.d(
                        "NativeBannerLargeAdM",
                        "Facebook native ad loaded successfully"
                );

                // Returns when a newer request has replaced the field. For example, if showAd is
                // called twice, the first ad's late load is ignored and only the second is
                // displayed.
                if (
                        facebookAd == null
                                || facebookAd != ad
                ) {

                    return;
                }

                showFacebookAd(facebookAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // Asynchronous: the listener supplied in the load config reports back later through
        // onAdLoaded or onError.
        facebookAd.loadAd(

                facebookAd.buildLoadAdConfig()

                        .withAdListener(listener)

                        .build()
        );
    }

    private void showFacebookAd(com.facebook.ads.NativeAd ad) {
        // Clears any previous registration of this ad before registerViewForInteraction binds it
        // to the new view below.
        ad.unregisterView();

        // The dialog variant of the Facebook layout is used here, inflated without a parent until
        // it is added to the container.
        View adView = LayoutInflater.from(activity).inflate(Layouts.fb_native_banner_dialog, null);

// Add the Ad view into the ad container, in place of any earlier one.
        container.removeAllViews();
        container.addView(adView);

// Create native UI using the ad metadata.
        ViewGroup adChoicesContainer = adView.findViewById(Ids.ad_choices_container);

        // The AdChoices control is built against native_ad_container and placed at index 0 of its
        // cleared holder.
        AdOptionsView adOptionsView = new AdOptionsView(activity, ad, adView.findViewById(Ids.native_ad_container));
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);


        TextView adTitle = adView.findViewById(Ids.native_ad_title);
        TextView adSocialContext = adView.findViewById(Ids.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(Ids.native_ad_sponsored_label);
        ImageView nativeAdIcon = adView.findViewById(Ids.native_icon_view);
        MediaView nativeAdIconBig = adView.findViewById(Ids.native_icon_view_big);
        // Only ever switches the big media view on. With mediaVisible false, it keeps whatever
        // visibility the layout set.
        if (mediaVisible) {
            nativeAdIconBig.setVisibility(View.VISIBLE);
        }
        Button adCallToAction = adView.findViewById(Ids.native_ad_call_to_action);
        // The icon loads asynchronously through Glide with the application context, so it can
        // appear after the view is already shown.
        Glide.with(activity.getApplicationContext()).load(Uri.parse(ad.getAdIcon().getUrl())).into(nativeAdIcon);

        adCallToAction.setText(ad.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        adCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        adTitle.setText(ad.getAdvertiserName());
        adSocialContext.setText(ad.getAdSocialContext());
        sponsoredLabel.setText(ad.getSponsoredTranslation());
// You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button are registered as clickable; the icon and the labels are
        // not.
        clickableViews.add(adTitle);
        clickableViews.add(adCallToAction);
        // Binds click and impression handling to adView, with nativeAdIconBig as the ad's media
        // view whether or not it was made visible.
        ad.registerViewForInteraction(
                adView,
                nativeAdIconBig,
                clickableViews);
    }

    /** ---------------- GOOGLE ---------------- */

    private void loadGoogleAd(Activity activity) {

        // Reuses the large-banner Google ad cached in AdConfig, inflating the dialog layout and
        // returning before any new request.
        if (AdConfig.googleNativeLargeBannerAd != null) {

            View adView =
                    activity.getLayoutInflater()
                            .inflate(

                                    Layouts.google_native_banner_dialog,

                                    null
                            );

            NativeAdView nativeAdView =

                    adView.findViewById(

                            Ids.google_native_banner
                    );

            populateGoogleAdView(

                    AdConfig.googleNativeLargeBannerAd,

                    nativeAdView
            );

            container.removeAllViews();

            container.addView(adView);

            return;
        }

        AdLoader adLoader =

                new AdLoader.Builder(

                        activity,

                        AdConfig.googleNativeLargeBannerId
                )

                        .forNativeAd(

                                new NativeAd.OnNativeAdLoadedListener() {

                                    @Override
                                    public void onNativeAdLoaded(
                                            NativeAd nativeAd
                                    ) {

                                        // Caching the ad here makes every later loadGoogleAd call
                                        // take the reuse branch above.
                                        AdConfig.googleNativeLargeBannerAd = nativeAd;

                                        View adView =
                                                activity.getLayoutInflater()
                                                        .inflate(

                                                                Layouts.google_native_banner_dialog,

                                                                null
                                                        );

                                        NativeAdView nativeAdView =

                                                adView.findViewById(

                                                        Ids.google_native_banner
                                                );

                                        populateGoogleAdView(

                                                nativeAd,

                                                nativeAdView
                                        );

                                        // Runs when the ad arrives, replacing whatever the
                                        // container holds at that moment.
                                        container.removeAllViews();

                                        container.addView(adView);
                                    }
                                }
                        )

                        .withAdListener(

                                new AdListener() {

                                    @Override
                                    public void onAdClicked() {

                                        super.onAdClicked();
                                    }

                                    @Override
                                    public void onAdFailedToLoad(
                                            LoadAdError loadAdError
                                    ) {

                                        super.onAdFailedToLoad(
                                                loadAdError
                                        );

                                        // Clears the cached ad so the next call requests a fresh
                                        // one, then hands over to GreedyGame without checking its
                                        // ID.
                                        AdConfig.googleNativeLargeBannerAd =
                                                null;

                                        fallbackToGreedyGame(
                                                activity
                                        );
                                    }
                                }
                        )

                        .build();

        // One request with a default AdRequest; the listeners above handle the outcome.
        adLoader.loadAd(

                new AdRequest.Builder()
                        .build()
        );
    }

    /** ---------------- GREEDYGAME ---------------- */

    private void loadGreedyGameAd(Activity activity) {

        // Each call builds a new GGAdview, and the field keeps the most recent one; each load adds
        // its own.
        greedyGameAd =
                new GGAdview(activity);

        GGAdview ggAdView =
                greedyGameAd;

        // Uses the large-banner GreedyGame ID and then sets the same maximum, 520, for both width
        // and height.
        ggAdView.setUnitId(

                AdConfig.greedyGameNativeLargeBannerId
        );

        ggAdView.setAdsMaxHeight(520);

        ggAdView.setAdsMaxWidth(520);

        ggAdView.loadAd(

                new AdLoadCallback() {

                    // A failure here does nothing further; there is no network after GreedyGame.
                    @Override
                    public void onAdLoadFailed(
                            AdErrors adErrors
                    ) {

                    }

                    @Override
                    public void onAdLoaded() {

                        Log.d(
                                "NativeBannerLargeAdM",
                                "GreedyGame ad loaded successfully"
                        );

                        // The GGAdview is added only once its ad has loaded, replacing the
                        // container's earlier content.
                        container.removeAllViews();
                        container.addView(
                                ggAdView
                        );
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
                }
        );
    }
    /**
     * Binds a Google NativeAd to an inflated NativeAdView in this order: media view, main image
     * copy, headline, body and call to action, and finally setNativeAd. The casts require
     * ad_headline and appinstall_body to be TextViews and appinstall_call_to_action to be a Button
     * in the dialog layout.
     */
    public void populateGoogleAdView(final NativeAd nativeAd, NativeAdView adView) {
        com.google.android.gms.ads.nativead.MediaView mediaView = adView.findViewById(Ids.ad_media);
        ImageView adImage = adView.findViewById(Ids.ad_media_big);
        adView.setMediaView(mediaView);
        if (adView.getMediaView() != null) {
            // Runs only when the layout supplied an Ids.ad_media view, since getMediaView returns
            // what was just assigned.
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }
        adImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The main image is copied into the separate ImageView only if both the media content and
        // its main image are present.
        if (nativeAd.getMediaContent() != null) {
            if (nativeAd.getMediaContent().getMainImage() != null) {
                adImage.setImageDrawable(nativeAd.getMediaContent().getMainImage());
            }
        }
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        adView.setHeadlineView(adView.findViewById(Ids.ad_headline));
        adView.setBodyView(adView.findViewById(Ids.appinstall_body));
        adView.setCallToActionView(adView.findViewById(Ids.appinstall_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // Attaches the ad only after all asset views are assigned and filled in.
        adView.setNativeAd(nativeAd);
    }

    /** ---------------- FALLBACK HELPERS ---------------- */

    private void fallbackToGoogle(Activity activity) {

        // Entry point from the Facebook onError callback.
        loadGoogleAd(activity);
    }

    private void fallbackToGreedyGame(Activity activity) {

        // Entry point from the Google failure callback; nothing follows GreedyGame.
        loadGreedyGameAd(activity);
    }

    private void logNoAdsAvailable() {

        // Logged only when showAd finds all three unit IDs empty.
        Log.e(
                "NativeBannerLargeAdM",
                "No ads available"
        );
    }
}
