// Stand-in for the GreedyGame SDK (not served here): see README.md, "Stand-ins".
package com.greedygame.core;

import android.content.Context;

import java.io.File;

import com.greedygame.sdkx.core.AssetManager2;

/** The app's GreedyGame settings. */
public class AppConfig {
    private static String cacheDirectory;
    public final Context appContext;
    public final String appId;
    public final boolean enableAdmob;
    public boolean enableFan = true;
    public boolean enableMopub;
    /** 0: requests do not time out. */
    public int adRequestTimeOutInSecs;
    public final PrivacyConfig privacyConfig = new PrivacyConfig();
    public final AssetManager2 mAssetManager = new AssetManager2();

    private AppConfig(Builder builder) {
        appContext = builder.context;
        appId = builder.appId;
        enableAdmob = builder.admobEnabled;
        cacheDirectory = new File(appContext.getCacheDir(), "gg").getAbsolutePath();
    }

    public static String getCacheDirectory() {
        return cacheDirectory;
    }

    public static class Builder {
        private final Context context;
        private String appId = "";
        private boolean admobEnabled;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder withAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder enableAdmobAds(boolean enabled) {
            admobEnabled = enabled;
            return this;
        }

        public AppConfig build() {
            return new AppConfig(this);
        }
    }
}
