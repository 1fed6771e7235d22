/*
 * Shows one native banner ad inside the container given to init, trying Facebook Audience Network
 * first, then Google Mobile Ads, then GreedyGame. showAd picks the first network whose unit ID in
 * AdConfig is non-empty. After that, a Facebook load error moves on to Google, a Google load
 * failure moves on to GreedyGame, and a GreedyGame failure ends the chain with nothing new shown.
 * Each successful load empties the container and adds its own freshly inflated view, so the last
 * callback to arrive is what stays visible. init must run before showAd, since every path writes
 * to the container and the Facebook path also uses the stored activity.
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
import com.facebook.ads.NativeBannerAd;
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

public class  NativeBannerAdManager2 {

    /**
     * The single shared instance holds the container and activity from the latest init call. The
     * callbacks read these fields when they fire, so a later init also sends pending loads to the
     * new container.
     */
    private static NativeBannerAdManager2 instance;

    /**
     * This is where every network's ad view goes. Each successful load calls removeAllViews before
     * addView, so afterwards it holds only that load's view.
     */
    private ViewGroup container;
    /**
     * The Facebook path uses this for inflation, for the AdOptionsView and for Glide, and hands it
     * to fallbackToGoogle. The activity passed to showAd is not used on that path.
     */
    private Activity activity;
    /**
     * Holds the Facebook ad that was requested most recently. onAdLoaded compares the loaded ad
     * against it to drop results from older requests.
     */
    private NativeBannerAd facebookAd;
    /**
     * Only written in loadGreedyGameAd. The load callback works through its own local reference,
     * not through this field.
     */
    private GGAdview greedyGameAd;

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static NativeBannerAdManager2 getInstance() {

        if (instance == null) {

            instance = new NativeBannerAdManager2();
        }

        return instance;
    }

    /** Initialize with container */
    public void init(ViewGroup container,Activity activity) {

        // This must be set before showAd. loadFacebookAd takes its context from this container,
        // and every load callback adds its view to it.
        this.container = container;

        this.activity = activity;
    }

    /** ---------------- CONFIG CHECK ---------------- */

    private boolean hasGoogleAds() {

        // A network counts as configured only when its unit ID string is non-empty. The ID must be
        // non-null, because isEmpty is called on it directly.
        return !AdConfig.googleNativeBannerId.isEmpty();
    }

    private boolean hasFacebookAds() {

        return !AdConfig.facebookNativeBannerId.isEmpty();
    }

    private boolean hasGreedyGameAds() {

        return !AdConfig.greedyGameNativeBannerId.isEmpty();
    }

    /** ---------------- MAIN SHOW METHOD ---------------- */

    public void showAd(Activity activity) {

        // Logs whether a Facebook unit ID is set before the network choice below.
        Log.d("fbavailsmallbanner--", "--"+hasFacebookAds());

        // The order sets the priority: only the first configured network is tried directly, and
        // the others are reached only through failure callbacks. For example, with all three IDs
        // set, Google runs only after a Facebook onError.
        if (hasFacebookAds()) {

            loadFacebookAd();
        }

        else if (hasGoogleAds()) {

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

        // A new ad object replaces the field on every call, which is what lets onAdLoaded tell
        // stale results apart from the current one.
        facebookAd = new NativeBannerAd(container.getContext(), AdConfig.facebookNativeBannerId);

        NativeAdListener listener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e(
                        "NativeBannerAdManager",
                        "Facebook native ad error: "
                                + adError.getErrorMessage()
                );

                // This goes to Google whether or not hasGoogleAds is true, and it passes the
                // activity stored by init.
                fallbackToGoogle(activity);
            }

            @Override
            public void onAdLoaded(Ad ad) {

                Log.d(
                        "NativeBannerAdManager",
                        "Facebook native ad loaded successfully"
                );

                // Ignores results from a request that has since been replaced. For example, if
                // showAd runs twice in quick succession, the first ad's onAdLoaded sees a
                // different field value and returns, and only the second ad is shown.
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

        // The load is asynchronous; the listener attached through the load config later receives
        // either onAdLoaded or onError.
        facebookAd.loadAd(

                facebookAd.buildLoadAdConfig()

                        .withAdListener(listener)

                        .build()
        );
    }

    /**
     * This runs only for the current ad. It inflates a new banner each time and puts it in the
     * container in place of any earlier one.
     */
    private void showFacebookAd(NativeBannerAd ad) {
        // Drops any earlier view registration of this ad before registerViewForInteraction binds
        // it to the new view at the end of this method.
        ad.unregisterView();

        // The view is inflated with no parent, so it joins the container only through the addView
        // call below.
        View adView = LayoutInflater.from(activity).inflate(Layouts.fb_native_banner, null);

// Add the Ad view into the ad container.
        container.removeAllViews();
        container.addView(adView);

// Create native UI using the ad metadata.
        ViewGroup adChoicesContainer = adView.findViewById(Ids.ad_choices_container);

        // The AdChoices control is built against the native_ad_container view. Its holder is
        // cleared first, and the control is inserted at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(activity, ad, adView.findViewById(Ids.native_ad_container));
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);


        TextView adTitle = adView.findViewById(Ids.native_ad_title);
        TextView adSocialContext = adView.findViewById(Ids.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(Ids.native_ad_sponsored_label);
        ImageView nativeAdIcon = adView.findViewById(Ids.native_icon_view);
        MediaView nativeAdIconBig = adView.findViewById(Ids.native_icon_view_big);
        Button adCallToAction = adView.findViewById(Ids.native_ad_call_to_action);
        // Glide fetches the icon URL asynchronously with the application context, so the image may
        // appear after this method returns.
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
        // Only the title and the button are clickable; the icon, social context and sponsored
        // label are left out of the list.
        clickableViews.add(adTitle);
        clickableViews.add(adCallToAction);
        // Binds click and impression handling to adView and uses nativeAdIconBig as the ad's media
        // view.
        ad.registerViewForInteraction(
                adView,
                nativeAdIconBig,
                clickableViews);
    }
    /** ---------------- GOOGLE ---------------- */

    private void loadGoogleAd(Activity activity) {

        // A Google ad cached in AdConfig by an earlier load is shown again without a new request,
        // and the method returns before any AdLoader is built.
        if (AdConfig.googleNativeBannerAd != null) {

            View adView =
                    activity.getLayoutInflater()
                            .inflate(

                                    Layouts.google_native_banner,

                                    null
                            );

            NativeAdView nativeAdView =

                    adView.findViewById(

                            Ids.google_native_banner
                    );

            populateGoogleAdView(

                    AdConfig.googleNativeBannerAd,

                    nativeAdView
            );

            container.removeAllViews();

            container.addView(adView);

            return;
        }

        AdLoader adLoader =

                new AdLoader.Builder(

                        activity,

                        AdConfig.googleNativeBannerId
                )

                        .forNativeAd(

                                new NativeAd.OnNativeAdLoadedListener() {

                                    @Override
                                    public void onNativeAdLoaded(
                                            NativeAd nativeAd
                                    ) {

                                        // Caches the ad in AdConfig, so later calls take the reuse
                                        // branch above instead of requesting again.
                                        AdConfig.googleNativeBannerAd = nativeAd;

                                        View adView =
                                                activity.getLayoutInflater()
                                                        .inflate(

                                                                Layouts.google_native_banner,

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

                                        // This runs in the load callback, so the new view replaces
                                        // whatever the container held when the ad arrived.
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

                                        // Clearing the cache makes the next call send a fresh
                                        // request. The hand-off to GreedyGame happens without
                                        // checking hasGreedyGameAds.
                                        AdConfig.googleNativeBannerAd =
                                                null;

                                        fallbackToGreedyGame(
                                                activity
                                        );
                                    }
                                }
                        )

                        .build();

        // Sends one request with a default AdRequest; the results come back through the two
        // listeners above.
        adLoader.loadAd(

                new AdRequest.Builder()
                        .build()
        );
    }

    /** ---------------- GREEDYGAME ---------------- */

    private void loadGreedyGameAd(Activity activity) {

        // A new GGAdview is made on each call. The field keeps the latest one; each load adds its
        // own view in place of what the container holds.
        greedyGameAd =
                new GGAdview(activity);

        GGAdview ggAdView =
                greedyGameAd;

        // The unit ID is read from AdConfig at call time. The maximum width and height are then
        // both set to 520 before loading.
        ggAdView.setUnitId(

                AdConfig.greedyGameNativeBannerId
        );

        ggAdView.setAdsMaxHeight(520);

        ggAdView.setAdsMaxWidth(520);

        ggAdView.loadAd(

                new AdLoadCallback() {

                    // Load failures do nothing here, so the fallback chain ends and the container
                    // keeps whatever it held.
                    @Override
                    public void onAdLoadFailed(
                            AdErrors adErrors
                    ) {

                    }

                    @Override
                    public void onAdLoaded() {

                        Log.d(
                                "NativeBannerAdManager",
                                "GreedyGame ad loaded successfully"
                        );

                        // The GGAdview itself is the displayed view. It is added only after a
                        // successful load, not when it is created.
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
     * Wires a Google NativeAd into an inflated NativeAdView: the media view first, then the
     * headline, body and call-to-action views, and setNativeAd last so the ad is attached after
     * every asset view is assigned. The casts require the layout's ad_headline and appinstall_body
     * IDs to be TextViews and appinstall_call_to_action to be a Button.
     */
    public void populateGoogleAdView(final NativeAd nativeAd, NativeAdView adView) {
        com.google.android.gms.ads.nativead.MediaView mediaView = adView.findViewById(Ids.ad_media);
        ImageView adImage = adView.findViewById(Ids.ad_media_big);
        adView.setMediaView(mediaView);
        if (adView.getMediaView() != null) {
            // Media content is set only when the layout supplied an Ids.ad_media view, since
            // getMediaView returns what was just assigned.
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }
        adImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The main image is also copied into the separate ImageView, but only when both the media
        // content and its main image exist. Otherwise that ImageView keeps whatever the layout
        // gave it.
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
        // Called after all asset views are set, so the ad is attached to a fully populated view.
        adView.setNativeAd(nativeAd);
    }

    /** ---------------- FALLBACK HELPERS ---------------- */

    private void fallbackToGoogle(Activity activity) {

        // Called only from the Facebook onError callback.
        loadGoogleAd(activity);
    }

    private void fallbackToGreedyGame(Activity activity) {

        // Called from the Google load-failure callback; GreedyGame has no further fallback after
        // it.
        loadGreedyGameAd(activity);
    }

    private void logNoAdsAvailable() {

        // Logged only when showAd finds every unit ID empty.
        Log.e(
                "NativeBannerAdManager",
                "No ads available"
        );
    }
}
