package theteacher.additionandsubstraction;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import ads.autopublish.AppManager;
import ads.autopublish.BackgroundTaskThread;
import ads.autopublish.ElementConfigLoader;
import ads.autopublish.GameController;
import app.calendar.CalendarTvCell;
import app.calendar.CalendarView;
import interstitial.ClickListener;
import logging.ErrorLogger;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest
{
    /** A fresh app start without network: the no-network dialog stands in for the game loader. */
    static ActivityController<InterfazJuego> start()
    {
        // The holder and the pending promo are static, so they are cleared to keep one test's
        // state out of the next start.
        InterfazJuego.gameHolder = null;
        InterfazJuego.pendingPromoType = 0;
        // A fixed ANDROID_ID makes anything read from it the same on every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f07a2");
        // With no active network no start reaches a server; only the retry test below sets a
        // network back.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        return Robolectric.buildActivity(InterfazJuego.class).setup();
    }

    static View click(Dialog d, int id)
    {
        View v = d.findViewById(id);
        v.performClick();
        return v;
    }

    /**
     * This is a depth-first search for the first TextView whose text equals s exactly. It returns
     * null if there is none, so a missing label fails at the caller's click.
     */
    static View text(View v, String s)
    {
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText()))
            return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = text(((ViewGroup) v).getChildAt(i), s);
            if (found != null)
                return found;
        }
        return null;
    }

    /**
     * This waits up to about 30 s (3000 rounds of 10 ms), running the main looper each round so
     * that results posted from other threads are handled, and fails if done is still false.
     */
    static void until(BooleanSupplier done) throws InterruptedException
    {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** n taps on a view, each within 350 ms of the last (the thread timing of real taps can't be held here) */
    static void taps(ClickListener listener, String view, int n) throws InterruptedException
    {
        // Every running BackgroundTaskThread is joined first, so none of them runs between the
        // taps.
        for (Thread timer : Thread.getAllStackTraces().keySet())
            if (timer instanceof BackgroundTaskThread)
                timer.join();
        // With lastClickTime at n and tap times 1 to n, every gap between taps stays far below
        // 350.
        ClickListener.lastClickTime = n;
        for (int t = 1; t <= n; t++)
            listener.handleDoubleClick(t, view, t > 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String store(InterfazJuego g)
    {
        // Each call takes one started intent off Robolectric's queue, so calls must follow the
        // clicks in order.
        return shadowOf(g).getNextStartedActivity().getDataString();
    }

    @Test
    public void configDialogSetsTheGameAndClosingAppliesIt()
    {
        InterfazJuego g = start().get();
        GameController engine = g.gameEngine = new GameController(g, g, "en");
        InterfazJuego.showConfigDialog(g);
        Dialog d = g.mainDialog;
        click(d, R.id.imagentablamulti);
        assertEquals(View.VISIBLE, d.findViewById(R.id.configuracion_tipoCal2).getVisibility());
        click(d, R.id.configuracion_SR_aleatoria);
        assertEquals(1, g.tableRandomFlag);
        click(d, R.id.imagencombinada);
        assertEquals(3, g.configType);
        assertEquals(View.VISIBLE, d.findViewById(R.id.configuracion_tipoCal1).getVisibility());
        click(d, R.id.configuracion_SR_Dosdigit);
        assertEquals(1, g.configIncognito);
        // After the combined image, this image leaves configType at -3.
        click(d, R.id.imageyconlineal);
        assertEquals(-3, g.configType);

        ((Switch) d.findViewById(R.id.switch_tiempo)).setChecked(true);
        // Two arrow clicks and then the time image bring the limit shown to 51.
        click(d, R.id.flechamaxmintiempo);
        click(d, R.id.flechamaxmintiempo);
        click(d, R.id.imageviewtiempo);
        assertEquals("51", ((TextView) d.findViewById(R.id.textoLimiteTiempo)).getText().toString());
        ((Switch) d.findViewById(R.id.switch_fallos)).setChecked(true);
        click(d, R.id.imgFallosMax);
        click(d, R.id.imgFallosMax);
        click(d, R.id.imgFallosMin);
        // Max twice and min once leaves the fail limit at 6.
        assertEquals(6, g.configFailLimit);

        // Closing with the X copies the choices into the engine: mode -3, incognito 1, time 51 and
        // fails 6.
        click(d, R.id.imageCerraIU);
        assertFalse(d.isShowing());
        assertArrayEquals(new int[]{-3, 1, 51, 6}, new int[]{engine.gameMode, engine.incognitoMode, engine.timeLimit, engine.maxFails});
        InterfazJuego.showConfigDialog(g);
        click(g.mainDialog, R.id.imagensumresta);
        // another key leaves the dialog alone
        g.mainDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(g.mainDialog.isShowing());
        // Back closes the dialog, clears mainDialog and, like the X, applies the choice; here that
        // is mode 0.
        g.mainDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(g.mainDialog);
        assertEquals(0, engine.gameMode);
    }

    @Test
    public void volumeDialogTogglesAndSlidersAreSavedInTheOptions()
    {
        InterfazJuego g = start().get();
        InterfazJuego.showVolumeDialog(g);
        Dialog d = g.mainDialog;
        // Muting stores "-1" as the volume option, and unmuting brings the sound volume back to
        // 75.
        click(d, R.id.img_activarDesactivarSonido);
        assertEquals(View.GONE, d.findViewById(R.id.fondo_img_activarDesactivarSonido).getVisibility());
        assertEquals("-1", InterfazJuego.gameHolder.config.get("VolSonido"));
        click(d, R.id.img_activarDesactivarSonido);
        assertEquals(75, g.soundVolume);
        click(d, R.id.img_activarDesactivarMusica);
        assertEquals("-1", InterfazJuego.gameHolder.config.get("VolMusica"));

        SeekBar music = d.findViewById(R.id.slider_musica);
        music.setProgress(40);
        // setProgress fires only onProgressChanged; the value is saved on stop-tracking, so that
        // listener is called directly.
        shadowOf(music).getOnSeekBarChangeListener().onStopTrackingTouch(music);
        assertEquals("40%", ((TextView) d.findViewById(R.id.titulo_musica_valor)).getText().toString());
        assertEquals("40", InterfazJuego.gameHolder.config.get("VolMusica"));
        click(d, R.id.imageCerraIU);
        assertFalse(d.isShowing());
    }

    @Test
    public void historyMarksDaysShowsTheirRoundsAndKeepsTheTextSizePerOrientation() throws Exception
    {
        InterfazJuego g = start().get();
        Calendar now = Calendar.getInstance();
        File dir = new File(InterfazJuego.gameHolder.filesDir, "Historial");
        dir.mkdirs();
        // Today's history file uses unpadded year-month-day. Each line is one round, and its
        // second field, 12:+:7:19, is listed as 12 + 7 = 19.
        Files.write(new File(dir, "HistoGameSyR_" + now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DATE)).toPath(),
                "09:05;12:+:7:19;0:14;36/50;1/5;true;\n".getBytes());
        InterfazJuego.showHistoryDialog(g);
        CalendarView calendar = g.historyCalendar;
        View marked = null;
        // The grid is 6 rows of 7 cells, and exactly one cell, today's, must carry colour code
        // 'I'.
        for (int i = 0; i < 42; i++) {
            CalendarTvCell cell = (CalendarTvCell) ((ViewGroup) calendar.daysGrid.getChildAt(i / 7)).getChildAt(i % 7);
            if (cell.colorCode == 'I') {
                assertNull(marked);
                marked = cell;
            }
        }
        assertEquals(now.get(Calendar.DATE) + "", ((TextView) marked).getText().toString());
        // a filled shape and the selected day's background lie under the day's number
        CalendarTvCell cell = (CalendarTvCell) marked;
        // With the stroke off and the background on, onDraw takes the filled-shape path over the
        // selected-day background.
        cell.stroke = false;
        cell.drawBackground = true;
        List<String> drawn = new ArrayList<>();
        cell.onDraw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888))
        {
            @Override
            public void drawRect(float l, float t, float r, float b, Paint p) { drawn.add("background"); }
            @Override
            public void drawCircle(float x, float y, float r, Paint p) { drawn.add("shape"); }
            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint p) { drawn.add("text"); }
        });
        assertEquals(List.of("background", "shape", "text"), drawn);

        calendar.rootView.findViewById(R.id.BtMesPrev).performClick();
        // (month + 11) % 12 is the previous month with wrap; for example, January (0) gives 11.
        assertEquals((now.get(Calendar.MONTH) + 11) % 12, calendar.displayMonth);
        calendar.rootView.findViewById(R.id.BtMesProx).performClick();
        assertEquals(now.get(Calendar.MONTH), calendar.displayMonth);

        marked.performClick();
        assertEquals(View.VISIBLE, g.historyTable.getVisibility());
        // The round list is filled later, so the test waits for its adapter.
        until(() -> g.historyList.getAdapter() != null);
        assertEquals(1, g.historyList.getAdapter().getCount());
        assertTrue(((TextView) g.historyList.getAdapter().getView(0, null, g.historyList)).getText().toString().contains("12 + 7 = 19"));
        click(g.mainDialog, R.id.iconoBackCondicioneCal);
        assertEquals(View.VISIBLE, g.historyContainer.getVisibility());

        // The text size is stored per orientation, under TamMyCalVert and TamMyCalHoriz, and
        // changing one leaves the other as it was.
        int size = calendar.textSizeDelta;
        text(g.mainDialog.getWindow().getDecorView(), "Larger").performClick();
        assertEquals(size + 1 + "", InterfazJuego.gameHolder.config.get("TamMyCalVert"));
        // In landscape, Smaller writes size to TamMyCalHoriz while TamMyCalVert keeps size + 1.
        RuntimeEnvironment.setQualifiers("+land");
        text(g.mainDialog.getWindow().getDecorView(), "Smaller").performClick();
        assertEquals(size + "", InterfazJuego.gameHolder.config.get("TamMyCalHoriz"));
        assertEquals(size + 1 + "", InterfazJuego.gameHolder.config.get("TamMyCalVert"));
        click(g.mainDialog, R.id.imageCerraIU);
        assertNull(g.mainDialog);
    }

    @Test
    public void backKeyAsksOrExitsAndTheSettingsComeBackAtTheNextStart() throws Exception
    {
        InterfazJuego g = start().get();
        // Back opens the exit question, and No closes it without finishing.
        g.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        until(() -> g.mainDialog != null);
        click(g.mainDialog, R.id.imgNOSalirApp);
        assertNull(g.mainDialog);
        assertFalse(g.isFinishing());

        GameController engine = g.gameEngine = new GameController(g, g, "en");
        // These eight values come back at the next start, except that the sixth returns as 2 from
        // selectedIndex rather than the 0 passed here.
        engine.loadConfig(4, 1, 1, 30, 7, 0, 6, 1);
        engine.initGameEngine(1);
        engine.engine.setRandomHiding(true);
        engine.gameDataLoader = new ElementConfigLoader();
        engine.gameDataLoader.selectedIndex = 2;
        g.showExitDialog();
        click(g.mainDialog, R.id.imgSalirApp);
        assertTrue(g.isFinishing());
        // The holder is cleared on exit, so the values below come back through the saved options.
        assertNull(InterfazJuego.gameHolder);

        InterfazJuego next = start().get();
        assertArrayEquals(new int[]{4, 1, 1, 30, 7, 2, 6, 1}, new int[]{next.configType, next.configNumDigits, next.configIncognito,
                next.configTimeLimit, next.configFailLimit, next.configNumType, next.numTable, next.tableRandomFlag});
        // a stored value that does not fit an int falls back to its own default only
        InterfazJuego.gameHolder.config.put("ConfTipoNum", "99999999999");
        InterfazJuego.gameHolder.config.put("UltPosInterfazPubli", "99999999999");
        InterfazJuego again = Robolectric.buildActivity(InterfazJuego.class).setup().get();
        // An oversized ConfTipoNum gives -1 and an oversized UltPosInterfazPubli gives 0, while
        // the other values keep what was saved.
        assertArrayEquals(new int[]{-1, 7, 0, 1}, new int[]{again.configNumType, again.configFailLimit, again.lastAdPosition, again.tableRandomFlag});

        // Two quick taps on SalirApp finish at once, without the question dialog.
        taps(again.firstTabListener, "SalirApp", 2);
        assertNull(again.mainDialog);
        assertTrue(again.isFinishing());
    }

    @Test
    public void syncFlagsShowTheUpdateAndCopyNoticesAndNoNetworkRetries() throws Exception
    {
        ActivityController<InterfazJuego> controller = start();
        InterfazJuego g = controller.get();
        AppManager app = InterfazJuego.gameHolder;
        // updateStatus 2 shows a notice that can be closed; 3 shows one that opens again after
        // leaving for the store, together with the main dialog.
        app.updateStatus = 2;
        controller.pause().resume();
        click(g.lastActivityDialog, R.id.imageCerraIU);
        assertNull(g.lastActivityDialog);
        app.updateStatus = 3;
        controller.pause().resume();
        Dialog forced = g.lastActivityDialog;
        text(forced.getWindow().getDecorView(), "Update").performClick();
        assertEquals("market://details?id=theteacher.additionandsubstraction", store(g));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(g.lastActivityDialog.isShowing() && g.lastActivityDialog != forced && g.mainDialog.isShowing());

        app.updateStatus = 0;
        // With crypt enabled and pqResult 0, cryptMode 1 gives a notice that can be closed, and 2
        // gives one that comes back after being dismissed.
        app.cryptEnabled = true;
        app.pqResult = 0;
        app.cryptMode = 1;
        controller.pause().resume();
        click(g.pirateDialog, R.id.imageCerraIU);
        assertNull(g.pirateDialog);
        app.cryptMode = 2;
        controller.pause().resume();
        forced = g.pirateDialog;
        forced.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(g.pirateDialog.isShowing() && g.pirateDialog != forced);

        Dialog noNet = g.noNetDialog;
        // Back on the no-network dialog hides it, opens the exit question and sets noNetShown.
        noNet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(g.mainDialog.isShowing() && g.noNetShown && !noNet.isShowing());
        // the key's release asks nothing a second time
        Dialog exit = g.mainDialog;
        noNet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertSame(exit, g.mainDialog);
        noNet = g.noNetDialog;
        // A retry while still offline replaces the dialog with a new one.
        click(noNet, R.id.img_reintento);
        assertTrue(g.noNetShown && !noNet.isShowing() && g.noNetDialog.isShowing());
        // the network is back: the retry syncs with the server, and the board comes up
        AppServer server = new AppServer(new File("stubs/server/site"));
        server.start(443, 80);
        try {
            // A connected Wi-Fi network lets the next retry sync with the local server.
            shadowOf((ConnectivityManager) g.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            click(g.noNetDialog, R.id.img_reintento);
            assertFalse(g.noNetShown);
            Dialog loading = g.elementDescDialog;
            // Closing the loading dialog early must not stop the load, nor mark the info dialog as
            // shown.
            click(loading, R.id.imageCerraIU);
            assertFalse(loading.isShowing() || g.infoDialogShown);
            until(() -> g.destroyed && g.gameEngine != null && g.gameEngine.uiReady && g.elementDescDialog == null);
            assertTrue(app.serverSynced);
            assertTrue(server.received.stream().anyMatch(r -> r.contains(server.settings.getProperty("path.sync"))));
        } finally {
            g.destroyed = true;
            server.stop();
        }
    }

    @Test
    public void helpAndAppInfoOpenTheirLinksAndThreeTapsOpenTheInformationPanel() throws Exception
    {
        InterfazJuego g = start().get();
        g.showHelpDialog();
        text(g.mainDialog.getWindow().getDecorView(), "Video tutorial").performClick();
        assertEquals(g.getString(R.string.RutaVideoTutorialApp_SyR), store(g));
        click(g.mainDialog, R.id.imageCerraIU);
        assertNull(g.mainDialog);

        InterfazJuego.showAppInfoDialog(g);
        View info = g.mainDialog.getWindow().getDecorView();
        text(info, "Terms of use").performClick();
        assertEquals(g.getString(R.string.GlobalRutaTerminosUsoApp_SyR), store(g));
        click(g.mainDialog, R.id.layout_redireccion_aplimiteestaciones);
        // The mail request is wrapped in a chooser; its inner intent targets the Gmail package and
        // the contact address.
        Intent mail = shadowOf(g).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.google.android.gm", mail.getPackage());
        assertEquals(g.getString(R.string.contact_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The memory game row opens its store page and closes the dialog.
        text(info, "Memory game").performClick();
        assertEquals("market://details?id=theteacher.memorygame", store(g));
        assertNull(g.mainDialog);
        InterfazJuego.showAppInfoDialog(g);
        // From a new dialog, the same row's id brings up the remove-ads info layout.
        click(g.mainDialog, R.id.layout_redireccion_juegomemoria);
        assertNotNull(g.mainDialog.findViewById(R.id.layout_dialog_infoquitarpubli));
        click(g.mainDialog, R.id.imageCerraIU);
        assertNull(g.mainDialog);

        InterfazJuego.showAppInfoDialog(g);
        // textsiguepulsion closes the dialog and opens this app's store page.
        click(g.mainDialog, R.id.textsiguepulsion);
        until(() -> g.mainDialog == null);
        assertEquals("market://details?id=theteacher.additionandsubstraction", store(g));
        // Three taps open the panel; DatFJ leaves the result empty for "Mito" and shows the device
        // id for "Mitos".
        taps(g.secondTabListener, "DialogFJ", 3);
        g.flyJamInput.setText("Mito");
        taps(g.secondTabListener, "DatFJ", 3);
        assertEquals("", g.flyJamResultText.getText().toString());
        g.flyJamInput.setText("Mitos");
        taps(g.secondTabListener, "DatFJ", 3);
        assertTrue(g.flyJamResultText.getText().toString().contains(InterfazJuego.gameHolder.deviceInfo.get("Id")));
        click(g.mainDialog, R.id.imageCerraIU);
        assertNull(g.mainDialog);
    }

    @Test
    public void ratingStarsSendToTheStoreOrThank()
    {
        InterfazJuego g = start().get();
        g.showAutoPublicDialog();
        Dialog d = g.autoPublicDialog;
        // Two stars show the verify button and leave the third star regular; verifying then shows
        // the toastAutoComprobando toast and closes the dialog.
        click(d, R.id.star_material2);
        assertEquals(View.VISIBLE, d.findViewById(R.id.button_verificar).getVisibility());
        assertEquals(R.drawable.valoracion_m_estrella_regular, shadowOf(((ImageView) d.findViewById(R.id.star_material3)).getDrawable()).getCreatedFromResId());
        click(d, R.id.button_verificar);
        assertEquals(g.getString(R.string.toastAutoComprobando), ShadowToast.getTextOfLatestToast());
        assertNull(g.autoPublicDialog);

        g.showAutoPublicDialog();
        // Four stars send the user to the store, store "-1" under ValorarApp, and keep the dialog
        // open until it is closed.
        click(g.autoPublicDialog, R.id.star_material4);
        click(g.autoPublicDialog, R.id.button_verificar);
        assertEquals("market://details?id=theteacher.additionandsubstraction", store(g));
        assertEquals("-1", InterfazJuego.gameHolder.config.get("ValorarApp"));
        click(g.autoPublicDialog, R.id.imageCerraIU);
        assertNull(g.autoPublicDialog);
    }

    @Test
    public void removeAdsOffersBySyncFlagsSharesRevealsTheIdRefusesBadCodesAndThanks() throws Exception
    {
        ActivityController<InterfazJuego> controller = start();
        InterfazJuego g = controller.get();
        AppManager app = InterfazJuego.gameHolder;
        // With featureOne and featureThree set, the first and third offers are shown and the
        // second and fourth are gone.
        app.featureOne = true;
        app.featureThree = true;
        g.showAutoPublicDialog();
        click(g.autoPublicDialog, R.id.layout_autopublic_valoraciongooglestore);
        Dialog d = g.mainDialog;
        int[] offers = {R.id.layout_opcionquitarpubli_comprarqpublirdesap, R.id.layout_opcionquitarpubli_veranuncio,
                R.id.layout_opcionquitarpubli_bajarjuegopago, R.id.layout_opcionquitarpubli_bajarlibproq};
        for (int i = 0; i < 4; i++)
            assertEquals(i % 2 == 0 ? View.VISIBLE : View.GONE, d.findViewById(offers[i]).getVisibility());

        click(d, R.id.textocomprarqpublirdesap);
        taps(g.thirdTabListener, "DialogInfoIdDisp", 3);
        assertEquals(app.deviceInfo.get("Id"), ((TextView) d.findViewById(R.id.textoquitarpubli)).getText().toString());
        click(d, R.id.layout_opcionquitarpubli_valorarapp);
        assertEquals("market://details?id=theteacher.additionandsubstraction", store(g));
        // Rating from here sets pendingPromoType to 1 and sharing sets it to 2; the next resume
        // shows the promo notice and resets it to 0.
        assertEquals(1, InterfazJuego.pendingPromoType);
        click(d, R.id.layout_opcionquitarpubli_claveliberacion);
        Intent share = shadowOf(g).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        assertTrue(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
        assertEquals(2, InterfazJuego.pendingPromoType);

        // An empty, a short and a long code are each refused with unlock_invalid, which closes the
        // dialog and starts neither worker thread.
        for (String code : new String[]{"", "12-34", "ab-cd-ef-gh-ij-kl-mn-op"}) {
            g.showRemoveAdDialog();
            click(g.mainDialog, R.id.layout_opcionquitarpubli_reacivar);
            ((EditText) g.mainDialog.findViewById(R.id.edit_codigo)).setText(code);
            click(g.mainDialog, R.id.button_codigo);
            assertEquals(g.getString(R.string.unlock_invalid), ShadowToast.getTextOfLatestToast());
            assertNull(g.mainDialog);
        }
        assertNull(g.motorThread);
        assertNull(g.secondaryThread);
        g.showRemoveAdDialog();
        click(g.mainDialog, R.id.layout_opcionquitarpubli_reacivar);
        click(g.mainDialog, R.id.img_cerrar_codigo);
        assertNull(g.mainDialog);
        g.showRemoveAdDialog();
        click(g.mainDialog, R.id.layout_opcionquitarpubli_genclavelib);
        assertNull(g.mainDialog);

        controller.pause().resume();
        assertEquals(g.getString(R.string.textoCaidaPromoQuitarPubli), ((TextView) g.mainDialog.findViewById(R.id.textoCaidaPromo)).getText().toString());
        assertEquals(0, InterfazJuego.pendingPromoType);
        click(g.mainDialog, R.id.imageCerraIU);
        assertNull(g.mainDialog);
    }

    @Test
    public void theSyncRunsTheFirstRunHelpTheRatingPromptAndStampsTheVisualPromo() throws Exception
    {
        ActivityController<InterfazJuego> controller = start();
        InterfazJuego g = controller.get();
        AppManager app = InterfazJuego.gameHolder;
        app.config.put("ValorarApp", "7");
        app.featureFive = true;
        app.featureTwo = true;
        // The refresh task runs directly. It sets OpTuto to "0", opens the help layout and the
        // rating prompt, puts the device id in the tracker details, and writes today's day of year
        // into fVisualPromo.
        app.refreshTask.run();
        assertEquals("0", app.config.get("OpTuto"));
        assertNotNull(g.mainDialog.findViewById(R.id.layout_dialog_ayuda));
        assertTrue(g.autoPublicDialog.isShowing());
        assertTrue(ErrorLogger.tracker.details.contains(app.deviceInfo.get("Id")));
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) + "", new String(Files.readAllBytes(new File(app.filesDir, "fVisualPromo").toPath())));
        controller.pause().stop().destroy();
    }
}
