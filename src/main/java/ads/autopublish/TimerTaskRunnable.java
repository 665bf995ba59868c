/*
 * Runs a timed game action on a GameController, chosen by mode. Mode 0 ends a round when the time
 * limit runs out, mode 1 restarts the game, and other modes refresh the remaining-time display.
 * Each branch logs and swallows its own exception.
 */
package ads.autopublish;

import logging.ErrorLogger;
import android.util.Log;
import theteacher.additionandsubstraction.R;

public final class TimerTaskRunnable implements Runnable {
    public final GameController engine;
    public final int mode;

    public TimerTaskRunnable(GameController p_engine, int p_mode) {
        this.mode = p_mode;
        this.engine = p_engine;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                try {
                    // The round is flagged over first, then the next-round image is shown and the
                    // time-limit label gets the alert background.
                    this.engine.roundOver = true;
                    this.engine.showRemainingTime();
                    // viewIds and textViewIds map layout names to view ids. A missing name unboxes
                    // null and throws, and the error is logged.
                    this.engine.screen.setImageVisible((Integer) this.engine.viewIds.get("ivImgSiguiente"), true);
                    this.engine.screen.setTextBackground((Integer) this.engine.textViewIds.get("tvInfoTimeMaxPerm"), R.drawable.label_alert_bg);
                    // inputMode 1 hides the digit buttons and inputMode 0 the result buttons. Any
                    // other value leaves both shown.
                    if (this.engine.inputMode == 1) {
                        this.engine.setDigitButtonsVisible(false);
                    } else if (this.engine.inputMode == 0) {
                        this.engine.setResultButtonsVisible(false);
                    }
                    this.engine.saveHistory(false);
                    return;
                } catch (Exception ex3) {
                    ErrorLogger.logError("Error_MJGameMates:AccTimeAgotadoJuego", Log.getStackTraceString(ex3));
                    return;
                }
            case 1:
                try {
                    this.engine.startGame();
                    return;
                } catch (Exception ex2) {
                    ErrorLogger.logError("Error_MJGameMates:AccRecargarCalGameMates", Log.getStackTraceString(ex2));
                    return;
                }
            default:
                try {
                    this.engine.showRemainingTime();
                    return;
                } catch (Exception ex) {
                    ErrorLogger.logError("Error_MJGameMates:AccInterfTimeJuego", Log.getStackTraceString(ex));
                    return;
                }
        }
    }
}
