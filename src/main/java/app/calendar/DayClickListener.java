/*
 * Remembers the date of one day cell and, on click, makes it the selected date, moves the
 * displayed month and year to it, and calls onDateChanged. The constructor reads the date from
 * CalendarView's scratch cell fields, so each listener must be created while those fields hold its
 * cell. It does not redraw the grid itself.
 */
package app.calendar;

import logging.ErrorLogger;

import android.util.Log;
import android.view.View;

public final class DayClickListener implements View.OnClickListener {

    public final CalendarView calendarView;
    public final int day;
    public final int month;
    public final int year;

    public DayClickListener(CalendarView calendarView) {
        this.calendarView = calendarView;
        this.day = calendarView.dayOfMonth;
        this.month = calendarView.cellMonth;
        this.year = calendarView.cellYear;
    }

    @Override
    public final void onClick(View v) {
        try {
            calendarView.selectedDay = this.day;
            calendarView.selectedMonth = this.month;
            calendarView.selectedYear = this.year;
            calendarView.displayYear = calendarView.selectedYear;
            calendarView.displayMonth = calendarView.selectedMonth;
            calendarView.onDateChanged();
        } catch (Exception e) {
            ErrorLogger.logError(
                    "Error_MyLib_Calendar.MyCalendarView:RefresCalendario->myTv_diaSemana.setOnClickListener",
                    Log.getStackTraceString(e));
        }
    }
}
