/*
 * A Runnable whose mcCaso chooses the work it does. Case 0 binds the game history to the history
 * list through a new HistoryAdapter. Case 1 runs the second loading phase and every other value
 * runs the third, both through static InterfazJuego methods. Each branch logs its own failure.
 */
package ads.autopublish;

import android.util.Log;

import adapters.HistoryAdapter;
import logging.ErrorLogger;
import theteacher.additionandsubstraction.InterfazJuego;

public final class GameLoaderRunnable implements Runnable {

    public final int mcCaso;

    public final InterfazJuego mInterfazJuego;

    /**
     * Instantiates a new Game loader runnable.
     *
     * @param interfazJuego
     *            the interfaz juego
     * @param iCaso
     *            the caso
     */
    public GameLoaderRunnable(InterfazJuego interfazJuego, int iCaso) {
        mcCaso = iCaso;
        mInterfazJuego = interfazJuego;
    }

    @Override
    public final void run() {
        switch (mcCaso) {
            case 0:// Lista de contenido de historial
                try {
                    // The context and items are set before the adapter is attached; items is the
                    // same list object as gameHistory, not a copy.
                    HistoryAdapter adapter = new HistoryAdapter(1);
                    adapter.context = mInterfazJuego.activity;
                    adapter.items = mInterfazJuego.gameHistory;
                    mInterfazJuego.historyList.setAdapter(adapter);
                } catch (Exception ex) {
                    ErrorLogger.logError("Error_InterfazJuego:Run_Mostrar_ListaContHistorial_Interfaz", Log.getStackTraceString(ex));
                }
                break;
            case 1:// Carga de juego fase 2
                try {
                    // The screen is passed in because the phase methods are static.
                    InterfazJuego.initGamePhase2(mInterfazJuego);
                } catch (Exception ex) {
                    ErrorLogger.logError("Error_InterfazJuego:IniCargJuegoF2", Log.getStackTraceString(ex));
                }
                break;
            default:// Carga el juego en si durante esta fase
                try {
                    InterfazJuego.initGamePhase3(mInterfazJuego);
                } catch (Exception ex) {
                    ErrorLogger.logError("Error_InterfazJuego:IniCargJuegoF3", Log.getStackTraceString(ex));
                }
                break;
        }
    }
}
