/*
 * Handles the three calendar buttons, chosen by actionId: 0 moves the shown month back, 1 moves it
 * forward, and any other id only calls onDateChanged. Month changes keep displayMonth within 0..11
 * by carrying into displayYear, then redraw the grid through refreshCalendar. Selection fields are
 * left alone. Exceptions are logged with the button's tag and not rethrown.
 */
package app.calendar;

import logging.ErrorLogger;

import android.util.Log;
import android.view.View;

public final class NavigationClickListener implements View.OnClickListener {

    public final int actionId;
    public final CalendarView calendarView;

    public NavigationClickListener(CalendarView calendarView, int actionId) {
        this.actionId = actionId;
        this.calendarView = calendarView;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0:
                try {
                    calendarView.displayMonth--;
                    // Only the lower bound can be crossed here. January (0) becomes -1, so it
                    // wraps to December (11) of the previous year.
                    if (calendarView.displayMonth > 11) {
                        calendarView.displayMonth = 0;
                        calendarView.displayYear++;
                    } else if (calendarView.displayMonth < 0) {
                        calendarView.displayMonth = 11;
                        calendarView.displayYear--;
                    }
                    calendarView.refreshCalendar();
                } catch (Exception e) {
                    ErrorLogger.logError(
                            "Error_MyLib_Calendar.MyCalendarView:CargarMyCalendar->BtMesPrev",
                            Log.getStackTraceString(e));
                }
                break;
            case 1:
                try {
                    calendarView.displayMonth++;
                    // Only the upper bound can be crossed here. December (11) becomes 12, so it
                    // wraps to January (0) of the next year.
                    if (calendarView.displayMonth > 11) {
                        calendarView.displayMonth = 0;
                        calendarView.displayYear++;
                    } else if (calendarView.displayMonth < 0) {
                        calendarView.displayMonth = 11;
                        calendarView.displayYear--;
                    }
                    calendarView.refreshCalendar();
                } catch (Exception e2) {
                    ErrorLogger.logError(
                            "Error_MyLib_Calendar.MyCalendarView:CargarMyCalendar->BtMesProx",
                            Log.getStackTraceString(e2));
                }
                break;
            // The button wired with id 2 lands here. The month is not changed, and nothing is
            // redrawn unless onDateChanged does it.
            default:
                try {
                    calendarView.onDateChanged();
                } catch (Exception e3) {
                    ErrorLogger.logError(
                            "Error_MyLib_Calendar.MyCalendarView:CargarMyCalendar->BtDesRePlagable",
                            Log.getStackTraceString(e3));
                }
                break;
        }
    }
}
