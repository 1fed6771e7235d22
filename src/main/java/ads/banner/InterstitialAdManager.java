/*
 * Shows one full-screen interstitial by trying ad networks in a fixed order, and tells a single
 * AdClosedListener when the user is done. showAd picks the first network whose id in AdConfig is
 * non-empty, in the order Facebook, AdMob, GreedyGame. A Facebook error falls through to AdMob,
 * and an AdMob load failure falls through to GreedyGame, whose failures end in closeWithoutAd.
 * Each loader shows its ad as soon as it loads. setup must run first, because the Facebook path
 * uses the stored activity and every close notification goes through the stored listener.
 */
package ads.banner;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialEventsListener;
import com.greedygame.core.models.general.AdErrors;

import app.vault.AdConfig;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Used as a lazily created singleton. Its state is public fields that setup and each load call
 * overwrite, so only the latest ad object of each network is kept.
 */
public class InterstitialAdManager {
    public static InterstitialAdManager instance;
    public Activity activity;
    /**
     * May be null. Every callback that notifies checks it first, so with no listener, closings
     * simply go unreported.
     */
    public AdClosedListener listener;

    public InterstitialAd facebookAd; // For Meta Audience Network
    public com.google.android.gms.ads.interstitial.InterstitialAd adMobAd; // For AdMob
    public GGInterstitialAd greedyGameAd; // For GreedyGame

    public InterstitialAdManager() {
        // Empty constructor
    }

    /**
     * Created on the first call and reused after that, so the shared instance keeps whatever
     * activity and listener the last setup call stored.
     */
    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    /**
     * Calling setup again replaces both values for every later callback, including callbacks from
     * ads that are still loading, because those callbacks read the fields when they fire.
     */
    public void setup(Activity activity, AdClosedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * An empty id in AdConfig makes showAd skip that network. These three checks decide which
     * loader showAd starts.
     */
    public final boolean hasAdMobId() {
        return !AdConfig.adMobInterstitialId.isEmpty();
    }

    public final boolean hasFacebookId() {
        return !AdConfig.facebookInterstitialId.isEmpty();
    }

    public final boolean hasGreedyGameId() {
        return !AdConfig.greedyGameInterstitialId.isEmpty();
    }

    /**
     * Only the first configured network is requested here, and the others are reached only through
     * load-failure fallbacks. The activity argument is used by the AdMob and GreedyGame paths,
     * while the Facebook path uses the activity stored by setup.
     */
    public void showAd(Activity activity) {
        if (hasFacebookId()) {
            loadFacebookAd();
        } else if (hasAdMobId()) {
            loadAdMob(activity);
        } else if (hasGreedyGameId()) {
            loadGreedyGameAd(activity);
        } else {
            closeWithoutAd();
        }
    }

    /**
     * Requests an AdMob interstitial and shows it as soon as it loads. The loaded ad stays in
     * adMobAd until a later load failure clears it.
     */
    public final void loadAdMob(final Activity activity) {
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, AdConfig.adMobInterstitialId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        InterstitialAdManager.this.adMobAd = interstitialAd;
                        // The content callback is attached before show, so both dismissal and a
                        // failure to show are caught. Either one ends the flow by notifying the
                        // listener.
                        adMobAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                               @Override
                                               public void onAdClicked() {
                                                   // Called when a click is recorded for an ad.
                                                   super.onAdClicked();
                                               }

                                               @Override
                                               public void onAdDismissedFullScreenContent() {
                                                   // Called when ad is dismissed.
                                                   super.onAdDismissedFullScreenContent();
                                                   if (listener != null) {
                                                       listener.onAdClosed();
                                                   }
                                               }

                                               @Override
                                               public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                                   // Called when ad fails to show.
                                                   super.onAdFailedToShowFullScreenContent(adError);
                                                   if (listener != null) {
                                                       listener.onAdClosed();
                                                   }
                                               }

                                               @Override
                                               public void onAdImpression() {
                                                   // Called when an impression is recorded for an ad.
                                                   super.onAdImpression();
                                               }

                                               @Override
                                               public void onAdShowedFullScreenContent() {
                                                   // Called when ad is shown.
                                                   super.onAdShowedFullScreenContent();
                                               }
                                           }
                        );
                        // Shown on the activity passed to this method, which can differ from the
                        // one stored by setup.
                        adMobAd.show(activity);
                        Log.i("InterstitialAdManager", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("InterstitialAdManager", loadAdError.toString());
                        // Clearing the field drops any ad left from an earlier successful load
                        // before the flow falls through to GreedyGame.
                        adMobAd = null;
                        Log.e("InterstitialAdManager", "AdMob interstitial ad failed to load with error code: " + loadAdError.getCode());
                        loadGreedyGameAd(activity);
                    }
                });
    }

    /**
     * Builds a new Facebook interstitial on the stored activity on each call, replacing
     * facebookAd. The ad is shown from onAdLoaded, and closing is reported when the user dismisses
     * it.
     */
    public final void loadFacebookAd() {
        facebookAd = new InterstitialAd(activity, AdConfig.facebookInterstitialId);

        com.facebook.ads.InterstitialAdListener interstitialAdListener = new com.facebook.ads.InterstitialAdListener() {


            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback (optional)
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("InterstitialAdManager", "Facebook interstitial ad error: " + adError.getErrorMessage());
                // Any Facebook error falls back to AdMob. It passes the stored activity, because
                // this method takes no activity parameter.
                loadAdMob(activity);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("InterstitialAdManager", "Facebook interstitial ad loaded successfully");
                // Shown right away. The listener hears nothing until the user dismisses the ad.
                facebookAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

        };
   
    // Set on every call, before the request is made, so the load below always runs with debug
    // build off.
    com.facebook.ads.AdSettings.setDebugBuild(false);

        facebookAd.loadAd(facebookAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build());
    }

    /**
     * Last network in the chain. A load or show failure goes to closeWithoutAd rather than to
     * another network, so the listener is still told that the flow ended.
     */
    public final void loadGreedyGameAd(final Activity activity) {
        greedyGameAd = new GGInterstitialAd(activity, AdConfig.greedyGameInterstitialId);
        greedyGameAd.setListener(new GGInterstitialEventsListener() {
            @Override
            public void onAdLoaded() {
                // Shown as soon as it loads. Closing is reported later, from onAdClosed.
                greedyGameAd.show();
            }

            @Override
            public void onAdLoadFailed(AdErrors error) {
                closeWithoutAd();
            }

            @Override
            public void onAdShowFailed() {
                closeWithoutAd();
            }

            @Override
            public void onAdOpened() {
                // Called when the ad is opened.
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
        greedyGameAd.loadAd();
    }

    /**
     * Reports a close even though no ad appeared, so callers waiting on onAdClosed can carry on.
     * It is reached when no id is configured or when GreedyGame fails to load or show.
     */
    public final void closeWithoutAd() {
        Log.e("InterstitialAdManager", "No ads available");
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
