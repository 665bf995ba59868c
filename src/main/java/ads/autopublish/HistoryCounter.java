/*
 * A calendar view on the game screen that reacts to a date change. It refreshes the calendar and
 * asks historyStore whether the selected date has entries; if so, it swaps the calendar container
 * for the history table and back button. It then runs GameTaskRunnable case 1 on a one-off
 * background thread. ButtonClickListener case 3 reverses the view swap.
 */
package ads.autopublish;

import android.util.Log;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.calendar.CalendarView;
import logging.ErrorLogger;
import dates.DateValidator;
import theteacher.additionandsubstraction.InterfazJuego;

public final class HistoryCounter extends CalendarView {

    public final InterfazJuego mInterfazJuego;

    /**
     * context goes to the CalendarView constructor, while interfazJuego is the screen whose fields
     * onDateChanged reads and changes.
     */
    public HistoryCounter(InterfazJuego interfazJuego, InterfazJuego context, DateValidator dateValidator, float textScale, int width,
                   int height) {
        super(context, dateValidator, textScale, width, height);
        mInterfazJuego = interfazJuego;
    }

    @Override
    public final void onDateChanged() {
        try {
            // The calendar is refreshed first, so the selected day, month and year read next are
            // current.
            mInterfazJuego.historyCalendar.refreshCalendar();
            // Shows the history table only when the selected date has entries
            if (mInterfazJuego.historyStore != null && mInterfazJuego.historyStore.hasHistory(mInterfazJuego.historyCalendar.selectedDay, mInterfazJuego.historyCalendar.selectedMonth + 1, mInterfazJuego.historyCalendar.selectedYear)) {
                mInterfazJuego.historyContainer.setVisibility(View.GONE);
                mInterfazJuego.historyTable.setVisibility(View.VISIBLE);
                mInterfazJuego.historyBackButton.setVisibility(View.VISIBLE);

                try {
                    // A fresh executor is made on each matching date change.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new GameTaskRunnable(mInterfazJuego, 1));
                    // Its thread ends once the task is done.
                    executor.shutdown();
                } catch (Exception ex) {//No se pudo inicializar el hilo
                    ErrorLogger.logError("Error_CalendarNotes:HIniProcStart", Log.getStackTraceString(ex));
                }
            }
        } catch (final Exception ex) {
            ErrorLogger.logError("Error_InterfazJuego:MostrarContHistorial", Log.getStackTraceString(ex));
        }
    }
}
