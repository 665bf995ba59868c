/*
 * Shows one month as a grid of day cells, with a weekday header and a month/year title, and keeps
 * a selected date. Each constructor must run initViews first, because it inflates the layout,
 * finds the rows and creates the shared Calendar set to today. After that, applyScreenScale sets
 * the text size delta, and buildWeekdayHeader fills the header and ends by calling
 * refreshCalendar. refreshCalendar walks the shared calendar across 42 days and builds one
 * CalendarTvCell and one DayClickListener per cell. The listener classes change the public display
 * and selection fields directly, then call refreshCalendar or onDateChanged.
 */
package app.calendar;

import logging.ErrorLogger;

import dates.DateValidator;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import theteacher.additionandsubstraction.InterfazJuego;
import theteacher.additionandsubstraction.R;

public class CalendarView {
    public final Context context;

    public View rootView;
    /**
     * May be null, in which case refreshCalendar marks no days. Otherwise it is given the day, a
     * 1-based month and the year.
     */
    public final DateValidator dayChecker;

    /**
     * Filled from string resources on the first buildWeekdayHeader call, Monday first, to match
     * the grid's Monday-first rows.
     */
    public String[] shortWeekdayNames = null;
    public String[] fullWeekdayNames = null;

    public TextView titleView;
    public LinearLayout weekdayRow;
    public LinearLayout daysGrid;

    /**
     * Shared cursor that refreshCalendar moves through the grid. After a refresh it points 42 days
     * past the grid's first Monday, not at today.
     */
    public Calendar calendar;

    /**
     * Months are 0-based as in Calendar.MONTH (0 is January, 11 is December). The navigation
     * listener keeps them in range by carrying into displayYear.
     */
    public int displayMonth;
    public int displayYear;
    /**
     * Captured only in initViews; no later code updates them.
     */
    public int todayDayOfYear;
    public int todayYear;

    /**
     * Scratch fields holding the date of the cell being built. DayClickListener copies them in its
     * constructor, so they must be set before each listener is created.
     */
    public int dayOfMonth;
    public int cellMonth;
    public int cellYear;

    /**
     * The month uses the same 0-based scale as cellMonth. initViews replaces these defaults with
     * today's date.
     */
    public int selectedDay = 1;
    public int selectedMonth = 1;
    public int selectedYear = 2016;

    /**
     * Kept within 0..20 by setTextSizeDelta and passed to every cell and to the title.
     */
    public int textSizeDelta = 0;
    /**
     * Passed to each CalendarTvCell; the second constructor keeps this default.
     */
    public float textScale = 2.0F;

    /**
     * textScale is stored after initViews but before the header is built, which is when the cells
     * first read it.
     */
    public CalendarView(Context context, DateValidator dateValidator, float textScale, int width, int height) {
        this.context = context;
        this.dayChecker = dateValidator;
        initViews();
        this.textScale = textScale;
        applyScreenScale(width, height);
        buildWeekdayHeader();
    }

    public CalendarView(InterfazJuego context, DateValidator dateValidator) {
        this.context = context;
        this.dayChecker = dateValidator;
        initViews();
        // With these fixed sizes the smaller side is 720, which is not above 720, so the delta is
        // 0.
        applyScreenScale(720, 1184);
        buildWeekdayHeader();
    }

    // Extra text size grows from 0 to 20 as the screen's smaller side goes from 720 to 1600 px.
    public final void applyScreenScale(int minPx, int maxPx) {
        // Starts at 20 so that a side above 1600 px, whose estimate exceeds 20, keeps the maximum.
        // For example, 1080 gives (1080 - 720) * 20 / 880 = 8 by integer division, while 1700
        // gives 22, so 20 stays.
        int delta = 20;
        try {
            // Uses whichever argument is smaller, so the order of width and height does not
            // matter.
            if (minPx > maxPx) {
                if (maxPx > 720) {
                    int scaleEstimated = (maxPx - 720) * 20 / 880;
                    if (scaleEstimated <= 20) {
                        delta = scaleEstimated < 0 ? 0 : scaleEstimated;
                    }
                } else {
                    delta = 0;
                }
            } else if (minPx > 720) {
                int scaleEstimated2 = (minPx - 720) * 20 / 880;
                if (scaleEstimated2 <= 20) {
                    delta = scaleEstimated2 < 0 ? 0 : scaleEstimated2;
                }
            } else {
                delta = 0;
            }
            setTextSizeDelta(delta);
        } catch (Exception e) {
            ErrorLogger.logError("Error_MyLib_Calendar.MyCalendarView:AutoTamPant",
                    Log.getStackTraceString(e));
        }
    }

