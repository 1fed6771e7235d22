/*
 * Serves as the process-wide Application: onCreate publishes this instance through static fields,
 * sets up startup helpers, fonts, lifecycle callbacks and the ad SDKs, and opens the
 * SharedPreferences file that the accessors read and write. Those accessors are synchronized on
 * this instance and save with apply(). A timer polls until an ad app id exists, then initialises
 * GreedyGame once. getCachedLayoutSize works out the short screen side on first call and caches
 * it.
 */
package com.calculator.calculatorlock.Application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.os.StrictMode;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.facebook.ads.AudienceNetworkAds;
import com.greedygame.core.AppConfig;
import com.greedygame.core.GreedyGameAds;

import utils.AppSizeHelper;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import config.AppConstants;
import app.vault.PrefsStore;
import display.ScreenSize;
import startup.AppStartup;

import callbacks.ActivityCallbacks;
import com.calculator.calculatorlock.Utills.AppOpenManager;

public class CalcApp extends Application implements LifecycleObserver {
    public static boolean adsEnabled = true;
    public static Context appContext = null;
    public static boolean showAds = true;
    public int appSize;
    /**
     * Ticks every 10 ms for up to 30,000,000 ms (about 8.3 hours) until
     * AppConstants.greedyGameAppId is non-empty. The first tick that sees an id initialises
     * GreedyGameAds and cancels the timer. onFinish does nothing.
     */
    public CountDownTimer adInitTimer = new CountDownTimer(30000000, 10) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (!AppConstants.greedyGameAppId.equals("")) {
                GreedyGameAds.initWith(new AppConfig.Builder(CalcApp.this).withAppId(AppConstants.greedyGameAppId).enableAdmobAds(true).build(), null);
                adInitTimer.cancel();
            }
        }

        @Override
        public void onFinish() {
        }
    };
    public int cachedCount = -1;
    public int cachedFlag = -1;
    /**
     * Set only when the orientation is not portrait; in portrait it stays -1.
     */
    public int cachedLargeSide = -1;
    /**
     * -1 means the value has not been computed yet; the first getCachedLayoutSize call replaces
     * it.
     */
    public int cachedLayoutSize = -1;
    public int cachedSmallSide = -1;
    public static ActivityCallbacks activityCallbacks = new ActivityCallbacks();
    public static CalcApp instance;
    public static SharedPreferences prefs;

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized CalcApp getInstance() {
        return instance;
    }


    /**
     * Picks the largest unit whose value is strictly above 1 and prints it with two decimals. For
     * example, 1536 gives kbyte 1.5, so the result is "1.50 KB". Exactly 1024 gives kbyte 1.0,
     * which fails the check, so the result is "1024.00 Bytes".
     */
    public synchronized String formatFileSize(long size) {
        double kbyte = size / 1024.0;
        double mbyte = kbyte / 1024.0;
        double gbyte = mbyte / 1024.0;
        double tbyte = gbyte / 1024.0;

        String calSize = "";

        NumberFormat formatter = new DecimalFormat("0.00");// format to 2 digit
        if (tbyte > 1) {
            calSize = formatter.format(tbyte) + " TB";
        } else if (gbyte > 1) {
            calSize = formatter.format(gbyte) + " GB";
        } else if (mbyte > 1) {
            calSize = formatter.format(mbyte) + " MB";

        } else if (kbyte > 1) {
            calSize = formatter.format(kbyte) + " KB";

        } else {
            calSize = formatter.format(size) + " Bytes";

        }
        return calSize;
    }

    public synchronized int getSelfieCount() {
        return prefs.getInt("constant_selfie_count", 0);
    }


    public synchronized int getExitCount() {
        return prefs.getInt("exitcount", 0);
    }

    public int getCachedLayoutSize() {
        // Checks the sentinel first without the lock and then again inside it, so concurrent first
        // calls compute the value once and later calls skip the lock.
        if (cachedLayoutSize == -1) {
            synchronized (this) {
                if (cachedLayoutSize == -1) {
                    int smallSide = ScreenSize.getWidth(this);
                    // In portrait the width alone is taken as the small side; otherwise width and
                    // height are compared.
                    if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                        int largeSide = ScreenSize.getHeight(this);
                        // xor swap so that smallSide holds the smaller value
                        if (smallSide > largeSide) {
                            // For example, with width 1920 and height 1080: temp = 1920^1080,
                            // largeSide becomes 1080^temp = 1920, and smallSide becomes temp^1920
                            // = 1080.
                            int temp = smallSide ^ largeSide;
                            largeSide ^= temp;
                            smallSide = temp ^ largeSide;
                        }
                        cachedLargeSide = largeSide;
                    }
                    cachedLayoutSize = smallSide;
                }
            }
        }
        return cachedLayoutSize;
    }


    public int getAppSize() {
        return appSize;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so getInstance and appContext are available to everything called later in
        // onCreate.
        instance = this;
        appContext = this;
        AppStartup.init(this);
        //Get AppSize
        appSize = AppSizeHelper.getAppSize(this);
        //Strict mode off
        StrictMode.setVmPolicy(
                new StrictMode.VmPolicy.Builder()
                        .build());
        // prefs is assigned only here, so every preference getter and setter in this class needs
        // onCreate to have passed this line. The file is named after the package and is private to
        // the app.
        prefs = appContext.getSharedPreferences(appContext.getPackageName(), Context.MODE_PRIVATE);
        PrefsStore.initPrefs(this);
        // Calligraphy makes Montserrat-Regular.ttf the default font for views inflated through
        // ViewPump.
        final ViewPump viewPump = ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("Montserrat-Regular.ttf")
                                .build()))
                .build();
        ViewPump.init(viewPump);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(CalcApp.this);
        registerActivityLifecycleCallbacks(activityCallbacks);
        new AppOpenManager(this);
        //Init Timer Ads
        adInitTimer.start();

        initAudienceNetwork(appContext);
    }

    public void initAudienceNetwork(Context context) {
        AudienceNetworkAds.initialize(context);
    }


    public synchronized boolean isBackupOn() {
        return prefs.getBoolean("constant_backup_on", false);
    }


    public synchronized boolean isRated() {
        return prefs.getBoolean("israted", false);
    }

    //setting tip
    public synchronized boolean isSettingTipShown() {
        // Defaults to true when the key was never written, unlike the other boolean flags here,
        // which default to false.
        return prefs.getBoolean("constant_setting_tip", true);
    }

    public synchronized void setRated(boolean isRated) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so no failure is reported to the caller.
        prefs.edit().putBoolean("israted", isRated).apply();
    }

    public synchronized void setFilesCount(int count) {
        prefs.edit().putInt("constant_files_count", count).apply();
    }

    public synchronized void setImageCount(int count) {
        prefs.edit().putInt("constant_image_count", count).apply();

    }

    public synchronized void setSelfieCount(int count) {
        prefs.edit().putInt("constant_selfie_count", count).apply();
    }

    //setting tip
    public synchronized void setSettingTipShown(boolean isShown) {
        prefs.edit().putBoolean("constant_setting_tip", isShown).apply();
    }

    /**
     * The read and the write happen under this instance's lock, so concurrent increments made
     * through these methods are not lost. For example, a stored 4 becomes 5, and a missing key
     * counts as 0 and becomes 1.
     */
    public synchronized void incrementExitCount() {
        int count = prefs.getInt("exitcount", 0) + 1;
        prefs.edit().putInt("exitcount", count).apply();
    }

}
