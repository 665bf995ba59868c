/*
 * Runs one of three tasks for the InterfazJuego activity, chosen by an integer fixed when the
 * runnable is built: initialising AppParams, loading one day's game history, or showing a toast
 * for a status code the activity keeps in pendingState. The toast task reads pendingState only
 * when run() executes, so the caller must set that field before the task runs. Failures are logged
 * through ErrorLogger and are not rethrown.
 */
package ads.autopublish;

import android.util.Log;
import android.widget.Toast;

import logging.ErrorLogger;
import setup.AppParams;
import theteacher.additionandsubstraction.InterfazJuego;
import theteacher.additionandsubstraction.R;

public final class GameTaskRunnable implements Runnable {
    /**
     * Values 0 and 1 each select their own task; every other value shows the status toast.
     */
    public final int action;
    public final InterfazJuego game;

    public GameTaskRunnable(InterfazJuego interfazJuego, int action) {
        this.action = action;
        this.game = interfazJuego;
    }

    @Override // java.lang.Runnable
    public final void run() {
        InterfazJuego interfazJuego = this.game;
        switch (this.action) {
            case 0:
                AppManager appManager = InterfazJuego.gameHolder;
                try {
                    // AppParams is built with the argument 24 and initialised against the
                    // activity. If ErrorLogger itself throws while recording that failure,
                    // ErrorLogger.flush is called instead, so the second error does not escape
                    // run().
                    new AppParams(24).init(interfazJuego.activity);
                    return;
                } catch (Exception e) {
                    try {
                        ErrorLogger.logError("Error_InterfazJuego:MIPS", Log.getStackTraceString(e));
                        return;
                    } catch (Exception e2) {
                        Log.getStackTraceString(e2);
                        ErrorLogger.flush();
                        return;
                    }
                }
            case 1:
                try {
                    // The file path is filesDir + "/Historial/" + historyFileName +
                    // year-month-day, taken from the calendar's selected fields. The month gets
                    // one added, so a selectedMonth of 0 appears as 1, and neither month nor day
                    // is zero-padded.
                    interfazJuego.gameHistory = InterfazJuego.loadGameHistory(InterfazJuego.gameHolder.filesDir + "/Historial/" + interfazJuego.historyFileName + interfazJuego.historyCalendar.selectedYear + "-" + (interfazJuego.historyCalendar.selectedMonth + 1) + "-" + interfazJuego.historyCalendar.selectedDay);
                    // phase1Task is posted only after the history has loaded. On failure it is
                    // not posted, and the error is logged.
                    interfazJuego.handler.post(interfazJuego.phase1Task);
                    return;
                } catch (Exception e3) {
                    ErrorLogger.logError("Error_InterfazJuego:HActListBackupCN_Nuve", Log.getStackTraceString(e3));
                    return;
                }
            default:
                try {
                    // Maps pendingState values 0 to 5 to one string resource each; any other value
                    // returns without showing a toast.
                    int state = interfazJuego.pendingState;
                    if (state == 0) {
                        Toast.makeText(interfazJuego.getBaseContext(), interfazJuego.activity.getString(R.string.device_info_accepted), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (state == 1) {
                        Toast.makeText(interfazJuego.getBaseContext(), interfazJuego.activity.getString(R.string.device_info_refused), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (state == 2) {
                        Toast.makeText(interfazJuego.getBaseContext(), interfazJuego.activity.getString(R.string.unlock_invalid), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (state == 3) {
                        Toast.makeText(interfazJuego.getBaseContext(), interfazJuego.activity.getString(R.string.unlock_unreadable), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (state == 4) {
                        Toast.makeText(interfazJuego.getBaseContext(), interfazJuego.activity.getString(R.string.unlock_other_device), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if (state == 5) {
                            Toast.makeText(interfazJuego.getBaseContext(), interfazJuego.activity.getString(R.string.unlock_saved), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        return;
                    }
                } catch (Exception e4) {
                    ErrorLogger.logError("Error_InterfazJuego:Run_HToastInfo", Log.getStackTraceString(e4));
                    return;
                }
        }
    }
}
