/*
 * Shows full-screen app open ads when the app comes back to the foreground after more than 30
 * seconds away. The process lifecycle events onPause and onResume time the absence. The activity
 * callbacks keep track of the activity that a Google ad is shown over. loadAd requests a Google
 * ad, and if that request fails, setupGgAds loads the GGAppOpenAds fallback. showAdIfAvailable
 * shows the Google ad if one is held, otherwise shows the fallback if it is set up, then reloads.
 * Both providers share appOpenAd, isGgAdLoaded, ggAppOpenAds and the static isAdShowing flag, and
 * both call loadAd again once their ad closes.
 */
package com.calculator.calculatorlock.Utills;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.vault.AdConfig;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.greedygame.core.app_open_ads.general.AppOpenAdsEventsListener;
import com.greedygame.core.app_open_ads.general.GGAppOpenAds;
import com.greedygame.core.models.general.AdErrors;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Static, so the one flag is shared by every instance. It is set when either provider's ad
     * opens and cleared when it closes, which keeps showAdIfAvailable from putting a second ad
     * over one already on screen.
     */
    public static boolean isAdShowing = false;

    /**
     * A non-null value is the only thing isAdAvailable checks. Each dismissal or failed show sets
     * it back to null, so the same ad is never shown twice.
     */
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final Application application;
    /**
     * Set on each activity start or resume and passed to show as the host of the Google ad.
     */
    public Activity currentActivity;

    public GGAppOpenAds ggAppOpenAds;
    /**
     * While the fallback reports a loaded ad, loadAd returns early, so no Google request is made
     * alongside it.
     */
    public boolean isGgAdLoaded = false;

    /**
     * Stays 0 until the first pause, so the first ON_RESUME measures the whole epoch time and goes
     * past the 30-second limit.
     */
    public long pausedAtMillis = 0L;


    public AppOpenManager(Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

    }

    public void showAdIfAvailable() {

        if (!isAdShowing && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");


            // When ads are disabled nothing is shown, and the held ad is kept for later.
            if (!AdConfig.adsDisabled) {

                FullScreenContentCallback fullScreenCallback =
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                appOpenAd = null;
                                isAdShowing = false;
                                // Requesting a new ad after each dismissal means the next return
                                // to the app has one ready.
                                loadAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // An ad that cannot be shown is dropped, and a new one requested.
                                appOpenAd = null;
                                loadAd();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                isAdShowing = true;

                            }
                        };
                // The callback is attached before show so that the showed and dismissed events
                // reach it.
                appOpenAd.setFullScreenContentCallback(fullScreenCallback);
                appOpenAd.show(currentActivity);
            }


        } else {
            Log.d("AppOpenManager", "Can not show ad.");


            if (!AdConfig.adsDisabled) {
                // ggAppOpenAds is non-null only after setupGgAds has run and before the fallback's
                // show failure or close clears it.
                if (ggAppOpenAds != null) {
                    GGAppOpenAds.show();
                }

            }


            // Returns at once if a Google ad is held or the fallback has one loaded.
            loadAd();
        }
    }


    public void loadAd() {
        // Do not load an ad if one is already available or a GreedyGame ad is loaded.
        if (isAdAvailable()) {
            return;
        }

        if (isGgAdLoaded) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        this.handleAdLoaded(ad);
                    }

                    public void handleAdLoaded(AppOpenAd ad) {
                        super.onAdLoaded(ad);
                        AppOpenManager.this.appOpenAd = ad;
                    }


                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // A failed Google load starts the fallback. The fallback's close calls
                        // loadAd again, so the next request goes back to Google first.
                        AppOpenManager.this.setupGgAds();
                    }
                };
        AdRequest request = createAdRequest();
        AppOpenAd.load(
                this.application, AdConfig.appOpenAdUnitId, request,
                1, loadCallback);
    }

    public final AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }


    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /**
     * LifecycleObserver method that shows the app open ad when the app returns
     * after more than 30 seconds in the background.
     */

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {

        // Example: paused at 1,000,000 ms and resumed at 1,040,000 ms gives 40,000, which is more
        // than 30,000, so an ad is attempted.
        long pauseTime = System.currentTimeMillis() - pausedAtMillis;
        Log.d("AppOpenManager", "onresume--11---" + pauseTime);
        if (pauseTime > 1000 * 30) {
            showAdIfAvailable();
        }


    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {


        Log.d("AppOpenManager", "onStart");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // This is the process-level pause, so moving between this app's own activities does not
        // reset the timer.
        pausedAtMillis = System.currentTimeMillis();
        Log.d("AppOpenManager", "onresume--22--pause--" + pausedAtMillis);

    }

    /**
     * ActivityLifecycleCallback methods.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {


    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the reference, even one that was not current; the next
        // start or resume sets it again.
        currentActivity = null;
    }


    public void setupGgAds() {

        // Storing the singleton is what makes the null check in showAdIfAvailable pass.
        ggAppOpenAds = GGAppOpenAds.INSTANCE;

        GGAppOpenAds.setListener(new AppOpenAdsEventsListener() {
            @Override
            public void onAdLoaded() {
                isGgAdLoaded = true;
                android.util.Log.e("LOG_TAG", "Grredy AppOpenAd loaded");
            }

            @Override
            public void onAdLoadFailed(AdErrors adErrors) {
                isGgAdLoaded = false;
                android.util.Log.e("LOG_TAG", " Grredy AppOpenAd load failed " + adErrors);


            }

            @Override
            public void onAdShowFailed() {
                isGgAdLoaded = false;
                android.util.Log.e("LOG_TAG", "Grredy AppOpenAd show failed");
                // With this cleared, showAdIfAvailable skips the fallback until another failed
                // Google load runs setupGgAds.
                ggAppOpenAds = null;

            }


            @Override
            public void onAdOpened() {
                android.util.Log.e("GGADS", "Grredy AppOpenAd Opened");
                isAdShowing = true;
            }


            @Override
            public void onAdClosed() {
                isAdShowing = false;
                isGgAdLoaded = false;
                ggAppOpenAds = null;
                android.util.Log.e("LOG_TAG", "Grredy AppOpenAd closed");
                // Both flags are reset above, so loadAd goes on to request a Google ad.
                loadAd();

            }
        });

        // The load is requested only after the listener is set, so its onAdLoaded event is not
        // missed.
        GGAppOpenAds.loadAd(AdConfig.ggAppOpenAdUnitId);

    }

}
