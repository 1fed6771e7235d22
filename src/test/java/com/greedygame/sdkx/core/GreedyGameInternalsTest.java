/*
 * Robolectric tests of GreedyGame SDK internals: InitHandler, AdProcessor, TemplateManagerBridge
 * and the signal requests. setUp resets StandIn and initialises GreedyGameAds with a fresh
 * AppConfig; each test then sets StandIn's static fields, such as the init answer or error, asset
 * caching and partner loading, before driving the class under test and idling the main looper.
 * Results are collected as strings from provider and listener callbacks, and the requests recorded
 * in StandIn.sent show which signals went out.
 */
package com.greedygame.sdkx.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.greedygame.StandIn;
import com.greedygame.commons.TemplateListener;
import com.greedygame.core.AppConfig;
import com.greedygame.core.GreedyGameAds;
import com.greedygame.core.ad.interfaces.ProviderCallback;
import com.greedygame.core.ad.models.UnitConfig;
import com.greedygame.core.models.core.BidModel;
import com.greedygame.core.models.core.NativeMediatedAsset;
import com.greedygame.core.network.model.requests.InitRequest;
import com.greedygame.core.network.model.responses.Ad;
import com.greedygame.core.network.model.responses.BidResponse;
import com.greedygame.core.network.model.responses.Partner;
import com.greedygame.core.network.model.responses.Response;
import com.greedygame.core.network.model.responses.SignalResponse;
import com.greedygame.core.network.model.responses.TemplateMeta;
import com.greedygame.core.signals.AdInvalidSignal;
import com.greedygame.core.signals.AdRewardSignal;
import com.greedygame.core.signals.ImpressionSignal;
import com.greedygame.core.signals.InstallReferrerSignal;
import com.greedygame.core.signals.MediationLoadedSignal;
import com.greedygame.core.signals.SignalModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GreedyGameInternalsTest {
    /**
     * Static and never reset, so session and campaign ids stay unique across every test in the
     * JVM.
     */
    private static int sessions;
    private final Context context = RuntimeEnvironment.getApplication();
    private final UnitConfig unit = new UnitConfig("unit-1");
    /**
     * Filled by provider in callback order; tests compare the whole list at once.
     */
    private final List<String> events = new ArrayList<>();
    private AppConfig config;

    private final ProviderCallback provider = new ProviderCallback() {
        // Ready events carry the session id so the order in which ads arrived can be checked.
        public void onAdReady(UnitConfig unitConfig, AdContainer container) { events.add("ready " + container.getAd().getSessionId()); }
        public void onAdFailed(UnitConfig unitConfig, String error) { events.add("failed"); }
        public void onQueueEmpty(UnitConfig unitConfig) { events.add("empty"); }
    };

    @Before
    public void setUp() {
        // Resets StandIn before building the config, so one test's answers and recorded requests
        // do not reach the next.
        StandIn.reset();
        config = new AppConfig.Builder(context).withAppId("app").enableAdmobAds(true).build();
        // Each test initialises the SDK with its own config, which tests below change in place, as
        // with the timeout.
        GreedyGameAds.initWith(config, null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An ad of the partner, with what it needs to be shown. */
    private static Ad ad(String partner) {
        Ad ad = new Ad();
        // The first call gives session-1 and campaign-1, the next session-2 and campaign-2, and so
        // on.
        ad.setSessionId("session-" + (++sessions));
        ad.setCampaignId("campaign-" + sessions);
        ad.setPartner(new Partner(partner, "native", "placement-1", "banner"));
        ad.setRedirect("https://example.org/click");
        // Title, body, call to action and one image URL; the test with a null title shows the
        // title is required.
        ad.setNativeMediatedAsset(new NativeMediatedAsset(null, "Title", "Body", "Open", Arrays.asList("https://example.org/a.png"), null));
        // Template version v1 with an image URL; versions v2 and v9 are used below to reach the
        // failure paths.
        ad.setTemplateMeta(new TemplateMeta("v1", "https://example.org/t1.png", null));
        return ad;
    }

    private InitHandler init() {
        // An empty AdListener, since these tests read events only from provider.
        return new InitHandler(config, unit, provider, new AdListener() { });
    }

    private static InitRequest.Builder initRequest() {
        return new InitRequest.Builder(new BidModel("app", "unit-1"));
    }

    @Test
    public void anInitWithSeveralAdsReportsEachReadyInOrderThenTheEmptyQueue() {
        Ad first = ad("s2s");
        Ad invalid = ad("s2s");
        invalid.setSessionId(null);
        Ad second = ad("s2s");
        // The middle ad has no session id; the expected events skip it, reporting the first and
        // third ads ready in order and then the empty queue.
        StandIn.initAnswer = new Response<>(200, new BidResponse(Arrays.asList(first, invalid, second)));
        init().sendInitRequest(initRequest());
        idle();
        assertEquals(Arrays.asList("ready " + first.getSessionId(), "ready " + second.getSessionId(), "empty"), events);
    }

    @Test
    public void noContentANetworkErrorOrNoAnswerInTimeReportTheFailure() {
        StandIn.initAnswer = new Response<>(204, null);
        init().sendInitRequest(initRequest());
        idle();
        // A 204 with no body counts as a failure, followed by the empty queue.
        assertEquals(Arrays.asList("failed", "empty"), events);

        events.clear();
        StandIn.initAnswer = null;
        // A network error takes the same path: failure, then empty queue.
        StandIn.initError = new IOException("unreachable");
        init().sendInitRequest(initRequest());
        idle();
        assertEquals(Arrays.asList("failed", "empty"), events);

        events.clear();
        StandIn.initError = null;
        StandIn.sent.clear();
        // With no answer and no error set, nothing comes back; a 2 second timeout and 3 seconds of
        // looper time make the timer fire.
        config.adRequestTimeOutInSecs = 2;
        init().sendInitRequest(initRequest());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A timeout reports no failure, only the empty queue, and sends an AdInvalidSignalRequest
        // as the second request after sent was cleared.
        assertEquals(Arrays.asList("empty"), events);
        AdInvalidSignalRequest timedOut = (AdInvalidSignalRequest) StandIn.sent.get(1);
        assertEquals("Request Timed out wrt pub config", ((AdInvalidSignal) timedOut.getBody().getModel()).getErrorCode());
    }

    /** Prepares the ad; returns "ok" or the error. */
    private String prepare(Ad ad) {
        List<String> outcome = new ArrayList<>();
        // Each callback records its result; get(0) below throws if neither ran by the idle, which
        // fails the test.
        new AdProcessor.Builder(context).withAppConfig(config).withUnitConfig(unit).withListener(new AdListener() { }).build()
                .prepare(new AdContainer(ad), context.getCacheDir().getPath(), c -> { outcome.add("ok"); return null; },
                        e -> { outcome.add(e); return null; });
        idle();
        return outcome.get(0);
    }

    @Test
    public void anAdIsPreparedWithItsAssetsAndTemplateOrItsFailureIsSignalled() {
        assertEquals("ok", prepare(ad("s2s")));
        // A successful preparation sends an AdAvailableSignalRequest.
        assertTrue(StandIn.sent.stream().anyMatch(r -> r instanceof AdAvailableSignalRequest));
        // With asset caching turned off, an admob ad still prepares.
        StandIn.assetsCache = false;
        assertEquals("ok", prepare(ad("admob")));
        Ad broken = ad("s2s");
        // Dropping the title makes preparation fail and sends an AdInvalidSignalRequest, the last
        // request, tagged with that ad's session id.
        broken.getNativeMediatedAsset().setTitle(null);
        assertEquals("Native Mediated Asset is null", prepare(broken));
        AdInvalidSignalRequest invalid = (AdInvalidSignalRequest) StandIn.sent.get(StandIn.sent.size() - 1);
        assertEquals(broken.getSessionId(), invalid.getBody().getModel().getSessionId());
    }

    @Test
    public void eachPartnerTypeIsPreparedItsOwnWay() {
        Ad video = ad("s2s_video");
        // A VAST document with one media file prepares; plain text in adm fails with the invalid
        // VAST error and code.
        video.getNativeMediatedAsset().setAdm("<VAST version=\"3.0\"><Ad><MediaFile>https://example.org/v.mp4</MediaFile></Ad></VAST>");
        assertEquals("ok", prepare(video));
        video = ad("s2s_video");
        video.getNativeMediatedAsset().setAdm("not vast");
        assertEquals("CampaignErrorCodes.INVALID_VAST_XML 100", prepare(video));
        Ad banner = ad("s2s_banner");
        // An s2s banner takes HTML in adm; the same ad object is then reused with banner type
        // poster, which is rejected with the type named in the message.
        banner.getNativeMediatedAsset().setAdm("<div>ad</div>");
        assertEquals("ok", prepare(banner));
        banner.getPartner().setBannerType("poster");
        assertEquals("s2s banner type is invalid. Received type - poster", prepare(banner));
        // With partner loads off, a Facebook banner gets no fill; mopub is not enabled and an
        // unknown partner name is an invalid response.
        StandIn.partnerAdsLoad = false;
        assertEquals("No fill from partner", prepare(ad("facebook_banner")));
        assertEquals("Partner not enabled for monetization", prepare(ad("mopub")));
        assertEquals("Invalid Response", prepare(ad("unknown")));
    }

    private TemplateManagerBridge.Builder bridge(Ad ad, TemplateListener listener) {
        // Every bridge shares the config's asset manager and uses the cache dir as its campaign
        // base path.
        return new TemplateManagerBridge.Builder(context).setAssetManager(config.mAssetManager).setAd(ad)
                .setNativeMediatedAsset(ad.getNativeMediatedAsset()).setTemplateListener(listener)
                .setCampaignBasePath(context.getCacheDir().getPath());
    }

    @Test
    public void templatesArePreparedOrTheirFailureReportedAndTheBridgeIsReleasedOnceDone() {
        List<String> outcome = new ArrayList<>();
        TemplateListener listener = new TemplateListener() {
            public void onTemplatePreparationSuccess() { outcome.add("ok"); }
            public void onTemplatePreparationFailed(String error) { outcome.add(error); }
        };
        Ad ad = ad("s2s");
        TemplateManagerBridge bridge = bridge(ad, listener).build();
        // Building again for the same ad before preparing returns the same bridge.
        assertSame(bridge, bridge(ad, listener).build());
        bridge.prepare();
        bridge.prepare();
        // After preparing, the bridge is released, so a new build returns a different one;
        // preparing twice still leaves "ok" as the first outcome.
        assertNotSame(bridge, bridge(ad, listener).build());
        assertEquals("ok", outcome.get(0));

        Ad v2 = ad("s2s");
        // v2 without a template URL fails in its builder; v9 fails on each of two bridges, so the
        // last three outcomes are the v2 error and two v9 errors.
        v2.setTemplateMeta(new TemplateMeta("v2", null, null));
        bridge(v2, listener).build().prepare();
        Ad v9 = ad("s2s");
        v9.setTemplateMeta(new TemplateMeta("v9", "https://example.org/t.png", null));
        bridge(v9, listener).build().prepare();
        bridge(v9, listener).build().prepare();
        assertEquals(Arrays.asList("MystiqueV2 Builder returned null", "Template version received is invalid", "Template version received is invalid"),
                outcome.subList(outcome.size() - 3, outcome.size()));

        // a listener that, told of success, asks for the same session's template once more
        Ad again = ad("s2s");
        bridge(again, new TemplateListener() {
            // Inside the success callback this listener builds a bridge for the same ad with the
            // plain listener, without calling prepare on it.
            public void onTemplatePreparationSuccess() { outcome.add("first"); bridge(again, listener).build(); }
            public void onTemplatePreparationFailed(String error) { }
        }).build().prepare();
        // The plain listener's "ok" follows "first" even though prepare was never called on the
        // inner bridge.
        assertEquals(Arrays.asList("first", "ok"), outcome.subList(outcome.size() - 2, outcome.size()));
    }

    @Test
    public void eachSignalRequestBuildsItsBodyAndUriAndSendsIt() {
        // A null first argument and a no-op ApiCallback: these checks look only at what is sent,
        // not at answers.
        RequestCallback<SignalModel, SignalResponse> callback = new RequestCallback<>(null, new ApiCallback<SignalModel, SignalResponse>() {
            public void onSuccess(com.greedygame.core.network.model.requests.ApiRequest<SignalModel, SignalResponse> r, Response<SignalResponse> response) { }
            public void onError(com.greedygame.core.network.model.requests.ApiRequest<SignalModel, SignalResponse> r, Response<String> response, Throwable t) { }
        });
        List<SignalRequest> requests = Arrays.asList(
                new ImpressionSignalRequest(new ImpressionSignal("u", "s"), callback),
                new AdRewardSignalRequest(new AdRewardSignal("u", "s", 5), callback),
                new AdInvalidSignalRequest(new AdInvalidSignal("u", "s", "no fill"), callback),
                new MediationLoadedSignalRequest(new MediationLoadedSignal("u", "s", "admob"), callback),
                new InstallReferrerSignalRequest(new InstallReferrerSignal("utm_source=x"), callback));
        // Submitted in list order; after the idle, StandIn.sent holds the same requests in that
        // order.
        for (SignalRequest request : requests) {
            request.submit();
        }
        idle();
        assertEquals(requests, StandIn.sent);
        // Each body's type is the class of the signal model its request was built from.
        assertEquals(Arrays.asList(ImpressionSignal.class, AdRewardSignal.class, AdInvalidSignal.class, MediationLoadedSignal.class, InstallReferrerSignal.class),
                Arrays.asList(requests.stream().map(r -> r.getBody().getType()).toArray()));
        // The install referrer request, last in the list, goes to StandInsKt.INSTALL_TRACKER_URL.
        assertEquals(StandInsKt.INSTALL_TRACKER_URL, requests.get(4).getUri().toString());
    }
}
