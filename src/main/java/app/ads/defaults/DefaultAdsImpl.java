/*
 * Empty final implementation of AdsProxy that adds no members of its own.
 */
package app.ads.defaults;

public final class DefaultAdsImpl implements AdsProxy { }