    public final void initViews() {
        try {
            // Inflated with no parent, so rootView is not attached to anything here.
            rootView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.calendar_view, null);
            LinearLayout calendarRoot = (LinearLayout) rootView.findViewById(R.id.cal_root);
            ImageView prevMonthButton = (ImageView) rootView.findViewById(R.id.BtMesPrev);
            ImageView nextMonthButton = (ImageView) rootView.findViewById(R.id.BtMesProx);
            titleView = (TextView) rootView.findViewById(R.id.cal_title);
            LinearLayout headerLayout = (LinearLayout) rootView.findViewById(R.id.cal_header);
            ImageView deselectButton = (ImageView) rootView.findViewById(R.id.BtDesRePlagable);
            weekdayRow = (LinearLayout) rootView.findViewById(R.id.cal_weekdays);
            daysGrid = (LinearLayout) rootView.findViewById(R.id.cal_days);

            // These ids select the branch in NavigationClickListener: 0 is the previous month, 1
            // the next month, and 2 falls to the default branch that calls onDateChanged.
            prevMonthButton.setOnClickListener(new NavigationClickListener(this, 0));

            nextMonthButton.setOnClickListener(new NavigationClickListener(this, 1));

            deselectButton.setOnClickListener(new NavigationClickListener(this, 2));

            // The display and the selection both start at today's date. The grid is not drawn
            // here; buildWeekdayHeader draws it later through refreshCalendar.
            calendar = Calendar.getInstance();
            todayDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
            selectedDay = calendar.get(Calendar.DATE);

            displayMonth = calendar.get(Calendar.MONTH);
            selectedMonth = displayMonth;
            todayYear = calendar.get(Calendar.YEAR);
            displayYear = todayYear;
            selectedYear = todayYear;
            calendar.get(Calendar.DAY_OF_WEEK);
        } catch (Exception e) {
            // Failures are logged and swallowed, which can leave later fields unset, so the header
            // and grid calls that follow may also fail and log.
            ErrorLogger.logError("Error_MyLib_Calendar.MyCalendarView:CargarMyCalendar",
                    Log.getStackTraceString(e));
        }
    }

    /**
     * Has an empty body here. Day clicks and the button wired with id 2 call it, and neither calls
     * refreshCalendar, so a redraw after selection happens only if an override does it.
     */
    public void onDateChanged() {
    }

    public final void setTextSizeDelta(int delta) {
        // Values outside 0..20 are ignored and the previous delta stays.
        if (delta >= 0 && delta <= 20) {
            this.textSizeDelta = delta;
        }
    }

    public final void buildWeekdayHeader() {
        try {
            // Clears the previous header so that repeated calls do not stack rows.
            weekdayRow.removeAllViews();
            // Names are loaded once; later calls reuse the cached arrays.
            if (shortWeekdayNames == null) {
                shortWeekdayNames = new String[7];
                shortWeekdayNames[0] = context.getString(R.string.day_short_monday);
                shortWeekdayNames[1] = context.getString(R.string.day_short_tuesday);
                shortWeekdayNames[2] = context.getString(R.string.day_short_wednesday);
                shortWeekdayNames[3] = context.getString(R.string.day_short_thursday);
                shortWeekdayNames[4] = context.getString(R.string.day_short_friday);
                shortWeekdayNames[5] = context.getString(R.string.day_short_saturday);
                shortWeekdayNames[6] = context.getString(R.string.day_short_sunday);
            }
            if (fullWeekdayNames == null) {
                fullWeekdayNames = new String[7];
                fullWeekdayNames[0] = context.getString(R.string.day_monday);
                fullWeekdayNames[1] = context.getString(R.string.day_tuesday);
                fullWeekdayNames[2] = context.getString(R.string.day_wednesday);
                fullWeekdayNames[3] = context.getString(R.string.day_thursday);
                fullWeekdayNames[4] = context.getString(R.string.day_friday);
                fullWeekdayNames[5] = context.getString(R.string.day_saturday);
                fullWeekdayNames[6] = context.getString(R.string.day_sunday);
            }
            // The seven cells go into a freshly inflated row, which is then added as a single
            // child of weekdayRow. Header cells use type 7.
            ViewGroup tempRow = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.calendar_weekdays, null).findViewById(R.id.cal_weekday_row);
            for (int i = 0; i < 7; i++) {
                CalendarTvCell dayHeaderView = new CalendarTvCell(this.context, 7, textScale, textSizeDelta);
                dayHeaderView.setText(shortWeekdayNames[i]);
                tempRow.addView(dayHeaderView);
            }
            weekdayRow.addView(tempRow);
        } catch (Exception e) {
            ErrorLogger.logError("Error_MyLib_Calendar.MyCalendarView:RefresNomDiaSem",
                    Log.getStackTraceString(e));
        }
        // Placed outside the try, so the grid is refreshed even if building the header failed.
        refreshCalendar();
    }

    public final void refreshCalendar() {
        try {
            // Removes the old weeks before the six new rows are added.
            daysGrid.removeAllViews();
            // The grid starts from the shown month's first day.
            calendar.set(displayYear, displayMonth, 1);
            refreshTitle();
            int firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            // Calendar.SUNDAY is 1. Mapping it to 8 makes the offset 2 - 8 = -6, six days back to
            // Monday, instead of +1 forward past the 1st. A month starting on Wednesday (4) gives
            // -2.
            if (firstDayOfWeek == Calendar.SUNDAY) {
                firstDayOfWeek = 8;
            }
            // Rewind to a Monday so each row starts a week and the first row holds the 1st.
            this.calendar.add(Calendar.DATE, 2 - firstDayOfWeek);
            int i = 0;
            // Six weeks of seven always cover the month. The worst case, a 31-day month starting
            // on Sunday, needs 6 leading days plus 31, which is 37 of the 42 cells.
            while (i < 6) {
                ViewGroup rowLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.calendar_week, null).findViewById(R.id.cal_week_row);
                for (int j = 0; j < 7; j++) {
                    int tipo;
                    boolean isInDisplayMonth = this.calendar.get(Calendar.MONTH) == this.displayMonth;
                    // Cells from neighbouring months are never marked as today, because
                    // isInDisplayMonth is required. Today also requires the shown year to be the
                    // current year.
                    boolean isToday = this.calendar.get(Calendar.YEAR) == this.displayYear && isInDisplayMonth && this.calendar.get(Calendar.DAY_OF_YEAR) == this.todayDayOfYear && this.displayYear == this.todayYear;
                    // Calendar.DATE is never below 1, so this branch takes the two-digit days
                    // 10..31 and the else branch takes days 1..9. Within each branch, the type
                    // depends on whether the cell is today, in the shown month, or outside it.
                    if (this.calendar.get(Calendar.DATE) <= 0 || this.calendar.get(Calendar.DATE) >= 10) {
                        tipo = isToday ? 5 : isInDisplayMonth ? 6 : 4;
                    } else {
                        tipo = isToday ? 2 : isInDisplayMonth ? 3 : 1;
                    }
                    CalendarTvCell calendarDateTxt = new CalendarTvCell(this.context, tipo, textScale, textSizeDelta);
                    // Set before the DayClickListener below is built, because its constructor
                    // reads these fields.
                    this.dayOfMonth = this.calendar.get(Calendar.DATE);
                    this.cellMonth = this.calendar.get(Calendar.MONTH);
                    this.cellYear = this.calendar.get(Calendar.YEAR);
                    this.calendar.get(Calendar.DAY_OF_WEEK);
                    // Compares the full date, so the selected day is also highlighted when it
                    // appears among a neighbouring month's cells.
                    if (this.selectedDay == this.dayOfMonth && this.selectedMonth == this.cellMonth && this.selectedYear == this.cellYear) {
                        calendarDateTxt.drawBackground = true;
                    }
                    // The validator gets a 1-based month, hence cellMonth + 1; for example, March
                    // is passed as 3.
                    if (this.dayChecker != null && this.dayChecker.isMarked(this.dayOfMonth, this.cellMonth + 1, this.cellYear)) {
                        try {
                            calendarDateTxt.antiAlias = true;
                            calendarDateTxt.colorCode = 'I';
                            char shape = calendarDateTxt.shapeCode;
                            // Only the listed shape codes are replaced with 'A'; any other code is
                            // kept as it is.
                            if (shape == 'A' || shape == 'B' || shape == 'C' || shape == 'D' || shape == 'E' || shape == 'F' || shape == 'G' || shape == 'H' || shape == 'I' || shape == 'J' || shape == 'X' || shape == 'Y' || shape == 'Z') {
                                calendarDateTxt.shapeCode = 'A';
                            }
                            calendarDateTxt.stroke = true;
                        } catch (Exception e) {
                            ErrorLogger.logError("Error_MyLib_Calendar.MyTvCalendar:CambCheckOp", Log.getStackTraceString(e));
                        }
                    }
                    calendarDateTxt.setText(Integer.toString(this.dayOfMonth));
                    calendarDateTxt.setOnClickListener(new DayClickListener(this));
                    rowLayout.addView(calendarDateTxt);
                    // Advances the shared calendar. Calendar.add rolls over month and year ends,
                    // so the walk continues into the next month.
                    this.calendar.add(Calendar.DATE, 1);
                }
                daysGrid.addView(rowLayout);
                i++;
            }
        } catch (Exception e2) {
            // An error stops the grid part-way, and rows already added stay shown.
            ErrorLogger.logError("Error_MyLib_Calendar.MyCalendarView:RefresCalendario", Log.getStackTraceString(e2));
        }
    }

    public final void refreshTitle() {
        try {
            // Stays empty if displayMonth is outside 0..11.
            String monthName = "";
            if (this.displayMonth == 0) {
                monthName = context.getString(R.string.month_january);
            } else if (this.displayMonth == 1) {
                monthName = context.getString(R.string.month_february);
            } else if (this.displayMonth == 2) {
                monthName = context.getString(R.string.month_march);
            } else if (this.displayMonth == 3) {
                monthName = context.getString(R.string.month_april);
            } else if (this.displayMonth == 4) {
                monthName = context.getString(R.string.month_may);
            } else if (this.displayMonth == 5) {
                monthName = context.getString(R.string.month_june);
            } else if (this.displayMonth == 6) {
                monthName = context.getString(R.string.month_july);
            } else if (this.displayMonth == 7) {
                monthName = context.getString(R.string.month_august);
            } else if (this.displayMonth == 8) {
                monthName = context.getString(R.string.month_september);
            } else if (this.displayMonth == 9) {
                monthName = context.getString(R.string.month_october);
            } else if (this.displayMonth == 10) {
                monthName = context.getString(R.string.month_november);
            } else if (this.displayMonth == 11) {
                monthName = context.getString(R.string.month_december);
            }
            // Puts the month name and the year on two lines. The size runs from 20 to 40 as the
            // delta goes from 0 to 20.
            this.titleView.setText(monthName + "\n" + this.displayYear);
            this.titleView.setTextSize(textSizeDelta + 20);
        } catch (Exception e) {
            ErrorLogger.logError("Error_MyLib_Calendar.MyCalendarView:RefresFecha",
                    Log.getStackTraceString(e));
        }
    }

}
