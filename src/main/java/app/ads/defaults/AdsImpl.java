package app.ads.defaults;

/** An ads implementation. */
public interface AdsImpl {
}
