// Stand-in for the Facebook Audience Network SDK (not served here): see README.md, "Stand-ins".
package com.facebook.ads;

public class AdSettings {
    /** Set by a test to make every load fail, so that the app's fall-through runs. */
    public static boolean failLoads;

    public static void setDebugBuild(boolean debug) {
    }

    /**
     * Does nothing here; the SDK records the hash so that this device receives test ads.
     */
    public static void addTestDevice(String deviceHash) {
    }
}
