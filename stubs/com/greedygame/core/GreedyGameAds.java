// Stand-in for the GreedyGame SDK (not served here): see README.md, "Stand-ins".
package com.greedygame.core;

import android.os.Handler;
import android.os.Looper;

/** Keeps the config the app initialised the SDK with. */
public class GreedyGameAds {
    /** Set by a test to make every load fail, so that the app's fall-through runs. */
    public static boolean failLoads;
    private static AppConfig appConfig;

    public static void initWith(AppConfig config, Runnable onInitialized) {
        appConfig = config;
        if (onInitialized != null) {
            onInitialized.run();
        }
    }

    /** Delivers a load's outcome on the main thread: filled for an id, or not. */
    public static void deliver(String unitId, Runnable loaded, Runnable failed) {
        boolean fills = unitId != null && !unitId.isEmpty() && !failLoads;
        new Handler(Looper.getMainLooper()).post(fills ? loaded : failed);
    }
}
