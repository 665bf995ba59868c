/*
 * Reacts to the closing of two informational dialogs on the game screen. Case 0 handles
 * pirateDialog and every other case handles lastActivityDialog; each clears its field and its
 * shown flag, then calls the matching show method and showExitDialog in that order.
 */
package ads.autopublish;

import android.content.DialogInterface;
import android.util.Log;

import logging.ErrorLogger;
import theteacher.additionandsubstraction.InterfazJuego;

/**
 * The type Dialog dismiss listener.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final int mcCaso;

    public final InterfazJuego mInterfazJuego;

    /**
     * Instantiates a new Dialog dismiss listener.
     *
     * @param interfazJuego
     *            the interfaz juego
     * @param iCaso
     *            the caso
     */
    public DialogDismissListener(InterfazJuego interfazJuego, int iCaso) {
        mcCaso = iCaso;
        mInterfazJuego = interfazJuego;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (mcCaso) {
            case 0:
                try {
                    // The dialog may still be referenced when dismissal came from outside this
                    // listener, so it is dismissed if needed and its field is cleared.
                    if (mInterfazJuego.pirateDialog != null) {
                        mInterfazJuego.pirateDialog.dismiss();
                        mInterfazJuego.pirateDialog = null;
                    }
                    // The flag is cleared before the show call below, so that call sees the dialog
                    // as not shown.
                    mInterfazJuego.pirateDialogShown = false;
                    mInterfazJuego.showPirateInfoDialog();
                    mInterfazJuego.showExitDialog();
                } catch (Exception ex) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogInfoCpPirata->dialogFlCpPirat", Log.getStackTraceString(ex));
                }
                break;
            default:
                try {
                    // Same sequence as case 0, applied to the last-activity dialog and its flag.
                    if (mInterfazJuego.lastActivityDialog != null) {
                        mInterfazJuego.lastActivityDialog.dismiss();
                        mInterfazJuego.lastActivityDialog = null;
                    }
                    mInterfazJuego.lastActivityShown = false;
                    mInterfazJuego.showLastActivityDialog();
                    mInterfazJuego.showExitDialog();
                } catch (Exception ex) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogInfoUltAct->dialogFlUltAct", Log.getStackTraceString(ex));
                }
                break;
        }
    }
}
