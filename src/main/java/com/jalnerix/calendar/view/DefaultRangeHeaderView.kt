/*
 * Header view that writes a selected start and end date into one label; init must run before
 * dateRange, because init is what binds that label.
 */
package com.jalnerix.calendar.view

import android.content.Context
import android.widget.TextView
import com.jalnerix.calendar.R
import app.calendar.model.bean.CalendarDay
import com.jalnerix.calendar.listener.IDateRange

class DefaultRangeHeaderView(context: Context): DefaultHeaderView(context), IDateRange {

    private lateinit var dateRangeLabel: TextView

    /**
     * With only an end date, no branch matches and the label keeps its previous text.
     */
    override fun dateRange(startDate: CalendarDay?, endDate: CalendarDay?) {
        if (startDate == null && endDate == null)
            dateRangeLabel.text = ""
        else if (startDate != null && endDate != null)
            // Two dates are joined as start text, a spaced double dash, then end text.
            dateRangeLabel.text = startDate.getDate() + " -- " + endDate.getDate()
        else if (startDate != null)
            dateRangeLabel.text = startDate.getDate()
    }

    override fun init() {
        super.init()
        dateRangeLabel = requireViewById(R.id.date_range_label)
    }

    override fun getLayoutId(): Int = R.layout.default_range_header_view

}
