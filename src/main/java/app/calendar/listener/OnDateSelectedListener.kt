/*
 * Callback receiving a chosen calendar day, whether the month changed, and the month's position.
 */
package app.calendar.listener

import app.calendar.model.bean.CalendarDay

interface OnDateSelectedListener {

    /**
     * @param dateInfo       日期信息
     * @param changeMonth    是否切换月份
     * @param monthPosition  月份位置
     */
    fun onDateSelected(dateInfo: CalendarDay, changeMonth: Boolean, monthPosition: Int)
}
