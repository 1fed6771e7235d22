package app.ads.defaults;

/** The ads implementation the app defaults to. */
public interface AdsProxy {
}
