/*
 * Turns taps into a start and an end. A tap with nothing chosen, or after a finished range, starts
 * over with a single chosen day.
 */
package com.jalnerix.calendar.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jalnerix.calendar.base.BaseCalendarView;

import app.calendar.model.bean.CalendarDay;

/**
 * A calendar for a date range: the first tap chooses the start, the second the end (the earlier
 * of the two days starts the range), then the listener hears the range. A third tap starts anew.
 */
public class RangeCalendarView extends BaseCalendarView {

    public RangeCalendarView(Context context) {
        super(context);
    }

    public RangeCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDayTapped(CalendarDay day) {
        if (startDate == null || endDate != null) {
            startDate = day;
            endDate = null;
            refresh();
            return;
        }
        // Kept before the swap so the listener hears which day was tapped first. Taps on the 10th
        // then the 5th report first as the 10th, start as the 5th and end as the 10th.
        CalendarDay first = startDate;
        if (day.compareTo(startDate) < 0) {
            endDate = startDate;
            startDate = day;
        } else {
            // Tapping the start day again gives a one-day range.
            endDate = day;
        }
        refresh();
        // Only a finished range is reported, and the first tap stays silent.
        if (rangeListener != null) {
            rangeListener.invoke(this, first, startDate, endDate);
        }
    }
}
