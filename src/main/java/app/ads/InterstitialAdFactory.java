/*
 * Builds a com.facebook.ads InterstitialAd from a context and placement ID through an instance
 * method, letting callers substitute the factory.
 */
package app.ads;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

/**
 * Factory for creating {@link InterstitialAd} objects.
 */
public class InterstitialAdFactory {
    public InterstitialAd createInterstitialAd(Context context, String placementId) {
        return new InterstitialAd(context, placementId);
    }
}
