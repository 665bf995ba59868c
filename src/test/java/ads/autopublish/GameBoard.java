package ads.autopublish;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import app.analytics.ConfigFlags;
import theteacher.additionandsubstraction.InterfazJuego;

/**
 * Starts InterfazJuego with the game elements in its files dir (three sets: en, th, ar) and
 * waits until the board is up and its sounds are loaded.
 */
final class GameBoard
{
    /**
     * Distinct volumes let lastSound tell which of the two sounds played last.
     */
    static final float RIGHT = 1f, WRONG = 0.5f;

    static InterfazJuego start(int type, int digits, int incognito, int time, int fails) throws Exception
    {
        InterfazJuego.gameHolder = null;
        ActivityController<InterfazJuego> controller = Robolectric.buildActivity(InterfazJuego.class).create();
        InterfazJuego game = controller.get();
        String dir = InterfazJuego.gameHolder.filesDir + "/GameTeacher_SRM/";
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The 30 x 45 size is the proportion the bar test checks against.
        Bitmap.createBitmap(30, 45, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String refs = "";
        for (String name : "0 1 2 3 4 5 6 7 8 9 10 Sig+ Sig- Sigx Sig= SigRaya SigInter SigInterSelec".split(" "))
        {
            // Each name becomes a ref entry, and its image is written under Generic.
            refs += "[" + name + ":ref" + name + ".png:nd]";
            ConfigFlags.writeBytesToFile(dir + "Generic/Img/" + name + ".png", png.toByteArray());
        }
        ConfigFlags.writeBytesToFile(dir + "ConfigSRM", "#1; en[Numbers,Thai,Arabic]{en,th,ar}".getBytes());
        for (String set : new String[] {"en", "th", "ar"})
            ConfigFlags.writeBytesToFile(dir + set + "/ConfigSRM_" + set, (refs + "[" + set + ":nd:nd]").getBytes());
        // These fields are set between create and start, so the board is built with them.
        InterfazJuego.gameHolder.extraConfig = "game;/elements";
        game.configType = type;
        game.configNumDigits = digits;
        game.configIncognito = incognito;
        game.configTimeLimit = time;
        game.configFailLimit = fails;
        controller.start().resume().visible();
        await(() -> game.destroyed && game.gameEngine.uiReady);
        SoundPool pool = game.gameEngine.soundPlayer.pool;
        // The load listener is called by hand with status 0, so the player treats its sounds as
        // loaded.
        ReflectionHelpers.<SoundPool.OnLoadCompleteListener>getField(shadowOf(pool), "listener").onLoadComplete(pool, 0, 0);
        // the two sounds told apart by their volumes
        game.gameEngine.soundPlayer.setVolume("SonidoAcierto", RIGHT);
        game.gameEngine.soundPlayer.setVolume("SonidoFallo", WRONG);
        return game;
    }

    /** Runs the main looper's work until the condition holds (background threads go on meanwhile). */
    static void await(BooleanSupplier done) throws InterruptedException
    {
        // There is no assert: after 5000 rounds it returns anyway, and callers check the state
        // themselves.
        for (int i = 0; i < 5000 && !done.getAsBoolean(); i++)
        {
            Thread.sleep(2);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static View image(GameController game, String name)
    {
        // viewIds maps a view name to its index in imageViews.
        return game.screen.imageViews[(Integer) game.viewIds.get(name)];
    }

    static TextView text(GameController game, int index)
    {
        return game.screen.textViews[index];
    }

    static String label(GameController game, String name)
    {
        return text(game, (Integer) game.textViewIds.get(name)).getText().toString();
    }

    /** The volume each played sound had, last one last. */
    static float lastSound(GameController game)
    {
        List<ShadowSoundPool.Playback> played = ReflectionHelpers.getField(shadowOf(game.soundPlayer.pool), "playedSounds");
        // Throws if no sound has been played yet.
        return played.get(played.size() - 1).leftVolume;
    }

    static List<String> history() throws Exception
    {
        File[] days = new File(InterfazJuego.gameHolder.filesDir + "/Historial").listFiles();
        // Only the first file listed is read; a missing Historial dir gives an empty list.
        return days == null ? List.of() : Files.readAllLines(days[0].toPath());
    }
}
