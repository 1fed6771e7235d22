/*
 * Process-wide static ad settings shared across screens. They hold the unit-id strings for each ad
 * network and format, native ads that were loaded and kept so a later screen can show them, and
 * two flags for whether ads are off and whether one is on screen.
 */
package app.vault;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The ad-unit ids (empty: that network is not asked, so the app shows no ads until they are set),
 * the Google native ads the screens keep between calls, and the showing flags.
 */
public abstract class AdConfig {
    public static String adMobInterstitialId = "";
    public static String facebookInterstitialId = "";
    public static String greedyGameInterstitialId = "";

    public static String googleNativeId = "";
    public static String facebookNativeId = "";
    public static String greedyGameNativeId = "";

    public static String googleNativeBannerId = "";
    public static String facebookNativeBannerId = "";
    public static String greedyGameNativeBannerId = "";

    public static String googleNativeLargeBannerId = "";
    public static String greedyGameNativeLargeBannerId = "";
    public static String googleNativeLargeId = "";
    public static String greedyGameLargeId = "";
    public static String googleNativeSmallId = "";
    public static String greedyGameSmallId = "";

    public static String appOpenAdUnitId = "";
    public static String ggAppOpenAdUnitId = "";

    /** The progress dialogs' native ad. */
    public static String nativeAdUnitId = "";
    /** The progress dialogs' GreedyGame ad. */
    public static String greedyGameUnitId = "";

    /**
     * These stay null until some screen loads an ad and stores it; nothing in this class loads or
     * clears them.
     */
    public static NativeAd googleNativeAd;
    public static NativeAd googleNativeBannerAd;
    public static NativeAd googleNativeLargeBannerAd;
    public static NativeAd googleNativeLargeAd;
    public static NativeAd googleNativeSmallAd;
    public static NativeAd nativeAd;
    public static NativeAd cachedNativeAd;
    public static NativeAd cachedGoogleNativeAd;

    /**
     * Both flags start false and change only through code elsewhere. They are not persisted, so
     * they reset when the process restarts.
     */
    public static boolean adsDisabled = false;
    public static boolean adShowing = false;
}
