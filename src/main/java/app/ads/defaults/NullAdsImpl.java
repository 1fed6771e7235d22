/*
 * Empty final AdsImpl implementation declaring no members of its own.
 */
package app.ads.defaults;

public final class NullAdsImpl implements AdsImpl {
}
