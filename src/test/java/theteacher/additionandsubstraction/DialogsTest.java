package theteacher.additionandsubstraction;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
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

import ads.autopublish.GameController;
import app.calendar.CalendarTvCell;
import app.calendar.CalendarView;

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
}
