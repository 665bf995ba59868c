package ads.autopublish;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import logging.ErrorLogger;
import params.AppParams;
import server.AppServer;
import theteacher.additionandsubstraction.InterfazJuego;
import workers.UpdateThread;

/** The app's talks with its server, against the server stand-in on the ports the code uses. */
@RunWith(RobolectricTestRunner.class)
public class ServerSyncTest
{
    static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception
    {
        server = new AppServer(new File("stubs/server/site"));
        server.start(443, 80);
    }

    @AfterClass
    public static void stopServer() throws Exception
    {
        server.stop();
        InterfazJuego.gameHolder = null;
        ErrorLogger.config = null;
        ErrorLogger.tracker = null;
    }

    private static AppManager synced()
    {
        // get() runs no lifecycle, so the manager built here is the only one.
        InterfazJuego game = Robolectric.buildActivity(InterfazJuego.class).get();
        AppManager manager = new AppManager(game, game, new AppParams(17));
        InterfazJuego.gameHolder = manager;
        manager.syncWithServer();
        return manager;
    }

    @Test
    public void syncAppliesTheServersFieldsAndThePackageCheckIsRefused()
    {
        AppManager manager = synced();
        Properties settings = server.settings;
        assertTrue(manager.serverSynced);
        assertEquals(settings.getProperty("LibAppPubli"), manager.publiData);
        assertEquals(settings.getProperty("ConfigExtra"), manager.extraConfig);
        // The ConfigPSTR field is split into four parts; joined again with ':' they match the
        // server's value.
        assertEquals(settings.getProperty("ConfigPSTR"), manager.pstrFirst + ":" + manager.pstrSecond + ":" + manager.pstrThird + ":" + manager.pstrFourth);
        assertTrue(ErrorLogger.config.enabled);
        assertTrue(manager.infoFlag);
        assertEquals(1, manager.promoMode);
        assertTrue(manager.cryptEnabled);
        assertEquals(1, manager.cryptMode);
        // A pqResult of 0 is the package check refused.
        assertEquals(0, manager.pqResult);
    }

    @Test
    public void aSecondResumeWhileTheSyncRunsStartsNoSecondSync() throws Exception
    {
        String sync = server.settings.getProperty("path.sync");
        // received is never cleared in this class, so only requests after this count are this
        // test's.
        long before = server.received.stream().filter(r -> r.contains(sync)).count();
        // a start without network, then two resumes once it is back
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(connectivity);
        // Without network the activity's setup does not sync.
        network.setActiveNetworkInfo(null);
        InterfazJuego.gameHolder = null;
        Robolectric.buildActivity(InterfazJuego.class).setup();
        AppManager manager = InterfazJuego.gameHolder;
        network.setActiveNetworkInfo(connected);
        // Two resumes in a row; then every UpdateThread is joined, so any second sync would have
        // finished before the count.
        manager.checkRating();
        manager.checkRating();
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t instanceof UpdateThread)
                t.join();
        assertTrue(manager.serverSynced);
        // Exactly one new sync request.
        assertEquals(before + 1, server.received.stream().filter(r -> r.contains(sync)).count());
    }

    @Test
    public void gameElementsComeFromTheHostTheSyncNames() throws Exception
    {
        AppManager manager = synced();
        // The first part of extraConfig is the host prefix, and the second the remote path.
        String[] divLink = manager.extraConfig.split(";");
        ElementConfigLoader loader = new ElementConfigLoader();
        loader.host = divLink[0] + "." + manager.hostPartA;
        loader.remotePath = divLink[1];
        loader.localDir = manager.filesDir + "/GameTeacher_SRM";
        loader.configFileName = "ConfigSRM";
        loader.language = "en";
        assertTrue(loader.loadLanguageFile());
        assertTrue(loader.loadElementConfigFile());
        byte[] served = Files.readAllBytes(new File("stubs/server/site/www/GameTeacher_SRM/Generic/Img/Sig+.png").toPath());
        // The downloaded file matches the served bytes exactly.
        assertArrayEquals(served, Files.readAllBytes(new File(loader.resolveReference("Sig+")).toPath()));
        assertTrue(new File(loader.resolveReference("7")).length() > 0);
    }

    @Test
    public void deviceInfoIsTakenAndTheUnlockCodeRefused()
    {
        AppManager manager = synced();
        InterfazJuego game = manager.gameActivity;
        new GameThread(game, 1).run();
        assertEquals(0, game.pendingState);
        new BackgroundTaskThread(0, game, "CODE1234").run();
        // The refused code leaves pendingState at 2 and writes no unlock file.
        assertEquals(2, game.pendingState);
        assertFalse(new File(manager.filesDir, "fLibPubliApp").exists());
    }

    @Test
    public void errorsAreReportedToTheTrackersPath() throws Exception
    {
        AppManager manager = synced();
        manager.config.put("OpTuto", "0");
        InterfazJuego.loadFirstTimeAnalytics(manager.gameActivity);
        ErrorLogger.logError("Error_Test", "trace");
        // Prefix of the request line: the method, then host and path, then a space.
        String sent = "POST " + manager.hostPartA + manager.pstrSecond + " ";
        // Polls up to 100 × 100 ms, about 10 s, for the report to arrive.
        for (int i = 0; i < 100 && server.received.stream().noneMatch(r -> r.startsWith(sent) && r.contains("Error_Test")); i++)
            Thread.sleep(100);
        assertTrue(server.received.stream().anyMatch(r -> r.startsWith(sent) && r.contains("Error_Test")));
    }
}
