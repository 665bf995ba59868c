/*
 * Runs game startup or a server notice on a background thread, by mode. Mode 0 polls every 500 ms
 * until the game is destroyed. It builds and configures the GameController until its config is
 * loaded, waits for pending images, then posts phase2Task or phase3Task once to the delay handler.
 * Other modes send app and device details to the server, then post the game's dialog listener with
 * pendingState 0 for an OK reply or 1 otherwise.
 */
package ads.autopublish;

import logging.ErrorLogger;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.internal.measurement.AppLanguage;

import java.util.Locale;

import app.http.client.RawHttpClient;
import theteacher.additionandsubstraction.InterfazJuego;

public final class GameThread extends Thread {
    public final InterfazJuego game;
    public final int mode;

    public GameThread(InterfazJuego p_game, int p_mode) {
        super();
        this.mode = p_mode;
        this.game = p_game;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Reset first so that a destroyed flag left over from an earlier run does not end
                // this loop at once. The loop ends only when destroyed is set true elsewhere.
                this.game.destroyed = false;
                int intentos = 0;
                while (!this.game.destroyed) {
                    GameController motor = this.game.gameEngine;
                    if (motor != null && motor.configLoaded) {
                        // Waits up to 30 rounds while game data is still pending
                        if ((motor.gameDataLoader != null ? motor.gameDataLoader.imageCount : 0) > 0 && intentos < 30) {
                            SystemClock.sleep(500L);
                            intentos++;
                        } else if (!this.game.initializing && !motor.uiReady) {
                            this.game.delayHandler.post(this.game.phase2Task);
                            this.game.initializing = true;
                        } else if (!this.game.initializing && motor.uiReady) {
                            this.game.delayHandler.post(this.game.phase3Task);
                            this.game.initializing = true;
                        }
                    } else {
                        try {
                            // The engine is created once, while loadConfig and init repeat every
                            // round until configLoaded turns true.
                            if (motor == null) {
                                String idioma;
                                try {
                                    idioma = AppLanguage.getCode();
                                    if (idioma.equals("auto")) {
                                        // For "auto", the first two characters of the default
                                        // locale are used: es_ES gives es. Any failure falls back
                                        // to en.
                                        idioma = Locale.getDefault().toString().substring(0, 2);
                                    }
                                } catch (Exception e) {
                                    ErrorLogger.logError("Error_InterfazJuego:IniJuegoFase1->ObtIdioAct", Log.getStackTraceString(e));
                                    idioma = "en";
                                }
                                this.game.gameEngine = new GameController(this.game, this.game.activity, idioma);
                            }
                            GameController engine = this.game.gameEngine;
                            if (engine != null) {
                                // extraConfig needs at least two parts separated by ";". For
                                // example, "a;b" gives init("a." + hostPartA, "b", filesDir). With
                                // fewer parts the index throws, the error is logged, and the whole
                                // step repeats next round.
                                String[] divLink = InterfazJuego.gameHolder.extraConfig.split(";");
                                engine.loadConfig(this.game.configType, this.game.configNumDigits, this.game.configIncognito, this.game.configTimeLimit, this.game.configFailLimit, this.game.configNumType, this.game.numTable, this.game.tableRandomFlag);
                                engine.init(divLink[0] + "." + InterfazJuego.gameHolder.hostPartA, divLink[1], InterfazJuego.gameHolder.filesDir);
                            }
                        } catch (Exception e3) {
                            ErrorLogger.logError("Error_InterfazJuego:IniJuegoFase1", Log.getStackTraceString(e3));
                        }
                    }
                    SystemClock.sleep(500L);
                }
                return;
            default:
                try {
                    int intentos2 = 0;
                    // Mode 0 makes the listener clear this game's waitingForResponse flag on
                    // status 5 or a negative status.
                    RawHttpClient petHttp = new RequestListener(this, 0);
                    // Sends the request up to 4 times until the server answers
                    while (intentos2 < 4 && (intentos2 == 0 || !InterfazJuego.isResponseOk(this.game, petHttp))) {
                        InterfazJuego.resendInfoRequest(this.game, petHttp, "InfoAppXaLiberarPubli", "{'NombApp':'" + InterfazJuego.gameHolder.appName + "','Id':'" + InterfazJuego.gameHolder.deviceInfo.get("Id") + "','Fabricante':'" + InterfazJuego.gameHolder.deviceInfo.get("Fabricante") + "','ModeloDisp':'" + InterfazJuego.gameHolder.deviceInfo.get("ModeloDisp") + "'}", intentos2);
                        intentos2++;
                    }
                    String valSuErrores = ErrorLogger.readString(petHttp.responseBody);
                    // Only the exact body "OK" gives state 0; any other text gives 1.
                    if (valSuErrores.equals("OK")) {
                        this.game.pendingState = 0;
                    } else {
                        this.game.pendingState = 1;
                    }
                    this.game.mainHandler.post(this.game.dialogActionListener);
                    return;
                } catch (Exception e4) {
                    ErrorLogger.logError("Error_InterfazJuego:HEnvInfoServXaLiberarPubli->Thread", Log.getStackTraceString(e4));
                    return;
                }
        }
    }
}
