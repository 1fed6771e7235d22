package app.ads.defaults;

/** Holds the default AdsProxy instance. */
public abstract class AdsDefaults {
    /**
     * Created once at class load and shared by every caller.
     */
    public static final AdsProxy DEFAULT_INSTANCE = new DefaultAdsImpl();
}
