package theteacher.additionandsubstraction;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import ads.autopublish.AppManager;
import ads.autopublish.ElementConfigLoader;
import ads.autopublish.GameController;
import app.calendar.CalendarTvCell;
import app.calendar.CalendarView;
import interstitial.ClickListener;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest
{
    /** A fresh app start without network: the no-network dialog stands in for the game loader. */
    static ActivityController<InterfazJuego> start()
    {
        InterfazJuego.gameHolder = null;
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        return Robolectric.buildActivity(InterfazJuego.class).setup();
    }

    static View click(Dialog d, int id)
    {
        View v = d.findViewById(id);
        v.performClick();
        return v;
    }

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

    static void until(BooleanSupplier done) throws InterruptedException
    {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void configDialogSetsTheGameAndClosingAppliesIt()
    {
        InterfazJuego g = start().get();
        assertTrue(g.noNetShown);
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
        click(d, R.id.imageyconlineal);
        assertEquals(-3, g.configType);

        ((Switch) d.findViewById(R.id.switch_tiempo)).setChecked(true);
        click(d, R.id.flechamaxmintiempo);
        click(d, R.id.flechamaxmintiempo);
        click(d, R.id.imageviewtiempo);
        assertEquals("51", ((TextView) d.findViewById(R.id.textoLimiteTiempo)).getText().toString());
        ((Switch) d.findViewById(R.id.switch_fallos)).setChecked(true);
        click(d, R.id.imgFallosMax);
        click(d, R.id.imgFallosMax);
        click(d, R.id.imgFallosMin);
        assertEquals(6, g.configFailLimit);

        click(d, R.id.imageCerraIU);
        assertFalse(d.isShowing());
        assertEquals(-3, engine.gameMode);
        assertEquals(1, engine.incognitoMode);
        assertEquals(51, engine.timeLimit);
        assertEquals(6, engine.maxFails);
    }

    @Test
    public void volumeDialogTogglesAndSlidersAreSavedInTheOptions()
    {
        InterfazJuego g = start().get();
        InterfazJuego.showVolumeDialog(g);
        Dialog d = g.mainDialog;
        click(d, R.id.img_activarDesactivarSonido);
        assertEquals(View.GONE, d.findViewById(R.id.fondo_img_activarDesactivarSonido).getVisibility());
        assertEquals("-1", InterfazJuego.gameHolder.config.get("VolSonido"));
        click(d, R.id.img_activarDesactivarSonido);
        assertEquals(75, g.soundVolume);
        click(d, R.id.img_activarDesactivarMusica);
        assertEquals("-1", InterfazJuego.gameHolder.config.get("VolMusica"));

        SeekBar music = d.findViewById(R.id.slider_musica);
        music.setProgress(40);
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
        Files.write(new File(dir, "HistoGameSyR_" + now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DATE)).toPath(),
                "09:05;12:+:7:19;0:14;36/50;1/5;true;\n".getBytes());
        InterfazJuego.showHistoryDialog(g);
        CalendarView calendar = g.historyCalendar;
        View marked = null;
        for (int i = 0; i < 42; i++) {
            CalendarTvCell cell = (CalendarTvCell) ((ViewGroup) calendar.daysGrid.getChildAt(i / 7)).getChildAt(i % 7);
            if (cell.colorCode == 'I') {
                assertNull(marked);
                marked = cell;
            }
        }
        assertEquals(now.get(Calendar.DATE) + "", ((TextView) marked).getText().toString());

        calendar.rootView.findViewById(2131230735).performClick();
        assertEquals((now.get(Calendar.MONTH) + 11) % 12, calendar.displayMonth);
        calendar.rootView.findViewById(2131230736).performClick();
        assertEquals(now.get(Calendar.MONTH), calendar.displayMonth);

        marked.performClick();
        assertEquals(View.VISIBLE, g.historyTable.getVisibility());
        until(() -> g.historyList.getAdapter() != null);
        assertEquals(1, g.historyList.getAdapter().getCount());
        assertTrue(((TextView) g.historyList.getAdapter().getView(0, null, g.historyList)).getText().toString().contains("12 + 7 = 19"));
        click(g.mainDialog, R.id.iconoBackCondicioneCal);
        assertEquals(View.VISIBLE, g.historyContainer.getVisibility());

        int size = calendar.textSizeDelta;
        text(g.mainDialog.getWindow().getDecorView(), "Larger").performClick();
        assertEquals(size + 1 + "", InterfazJuego.gameHolder.config.get("TamMyCalVert"));
        RuntimeEnvironment.setQualifiers("+land");
        text(g.mainDialog.getWindow().getDecorView(), "Smaller").performClick();
        assertEquals(size + "", InterfazJuego.gameHolder.config.get("TamMyCalHoriz"));
        assertEquals(size + 1 + "", InterfazJuego.gameHolder.config.get("TamMyCalVert"));
    }
    @Test
    public void backKeyAsksOrExitsAndTheSettingsComeBackAtTheNextStart() throws Exception
    {
        InterfazJuego g = start().get();
        g.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        until(() -> g.mainDialog != null);
        click(g.mainDialog, R.id.imgNOSalirApp);
        assertNull(g.mainDialog);
        assertFalse(g.isFinishing());

        GameController engine = g.gameEngine = new GameController(g, g, "en");
        engine.loadConfig(4, 1, 1, 30, 7, 0, 6, 1);
        engine.initGameEngine(1);
        engine.engine.setHidden(true);
        engine.gameDataLoader = new ElementConfigLoader();
        engine.gameDataLoader.selectedIndex = 2;
        g.showExitDialog();
        click(g.mainDialog, R.id.imgSalirApp);
        assertTrue(g.isFinishing());
        assertNull(InterfazJuego.gameHolder);

        InterfazJuego next = start().get();
        assertArrayEquals(new int[]{4, 1, 1, 30, 7, 2, 6, 1}, new int[]{next.configType, next.configNumDigits, next.configIncognito,
                next.configTimeLimit, next.configFailLimit, next.configNumType, next.numTable, next.tableRandomFlag});
        // a stored value that does not fit an int falls back to its own default only
        InterfazJuego.gameHolder.config.put("ConfTipoNum", "99999999999");
        InterfazJuego.gameHolder.config.put("UltPosInterfazPubli", "99999999999");
        InterfazJuego again = Robolectric.buildActivity(InterfazJuego.class).setup().get();
        assertArrayEquals(new int[]{-1, 7, 0, 1}, new int[]{again.configNumType, again.configFailLimit, again.lastAdPosition, again.tableRandomFlag});

        // a second tap within 350 ms makes it a double tap
        ClickListener.lastClickTime = 2;
        again.firstTabListener.handleDoubleClick(1, "SalirApp", false);
        again.firstTabListener.handleDoubleClick(2, "SalirApp", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(again.mainDialog);
        assertTrue(again.isFinishing());
    }
    @Test
    public void syncFlagsShowTheUpdateAndCopyNoticesAndNoNetworkRetries() throws Exception
    {
        ActivityController<InterfazJuego> controller = start();
        InterfazJuego g = controller.get();
        AppManager app = InterfazJuego.gameHolder;
        app.updateStatus = 2;
        controller.pause().resume();
        click(g.lastActivityDialog, R.id.imageCerraIU);
        assertNull(g.lastActivityDialog);
        app.updateStatus = 3;
        controller.pause().resume();
        Dialog forced = g.lastActivityDialog;
        text(forced.getWindow().getDecorView(), "Update").performClick();
        assertEquals("market://details?id=theteacher.additionandsubstraction", shadowOf(g).getNextStartedActivity().getDataString());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(g.lastActivityDialog.isShowing() && g.lastActivityDialog != forced && g.mainDialog.isShowing());

        app.updateStatus = 0;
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
        click(noNet, R.id.img_reintento);
        assertTrue(g.noNetShown && !noNet.isShowing() && g.noNetDialog.isShowing());
        shadowOf((ConnectivityManager) g.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        click(g.noNetDialog, R.id.img_reintento);
        assertFalse(g.noNetShown);
        assertTrue(g.elementDescDialog.isShowing());
        until(() -> g.gameEngine != null);
        g.destroyed = true;
    }
}
