/*
 * Holds the colour, text size and text of the calendar's week title row, with plain getters and
 * setters.
 */
package com.jalnerix.calendar.bean;

import android.graphics.Color;

/**
 * 日历的外观: week title colour, size (px) and text ("日、一、…、六").
 */
public class ViewAttrs {

    private int weekTitleColor = Color.GRAY;
    /**
     * In pixels. BaseCalendarView replaces this default with 14 sp converted to pixels.
     */
    private float weekTitleTextSize = 36f;
    /**
     * Null until set.
     */
    private String weekTitleText;

    public int getWeekTitleColor() {
        return weekTitleColor;
    }

    public void setWeekTitleColor(int weekTitleColor) {
        this.weekTitleColor = weekTitleColor;
    }

    public float getWeekTitleTextSize() {
        return weekTitleTextSize;
    }

    public void setWeekTitleTextSize(float weekTitleTextSize) {
        this.weekTitleTextSize = weekTitleTextSize;
    }

    public String getWeekTitleText() {
        return weekTitleText;
    }

    public void setWeekTitleText(String weekTitleText) {
        this.weekTitleText = weekTitleText;
    }
}
