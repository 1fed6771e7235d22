/*
 * Callback used to report that an ad flow has ended, whether or not an ad was shown.
 */
package ads.banner;

public interface AdClosedListener {
    void onAdClosed();
}
