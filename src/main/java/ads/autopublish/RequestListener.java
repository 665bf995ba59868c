/*
 * Gets status callbacks from a RawHttpClient request and, on the ending statuses, clears the
 * waiting flag of whatever started the request. The mode tells which owner the holder is: 0 a
 * GameThread, 1 a BackgroundTaskThread whose holder is the game, 2 an AutoPublishAds, and anything
 * else an ErrorReportSender. Other statuses change nothing.
 */
package ads.autopublish;

import logging.ErrorLogger;
import android.util.Log;

import app.http.client.RawHttpClient;
import theteacher.additionandsubstraction.InterfazJuego;
import tracking.ErrorReportSender;

public final class RequestListener extends RawHttpClient {
    public final Object holder;
    /**
     * Must match the holder's type. A mismatch throws ClassCastException, which is caught and
     * logged below.
     */
    public final int mode;

    public RequestListener(Object p_holder, int p_mode) {
        super();
        this.mode = p_mode;
        this.holder = p_holder;
    }

    // A status of 5 or any negative status ends the wait for the response
    @Override
    public final void onStatus(int estado) {
        try {
            if (estado == 5) {
                // Modes 0 and 1 both clear InterfazJuego.waitingForResponse, reached through the
                // GameThread's game or the BackgroundTaskThread's holder.
                switch (this.mode) {
                    case 0:
                        ((GameThread) this.holder).game.waitingForResponse = false;
                        return;
                    case 1:
                        ((InterfazJuego) ((BackgroundTaskThread) this.holder).holder).waitingForResponse = false;
                        return;
                    case 2:
                        ((AutoPublishAds) this.holder).waitingResponse = false;
                        return;
                    default:
                        // The ErrorReportSender branch has its own catch and logs straight to
                        // Log.e rather than ErrorLogger.
                        try {
                            ((ErrorReportSender) this.holder).waitingForResponse = false;
                            return;
                        } catch (Exception e) {
                            Log.e("Error_ML:Segui_EnvInfoSeguiApp:HEnvInfoServErrores->ListenerPetHttp", Log.getStackTraceString(e));
                            return;
                        }
                }
            } else if (estado < 0) {
                switch (this.mode) {
                    case 0:
                        ((GameThread) this.holder).game.waitingForResponse = false;
                        break;
                    case 1:
                        ((InterfazJuego) ((BackgroundTaskThread) this.holder).holder).waitingForResponse = false;
                        return;
                    case 2:
                        ((AutoPublishAds) this.holder).waitingResponse = false;
                        return;
                    default:
                        try {
                            ((ErrorReportSender) this.holder).waitingForResponse = false;
                            return;
                        } catch (Exception e) {
                            Log.e("Error_ML:Segui_EnvInfoSeguiApp:HEnvInfoServErrores->ListenerPetHttp", Log.getStackTraceString(e));
                            return;
                        }
                }
            }
        } catch (Exception e2) {
            // For modes 0, 1 and 2, the tag names the request that failed, matching the sender
            // that built the listener with that mode.
            switch (this.mode) {
                case 0:
                    ErrorLogger.logError("Error_InterfazJuego:HEnvInfoServXaLiberarPubli:PetHttp->ListenerPetHttp", Log.getStackTraceString(e2));
                    return;
                case 1:
                    ErrorLogger.logError("Error_InterfazJuego:HEnvServProcSoliLibPubliApp:PetHttp->ListenerPetHttp", Log.getStackTraceString(e2));
                    return;
                case 2:
                    ErrorLogger.logError("Error_MLGA_AdPubliAdapt:IniCargGestAutoPubli->ListenerSSHTTP", Log.getStackTraceString(e2));
                    return;
            }
        }
    }
}
