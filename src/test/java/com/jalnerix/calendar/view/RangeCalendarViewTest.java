package com.jalnerix.calendar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.calendar.model.bean.CalendarDay;

@RunWith(RobolectricTestRunner.class)
public class RangeCalendarViewTest {

    @Test
    public void twoTapsChooseAnOrderedRange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RangeCalendarView calendar = new RangeCalendarView(activity);
        activity.setContentView(calendar);
        calendar.setSelectedDate(new CalendarDay(2024, 5, 6));
        calendar.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        calendar.layout(0, 0, 700, calendar.getMeasuredHeight());
        List<String> heard = new ArrayList<>();
        calendar.setOnDateRangeSelectedListener((view, first, start, end) -> {
            heard.add(first + " " + start + " " + end);
            return null;
        });

        // May 2024 begins on a Wednesday: the 20th is in row 3, column 1; the 8th in row 1,
        // column 3; the 6th in row 1, column 1. The chosen day is the start of the next range.
        tap(calendar.daysView, 1, 3);
        tap(calendar.daysView, 3, 1);
        assertEquals("2024-05-08", calendar.getStartDate().getDateString());
        assertNull(calendar.getEndDate());
        tap(calendar.daysView, 1, 1);
        assertEquals("[2024-05-06 2024-05-06 2024-05-20, 2024-05-08 2024-05-06 2024-05-08]", heard.toString());
        TextView label = calendar.headerView.findViewById(com.jalnerix.calendar.R.id.date_range_label);
        assertEquals("2024-05-06 -- 2024-05-08", label.getText().toString());
    }

    private static void tap(View days, int column, int row) {
        float cell = days.getWidth() / 7f;
        float rowHeight = days.getHeight() / 5f;
        long now = SystemClock.uptimeMillis();
        days.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                column * cell + cell / 2, row * rowHeight + rowHeight / 2, 0));
    }
}
