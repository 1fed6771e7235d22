/*
 * Exercises ad placement on the vault screens, with the AdConfig ids each test sets choosing which
 * networks load. It covers native banners on the images screen, falling back from Facebook to
 * Google to GreedyGame when loads fail, containers keeping one ad after repeated shows, the native
 * ad in the unhide progress dialog, an interstitial before the add screen opens, and app-open ads
 * driven by process lifecycle events. The assertions expect each shown ad to carry the text "Ad "
 * followed by its unit id. Navigation helpers come from Screens, and setUp grants storage and
 * installs device media before every test.
 */
package com.calculator.calculatorlock;

import static com.calculator.calculatorlock.Screens.click;
import static com.calculator.calculatorlock.Screens.follow;
import static com.calculator.calculatorlock.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.calculator.calculatorlock.Activity.Image.AddImageActivity;
import com.calculator.calculatorlock.Activity.Image.ImagesActivity;
import com.calculator.calculatorlock.Activity.MainActivity;
import com.calculator.calculatorlock.Utills.AppUtils;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.greedygame.core.app_open_ads.general.GGAppOpenAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import ads.banner.NativeBannerAdManager;
import ads.banner.NativeBannerAdManager2;
import ads.banner.NativeBannerLargeAdManager2;
import app.resources.Ids;
import app.vault.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends Screens {

    @Before
    public void setUp() {
        LockFlowTest.grantStorage(true);
        DeviceMedia.install();
    }

    /** Every text shown under a view. */
    private static String texts(View view) {
        // A TextView ends the walk, and each text gets a "|" after it so neighbouring texts cannot
        // join into a false match in the contains checks.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static ImagesActivity openImages() {
        return openImages(LockFlowTest.firstRun("1234", "Rex"));
    }

    private static ImagesActivity openImages(MainActivity home) {
        click(home, Ids.rlImage);
        ImagesActivity images = follow(home, ImagesActivity.class);
        // Lets ad loads posted to the main looper finish before callers inspect the screen.
        idle();
        return images;
    }

    @Test
    public void theImagesScreenShowsTheSmallAndTheLargeBanner() {
        AdConfig.facebookNativeBannerId = "fb-banner";
        AdConfig.googleNativeLargeId = "g-large";
        ImagesActivity images = openImages();
        assertTrue(texts(images.findViewById(Ids.relative_native_banner)).contains("Ad fb-banner"));
        assertTrue(texts(images.findViewById(Ids.relative_native_banner_large)).contains("Ad g-large"));
    }

    @Test
    public void aFailingFacebookLoadFallsThroughToGoogleThenToGreedyGame() {
        AdConfig.facebookNativeBannerId = "fb";
        AdConfig.googleNativeBannerId = "google";
        AdConfig.greedyGameNativeBannerId = "gg";
        // Facebook loads fail, so the first open must fall back to the Google unit.
        AdSettings.failLoads = true;
        MainActivity home = LockFlowTest.firstRun("1234", "Rex");
        assertTrue(texts(openImages(home).findViewById(Ids.relative_native_banner)).contains("Ad google"));
        AdRequest.failLoads = true;
        // Clears the Google banner ad stored from the first open, so the second open depends on
        // the Google load that now fails and must reach GreedyGame.
        AdConfig.googleNativeBannerAd = null;
        String shown = texts(openImages(home).findViewById(Ids.relative_native_banner));
        assertTrue(shown.contains("Ad gg") && !shown.contains("Ad google"));
    }

    @Test
    public void anAdShownAgainInTheSameContainerTakesThePlaceOfTheFirst() {
        MainActivity home = LockFlowTest.firstRun("1234", "Rex");
        // One container per manager setup, and each must end with exactly one child however many
        // ads were shown into it.
        ViewGroup[] containers = {new FrameLayout(home), new FrameLayout(home), new FrameLayout(home), new FrameLayout(home)};
        AdConfig.facebookNativeId = "fb";
        AdConfig.facebookNativeBannerId = "fb-banner";
        NativeBannerAdManager.getInstance().setup(containers[0], home);
        NativeBannerAdManager2.getInstance().init(containers[1], home);
        // Two rounds with an idle between, so the second ad arrives after the first is already
        // shown.
        for (int i = 0; i < 2; i++) {
            NativeBannerAdManager.getInstance().showAd(home);
            NativeBannerAdManager2.getInstance().showAd(home);
            idle();
        }
        // with only GreedyGame set, the second load starts before the first has come in
        AdConfig.facebookNativeId = "";
        AdConfig.facebookNativeBannerId = "";
        AdConfig.greedyGameNativeBannerId = "gg";
        AdConfig.greedyGameLargeId = "gg-large";
        NativeBannerAdManager2.getInstance().init(containers[2], home);
        NativeBannerLargeAdManager2.getInstance().init(containers[3], home, true);
        // No idle inside this loop, so both loads are pending at the same time.
        for (int i = 0; i < 2; i++) {
            NativeBannerAdManager2.getInstance().showAd(home);
            NativeBannerLargeAdManager2.getInstance().loadAd(home);
        }
        // Both pending loads complete here, and the checks below need each container to still hold
        // a single view.
        idle();
        for (ViewGroup container : containers) {
            assertEquals(1, container.getChildCount());
        }
    }

    @Test
    public void theProgressDialogShowsItsNativeAd() throws Exception {
        AdConfig.googleNativeId = "dialog";
        ImagesTest.vaultImage("a.jpg");
        ImagesActivity images = openImages();
        // Enters edit mode, selects the one row, unhides and confirms, which brings up the
        // progress dialog holding the native ad.
        shadowOf(images).clickMenuItem(Ids.itemEdit);
        tapRow(images, Ids.recyclerview, 0);
        click(images, Ids.btnUnhide);
        ShadowDialog.getLatestDialog().findViewById(Ids.btn_ok).performClick();
        idle();
        assertTrue(texts(images.progressDialog.findViewById(Ids.relative_native)).contains("Ad dialog"));
    }

    @Test
    public void theAddButtonShowsTheInterstitialThenOpensItsScreen() {
        AdConfig.adMobInterstitialId = "inter";
        ImagesActivity images = openImages();
        // Read before the tap so the check below sees exactly one more interstitial shown.
        int shown = AppUtils.adShowCount;
        click(images, Ids.add_fab);
        images.findViewById(Ids.add_gallery_fab).performClick();
        // Until the interstitial's load is idled through, a loading dialog shows and no screen has
        // been started.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals(null, shadowOf(images).peekNextStartedActivity());
        idle();
        // After idling, the dialog is gone, the count has risen by one, and only then is
        // AddImageActivity started.
        assertTrue(!loading.isShowing());
        assertEquals(shown + 1, AppUtils.adShowCount);
        follow(images, AddImageActivity.class);
    }

    @Test
    public void withNoIdsNothingIsLoadedAndTheFlowsGoOn() {
        // Relies on no ad ids being set, so both banner containers stay empty and the add flow
        // reaches its screen with no ad in between.
        ImagesActivity images = openImages();
        assertEquals(0, ((ViewGroup) images.findViewById(Ids.relative_native_banner)).getChildCount());
        assertEquals(0, ((ViewGroup) images.findViewById(Ids.relative_native_banner_large)).getChildCount());
        click(images, Ids.add_fab);
        click(images, Ids.add_gallery_fab);
        assertNotNull(follow(images, AddImageActivity.class));
    }

    /** The process's lifecycle, as Android drives it when the app goes to the back or comes to the front. */
    private static void process(Lifecycle.Event... events) {
        // ProcessLifecycleOwner's lifecycle is a LifecycleRegistry, so events can be pushed by
        // hand, and the idle afterwards runs whatever the observers posted.
        LifecycleRegistry registry = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        for (Lifecycle.Event event : events) {
            registry.handleLifecycleEvent(event);
        }
        idle();
    }

    /** AppOpenManager reads the wall clock; instrumented, it reads the clock the test advances. */
    @Test
    @Config(instrumentedPackages = "com.calculator.calculatorlock.Utills")
    public void theAppOpenAdShowsWhenTheAppComesToTheFront() {
        AdConfig.appOpenAdUnitId = "open";
        // expireLoads is set while the app launches and cleared after, and the loop then checks
        // that the first return to the front shows no app-open ad and that an ad has shown by the
        // second.
        AppOpenAd.expireLoads = true;
        controller(MainActivity.class, null);
        int shown = AppOpenAd.shownCount;
        // the device's clock has run for a while, as a real one has
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        process(Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME);
        AppOpenAd.expireLoads = false;
        for (int front = 0; front < 2; front++) {
            assertEquals(shown, AppOpenAd.shownCount);
            process(Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP);
            // A minute in the background, on the clock the instrumented AppOpenManager reads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            process(Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME);
        }
        assertTrue(AppOpenAd.shownCount > shown);
        process(Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP);
    }

    @Test
    @Config(instrumentedPackages = "com.calculator.calculatorlock.Utills")
    public void whenAdMobFailsTheGreedyGameAppOpenAdIsLoaded() {
        AdConfig.appOpenAdUnitId = "open";
        AdConfig.ggAppOpenAdUnitId = "gg-open";
        // Google loads fail, so the first foreground must leave the GreedyGame app-open ad loaded
        // instead.
        AdRequest.failLoads = true;
        controller(MainActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        process(Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME);
        assertTrue(GGAppOpenAds.isAdLoaded());
        process(Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP);
    }
}
