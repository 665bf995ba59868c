package ads.autopublish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.time.Duration;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import logging.ErrorLogger;
import server.AppServer;
import theteacher.additionandsubstraction.InterfazJuego;
import theteacher.additionandsubstraction.R;

/** The ads as the app runs them after its sync with the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AutoPublishAdsTest
{
    static AppServer server;
    static Properties site;

    @BeforeClass
    public static void startServer() throws Exception
    {
        server = new AppServer(new File("stubs/server/site"));
        // A copy taken before any test runs, so resetSite can undo each test's setProperty calls.
        site = (Properties) server.settings.clone();
        server.start(443, 80);
    }

    @After
    public void resetSite() throws Exception
    {
        Thread.sleep(500); // pings still on their way
        // Cleared only after the sleep, so late requests from the test just run do not land in the
        // next test's received list.
        server.settings.clear();
        server.settings.putAll(site);
        server.received.clear();
    }

    @AfterClass
    public static void stopServer() throws Exception
    {
        server.stop();
        // Static state set during these tests is cleared so later test classes start without it.
        InterfazJuego.gameHolder = null;
        ErrorLogger.config = null;
        ErrorLogger.tracker = null;
    }

    static void until(BooleanSupplier done) throws Exception
    {
        // Up to 500 rounds of 20 ms, about 10 s, with the main looper run between checks; the
        // assert fails the test if the condition never holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++)
        {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static void idle(Duration time)
    {
        // Advances the looper's clock and runs what falls due, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** A new process's start, its ad counters at zero. */
    static ActivityController<InterfazJuego> launch()
    {
        // With no holder, the activity builds a new manager as on a cold start.
        InterfazJuego.gameHolder = null;
        AutoPublishAds.loadAdConfig("[1:2:40:500:1];[0,0,0,0,0,0,0,0,0,0,0,0,0,0,0]");
        return Robolectric.buildActivity(InterfazJuego.class).setup();
    }

    /** A start until the ad controller has the server's house-ad list. */
    static ActivityController<InterfazJuego> start() throws Exception
    {
        ActivityController<InterfazJuego> app = launch();
        // A non-null urlItems is the sign that the sync has delivered the house-ad list.
        until(() -> app.get().adController != null && app.get().adController.urlItems != null);
        return app;
    }

    @Test
    public void theScheduleShowsAnInterstitialAtTheMarkAndTheCountersOutliveARestart() throws Exception
    {
        server.settings.setProperty("ConfigPubliPosIni", "2:0");
        ActivityController<InterfazJuego> app = start();
        InterfazJuego game = app.get();
        AutoPublishAds ads = game.adController;
        until(() -> AutoPublishAds.eventCount > 0);
        assertSame(game.findViewById(R.id.BannerArriba), ads.bannerContainer);
        until(() -> server.received.stream().anyMatch(r -> r.contains("/InfoUsoApp?") && r.contains("E=I")));

        // the banner loads once a minute; the tick shows the interstitial once 40 loads are
        // counted, and its impression adds them to the loads total
        for (int i = 0; i < 60 && AutoPublishAds.loadCountC == 0; i++)
            idle(Duration.ofMinutes(1));
        long shown = AutoPublishAds.loadCountC, loads = AutoPublishAds.loadCountA;
        // Each interstitial needs at least 40 banner loads, so one shown means at least 40 loads
        // and two mean at least 80.
        assertTrue(shown > 0 && loads >= 40 * shown);
        game.showExitDialog();
        game.exitApp();
        app.pause().stop().destroy();
        assertTrue(FirebaseAnalytics.getInstance(game).events.contains("DialogSalir"));
        assertTrue(FirebaseAnalytics.getInstance(game).events.contains("DatPubli"));

        // Taken before the relaunch, so the next start can be checked to keep the event count.
        long pending = AutoPublishAds.eventCount;
        server.settings.setProperty("ConfigPubli", "1;0;40;500;1"); // no banner shown next time
        InterfazJuego next = launch().get();
        // The relaunch keeps the loads and shown totals from the run that ended.
        assertEquals(loads, AutoPublishAds.loadCountA);
        assertEquals(shown, AutoPublishAds.loadCountC);
        assertEquals(pending, AutoPublishAds.eventCount);
        // alternating position: the bottom this time
        until(() -> next.adController != null && next.adController.bannerContainer != null);
        assertSame(next.findViewById(R.id.BannerAbajo), next.adController.bannerContainer);
    }

    @Test
    public void aTurnedDeviceGetsItsOwnAdControllerWithoutASecondSync() throws Exception
    {
        ActivityController<InterfazJuego> app = start();
        InterfazJuego first = app.get();
        // The land qualifier makes recreate act as a device turn.
        RuntimeEnvironment.setQualifiers("land");
        app.recreate();
        InterfazJuego turned = app.get();
        assertNotSame(first, turned);
        until(() -> turned.adController != null && turned.adController.bannerContainer != null);
        // The holder now points to the new activity, not the one destroyed by the turn.
        assertSame(turned, InterfazJuego.gameHolder.gameActivity);
        assertTrue(turned.adController.bannerContainer == turned.findViewById(R.id.BannerArriba)
                || turned.adController.bannerContainer == turned.findViewById(R.id.BannerAbajo));
        String sync = server.settings.getProperty("path.sync");
        // Exactly one sync request in this test, though two activities were created.
        assertEquals(1, server.received.stream().filter(r -> r.contains(sync)).count());
        RuntimeEnvironment.setQualifiers("port");
    }

    @Test
    public void theHouseBannerShowsTheListsImagesInTurnWithTheirLinks() throws Exception
    {
        server.settings.setProperty("ConfigPubli", "1;-1;40;500;1");
        server.settings.setProperty("ad.2", "GameTeacher_SRM/Generic/Img/Sig+.png https://theteacher.example/two");
        server.settings.setProperty("ConfigInfoError", "true:false");
        InterfazJuego game = start().get();
        AutoPublishAds ads = game.adController;
        String[] images = {"Ad1.png", "Sig+.png"};
        String[] links = {"https://theteacher.example/more-games", "https://theteacher.example/two"};
        // Waits until the second list image is cached, so both turns have an image to show.
        until(() -> new File(ads.cacheDir, "Sig+.png").exists());
        for (int i = 0; i < 2; i++)
        {
            // Five seconds of looper time let the banner show its current image.
            idle(Duration.ofSeconds(5));
            BitmapDrawable shown = (BitmapDrawable) ads.bannerView.getBackground();
            assertEquals(new File(ads.cacheDir, images[i]).getPath(), shadowOf(shown.getBitmap()).getCreatedFromPath());
            ads.bannerView.performClick();
            // getNextStartedActivity takes the intent off the queue, so each click's link is
            // checked on its own.
            assertEquals(links[i], shadowOf(game).getNextStartedActivity().getDataString());
            // 15 s on the wall clock the house banner turns by
            ads.lastRefreshTime -= 15001;
        }
        // the sync's flag keeps the usage pings back
        assertTrue(server.received.stream().noneMatch(r -> r.contains("/InfoUsoApp?")));
    }

    @Test
    public void aNativeAdFillsTheBottomContainer() throws Exception
    {
        server.settings.setProperty("ConfigPubli", "2;2;40;500;1");
        InterfazJuego game = start().get();
        ViewGroup bottom = game.findViewById(R.id.BannerAbajo);
        // The native ad view is added as the container's first child.
        until(() -> bottom.getChildAt(0) instanceof NativeAdView);
        assertEquals("Ad", ((TextView) bottom.findViewById(R.id.MensajeAdNativeBanner)).getText().toString());
    }
}
