// Stand-in for the GreedyGame SDK (not served here): see README.md, "Stand-ins".
package com.greedygame.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import com.greedygame.sdkx.core.GGSDKDestroyListener;

/** The SDK's start: keeps the config the app initialised it with. */
public class GreedyGameAds {
    /** Set by a test to make every load fail, so that the app's fall-through runs. */
    public static boolean failLoads;
    /** The running SDK, once initialised. */
    public static GreedyGameAds INSTANCE;
    private static final List<GGSDKDestroyListener> destroyListeners = new ArrayList<>();
    private final AppConfig appConfig;
    public final CrashReporter mCrashReporter = new CrashReporter();

    private GreedyGameAds(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public static void initWith(AppConfig config, Runnable onInitialized) {
        INSTANCE = new GreedyGameAds(config);
        if (onInitialized != null) {
            onInitialized.run();
        }
    }

    public static Context getAppContext() {
        return INSTANCE == null ? null : INSTANCE.appConfig.appContext;
    }

    public static void addInternalDestroyListener(GGSDKDestroyListener listener) {
        destroyListeners.add(listener);
    }

    /** Delivers a load's outcome on the main thread: filled for an id, or not. */
    public static void deliver(String unitId, Runnable loaded, Runnable failed) {
        boolean fills = unitId != null && !unitId.isEmpty() && !failLoads;
        new Handler(Looper.getMainLooper()).post(fills ? loaded : failed);
    }

    /** Keeps the crashes the SDK's parts report. */
    public static class CrashReporter {
        public final List<Throwable> reported = new ArrayList<>();

        public void reportCrash(Throwable throwable, boolean fatal, String component, String sessionId) {
            reported.add(throwable);
        }
    }
}
