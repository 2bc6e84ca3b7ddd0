/*
 * Implementers receive the chosen start and end days to display.
 */
package com.jalnerix.calendar.listener;

import app.calendar.model.bean.CalendarDay;

/**
 * A header that shows the chosen range.
 */
public interface IDateRange {
    void dateRange(CalendarDay startDate, CalendarDay endDate);
}
