/*
 * Runs one of three background jobs on its own thread, chosen by mode. For mode 0 it asks the
 * server to release ads for a library code, checks the signed answer, sets the game's pendingState
 * to a result code and posts the game's dialog listener to the main handler. For mode 1 it waits
 * until a sound pool is loaded and then plays one named sound. For any other mode it sleeps 350 ms
 * and reports a click to a ClickListener, flagged true when it came within 350 ms of the previous
 * click.
 */
package ads.autopublish;

import logging.ErrorLogger;
import android.media.SoundPool;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.internal.ads.SoundPlayer;

import java.io.File;
import java.util.HashMap;

import app.analytics.ConfigFlags;
import app.http.client.RawHttpClient;
import interstitial.ClickListener;
import analytics.AnalyticsHolder;
import theteacher.additionandsubstraction.InterfazJuego;

public final class BackgroundTaskThread extends Thread {
    /**
     * Holds the library code in mode 0, the sound name in mode 1 and the click action in any other
     * mode.
     */
    public final String libraryCode;
    public final int mode;
    /**
     * Must be an InterfazJuego for mode 0, a SoundPlayer for mode 1 and a ClickListener otherwise,
     * or the cast in run throws.
     */
    public final Object holder;

    public BackgroundTaskThread(int p_mode, Object p_holder, String p_code) {
        super();
        this.mode = p_mode;
        this.holder = p_holder;
        this.libraryCode = p_code;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                InterfazJuego game = (InterfazJuego) this.holder;
                Runnable listener = game.dialogActionListener;
                Handler handler = game.mainHandler;
                try {
                    // Mode 1 makes the listener clear this game's waitingForResponse flag when the
                    // request ends with status 5 or a negative status.
                    RawHttpClient petHttp = new RequestListener(this, 1);
                    // Sends the request up to 4 times until the server answers
                    for (int intentos = 0; intentos < 4 && (intentos == 0 || !InterfazJuego.isResponseOk(game, petHttp)); intentos++) {
                        InterfazJuego.resendInfoRequest(game, petHttp, "LiberarPubliApp", "{'NombApp':'" + InterfazJuego.gameHolder.appName + "','CodIdLib':'" + this.libraryCode + "'}", intentos);
                    }
                    // Result codes set below: 2 when the body reads "null", 3 when the signature
                    // request returns null, 4 when its fields do not match this app and device,
                    // and 5 when they match.
                    String valSuErrores = ErrorLogger.readString(petHttp.responseBody);
                    if (valSuErrores.equals("null")) {
                        game.pendingState = 2;
                        handler.post(listener);
                    } else {
                        String idReturn = new AnalyticsHolder(17).requestSignature(InterfazJuego.gameHolder.appName, valSuErrores);
                        if (idReturn != null) {
                            String[] datosRetorno = idReturn.split(";");
                            // The returned text must split into exactly 4 fields, with field 1
                            // equal to the app name and field 2 equal to the device Id. Fields 0
                            // and 3 are not checked. For example, "a;MyApp;X1;b" passes only for
                            // an app named MyApp on device X1.
                            if (datosRetorno.length == 4 && datosRetorno[1].equals(InterfazJuego.gameHolder.appName) && datosRetorno[2].equals(InterfazJuego.gameHolder.deviceInfo.get("Id"))) {
                                String rootFileSave = InterfazJuego.gameHolder.filesDir + "/fLibPubliApp";
                                try {
                                    File motor = new File(rootFileSave);
                                    if (!motor.exists()) {
                                        ConfigFlags.ensureFileExists(rootFileSave);
                                    }
                                    // Existence is checked again because ensureFileExists may not
                                    // have created the file. The body is written only if the file
                                    // is now there, and a failed write is logged without changing
                                    // result 5.
                                    if (motor.exists()) {
                                        ConfigFlags.writeStringToFile(valSuErrores, motor, false);
                                    }
                                } catch (Exception e) {
                                    ErrorLogger.logError("Error_MLG_Files:CpCadTextFile 4", Log.getStackTraceString(e));
                                }
                                game.pendingState = 5;
                            } else {
                                game.pendingState = 4;
                            }
                        } else {
                            game.pendingState = 3;
                        }
                    }
                    // pendingState is assigned before this post, so the result code is in place
                    // when the posted listener runs.
                    handler.post(listener);
                    return;
                } catch (Exception e2) {
                    ErrorLogger.logError("Error_InterfazJuego:HEnvServProcSoliLibPubliApp->Thread", Log.getStackTraceString(e2));
                    return;
                }
            case 1:
                boolean cargado = false;
                // Waits until the sound pool is loaded, then plays the sound once
                while (!cargado) {
                    SoundPlayer motor = (SoundPlayer) this.holder;
                    // loaded equal to 1 means loaded; until then it polls every 333 ms, and with no
                    // timeout it waits forever.
                    if (motor.loaded == 1) {
                        String soundName = this.libraryCode;
                        try {
                            // Plays only if the name is registered, with the same volume on both
                            // channels at rate 1.0. If a registered name has no priority, loop or
                            // volume entry, unboxing null throws and the error is logged.
                            if (((HashMap) motor.soundIds).containsKey(soundName)) {
                                int prioridad = (Integer) ((HashMap) motor.priorities).get(soundName);
                                int loop = (Integer) ((HashMap) motor.loops).get(soundName);
                                float volume = (Float) ((HashMap) motor.volumes).get(soundName);
                                ((SoundPool) motor.pool).play((Integer) ((HashMap) motor.soundIds).get(soundName), volume, volume, prioridad, loop, 1.0f);
                            }
                        } catch (Exception e3) {
                            ErrorLogger.logError("Error_MyLibG_MLA_SoundPool:PlaySonidos", Log.getStackTraceString(e3));
                        }
                        // Set even when nothing played or play failed, so each thread makes one
                        // attempt at most.
                        cargado = true;
                    } else {
                        SystemClock.sleep(333L);
                    }
                }
                return;
            default:
                ClickListener click = (ClickListener) this.holder;
                String accion = this.libraryCode;
                try {
                    long actualTime = System.currentTimeMillis();
                    // lastClickTime is static and shared by every ClickListener. It is updated on
                    // both paths before the sleep, so a click during that wait compares against
                    // this one. Example: clicks at 1000 and 1200 ms differ by 200, under 350, so
                    // the second reports true. A click at 1600 after one at 1200 differs by 400
                    // and reports false.
                    if (ClickListener.lastClickTime == 0 || actualTime - ClickListener.lastClickTime >= 350) {
                        ClickListener.lastClickTime = actualTime;
                        SystemClock.sleep(350);
                        click.handleDoubleClick(actualTime, accion, false);
                        return;
                    }
                    ClickListener.lastClickTime = actualTime;
                    SystemClock.sleep(350);
                    click.handleDoubleClick(actualTime, accion, true);
                    return;
                } catch (Exception e5) {
                    ErrorLogger.logError("Error_MLG_DobleClick:HEfecClickTimeReal", Log.getStackTraceString(e5));
                    return;
                }
        }
    }
}
