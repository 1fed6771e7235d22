// Stand-in for the GreedyGame SDK (not served here): see README.md, "Stand-ins".
package com.greedygame.core;

import android.content.Context;

/** The app's GreedyGame settings. */
public class AppConfig {
    private final Context context;
    private final String appId;
    private final boolean admobEnabled;

    private AppConfig(Builder builder) {
        context = builder.context;
        appId = builder.appId;
        admobEnabled = builder.admobEnabled;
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
