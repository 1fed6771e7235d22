// Stand-in for the GreedyGame SDK (not served here): see README.md, "Stand-ins".
package com.greedygame.core;

/** Keeps the config the app initialised the SDK with. */
public class GreedyGameAds {
    private static AppConfig appConfig;

    public static void initWith(AppConfig config, Runnable onInitialized) {
        appConfig = config;
        if (onInitialized != null) {
            onInitialized.run();
        }
    }
}
