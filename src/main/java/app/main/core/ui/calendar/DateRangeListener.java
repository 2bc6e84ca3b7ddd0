/*
 * Adapts the calendar's four-argument Kotlin callback type to Java and forwards each range
 * selection to the fragment.
 */
package app.main.core.ui.calendar;

import com.jalnerix.calendar.base.BaseCalendarView;
import com.talnelin.customermanager.ui.fragment.WaitPrintFragment;

import app.calendar.model.bean.CalendarDay;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Hands a range chosen in the calendar to the wait-print list's filter.
 */
public class DateRangeListener implements Function4<BaseCalendarView, CalendarDay, CalendarDay, CalendarDay, Unit> {

    public final WaitPrintFragment fragment;

    public DateRangeListener(WaitPrintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(BaseCalendarView view, CalendarDay firstDate, CalendarDay startDate, CalendarDay endDate) {
        // The three dates pass through in the order the calendar gives them, and the fragment's
        // Unit goes back to the calendar unchanged.
        return fragment.onDateRangeSelected(view, firstDate, startDate, endDate);
    }
}
