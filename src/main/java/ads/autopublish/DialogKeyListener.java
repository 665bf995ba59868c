package ads.autopublish;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

import logging.ErrorLogger;
import theteacher.additionandsubstraction.InterfazJuego;
import workers.UpdateThread;

/**
 * The type Dialog key listener.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {

    /**
     * Case 0 is the element-description dialog, case 1 the game-config dialog, and any other value
     * the no-network dialog.
     */
    public final int mcCaso;

    public final InterfazJuego mInterfazJuego;

    /**
     * Instantiates a new Dialog key listener.
     *
     * @param interfazJuego
     *            the interfaz juego
     * @param iCaso
     *            the caso
     */
    public DialogKeyListener(InterfazJuego interfazJuego, int iCaso) {
        mcCaso = iCaso;
        mInterfazJuego = interfazJuego;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the back key's first press is handled here; its release, its repeats and any other
        // key go on as usual.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN || event.getRepeatCount() > 0) {
            return false;
        }
        // The true returned below consumes the back key in every case, so the dialog's own cancel
        // does not also run.
        switch (mcCaso) {
            case 0:// DialogInfoEspDescElem...tener en cuenta cambios en otros listener
                //Cuando da click en atras o cancelar en el dialogo, cancela el dialogo
                try {
                    if (mInterfazJuego.elementDescDialog != null) {
                        mInterfazJuego.elementDescDialog.dismiss();
                        mInterfazJuego.elementDescDialog = null;
                    }
                    mInterfazJuego.infoDialogShown = false;
                } catch (Exception ex) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogInfoEspDescElem->dialogFl.setOnKeyListener", Log.getStackTraceString(ex));
                }
                break;
            case 1://DialogConfigJuego...tener en cuenta cambios en otros listener
                //Cuando da click en atras o cancelar en el dialogo, cancela el dialogo
                try {
                    if (mInterfazJuego.mainDialog != null) {
                        mInterfazJuego.mainDialog.dismiss();
                        mInterfazJuego.mainDialog = null;
                    }
                    //Retoma la configuracion anterior
                    mInterfazJuego.gameEngine.applyConfig(mInterfazJuego.configType, mInterfazJuego.gameEngine.digitCount, mInterfazJuego.configIncognito, mInterfazJuego.configTimeLimit, mInterfazJuego.configFailLimit, mInterfazJuego.tableRandomFlag);
                } catch (Exception ex) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogConfigGame->dialogFl.setOnKeyListener", Log.getStackTraceString(ex));
                }
                break;
            default:// DialogInfoNoNet...tener en cuenta cambios en otros listener
                //Cuando da click en atras o cancelar en el dialogo, cancela el dialogo
                try {
                    if (mInterfazJuego.noNetDialog != null) {
                        mInterfazJuego.noNetDialog.dismiss();
                        mInterfazJuego.noNetDialog = null;
                        mInterfazJuego.noNetShown = false;
                    }
                    // This is the same retry as the default branch of ButtonClickListener,
                    // followed by the exit dialog.
                    if (!InterfazJuego.gameHolder.serverSynced) new UpdateThread(InterfazJuego.gameHolder, 1).start();
                    mInterfazJuego.checkStartGame();
                    mInterfazJuego.showExitDialog();
                } catch (Exception ex) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogInfoNoNet->dialogFl.setOnKeyListener", Log.getStackTraceString(ex));
                }
                break;
        }
        return true;
    }
}
