/*
 * Static helpers for the vault's screens. One checks storage access the way each Android version
 * grants it; the other shows an interstitial and calls back once it closes.
 */
package com.calculator.calculatorlock.Utills;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import ads.banner.AdClosedListener;
import ads.banner.InterstitialAdManager;

public abstract class AppUtils {
    /** How many interstitials have closed before an "add" screen opened. */
    public static int adShowCount = 0;
    /** The storage permissions asked for below Android 11. */
    public static String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** All-files access from Android 11 on, the storage permissions before it. */
    public static boolean hasStorageAccess(Context context) {
        // From API 30 (R) on, only all-files access counts, and the runtime permissions are not
        // checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        for (String permission : permissions) {
            // A single missing permission is enough to report no access.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Shows an interstitial (or none, when no network has an id) and calls back once it closes. */
    public static void showInterstitialAd(Activity activity, AdClosedListener listener) {
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        // setup comes before showAd, so the close listener is in place by the time the ad shows.
        manager.setup(activity, listener);
        manager.showAd(activity);
    }
}
