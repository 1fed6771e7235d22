/*
 * Checks that InterstitialAdFactory returns a Facebook interstitial for the given placement that
 * can load. The test loads it with a listener that records its callbacks, drains the main looper,
 * and expects exactly one "loaded" event with no error, display or dismissal.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdFactoryTest {

    @Test
    public void theFactoryMakesAnInterstitialForThePlacementReadyToLoad() {
        InterstitialAd ad = new InterstitialAdFactory().createInterstitialAd(RuntimeEnvironment.getApplication(), "placement-1");
        List<String> events = new ArrayList<>();
        // The listener implements all six callbacks because the interface demands them; clicks and
        // impressions are not recorded.
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            public void onInterstitialDisplayed(Ad a) { events.add("displayed"); }
            public void onInterstitialDismissed(Ad a) { events.add("dismissed"); }
            public void onError(Ad a, AdError error) { events.add("error"); }
            public void onAdLoaded(Ad a) { events.add("loaded"); }
            public void onAdClicked(Ad a) { }
            public void onLoggingImpression(Ad a) { }
        }).build());
        // Idling runs the callbacks queued on the main looper before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded"), events);
    }
}
