/*
 * Lays out a vertical column: the range header, a month row with previous and next arrows, the
 * week titles, and a drawn grid of days. State lives in startDate, endDate and shownMonth, and
 * every change to them is followed by refresh, which updates the header, the month title and the
 * grid. The inner MonthView reads those fields directly to draw, and to turn a tap into a day that
 * it hands to onDayTapped.
 */
package com.jalnerix.calendar.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnerix.calendar.bean.ViewAttrs;
import com.jalnerix.calendar.view.DefaultRangeHeaderView;
import com.jalnerix.calendar.view.WeekTitleView;

import java.util.Calendar;
import java.util.Locale;

import app.calendar.model.bean.CalendarDay;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * A month calendar: the chosen range above, a row to change the month, the week titles and the
 * days of the month. A subclass decides what a tap on a day chooses.
 */
public abstract class BaseCalendarView extends LinearLayout {

    /**
     * Null when nothing is chosen.
     */
    public CalendarDay startDate;
    /**
     * Null while a range is unfinished, and then only startDate itself counts as chosen.
     */
    public CalendarDay endDate;
    /** Any day of the month shown. */
    public CalendarDay shownMonth = CalendarDay.today();
    /**
     * Only stored here, for subclasses to call. It takes the view and three days.
     */
    public Function4<BaseCalendarView, CalendarDay, CalendarDay, CalendarDay, Unit> rangeListener;
    public final ViewAttrs viewAttrs = new ViewAttrs();
    public final DefaultRangeHeaderView headerView;
    public final TextView monthView;
    public final MonthView daysView;

    public BaseCalendarView(Context context) {
        this(context, null);
    }

    public BaseCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerView = new DefaultRangeHeaderView(context);
        addView(headerView);

        LinearLayout monthRow = new LinearLayout(context);
        monthRow.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = rowText("‹");
        // The arrows move shownMonth back or forward one month and leave the chosen days
        // untouched.
        previous.setOnClickListener(v -> showMonth(-1));
        monthView = rowText("");
        TextView next = rowText("›");
        next.setOnClickListener(v -> showMonth(1));
        monthRow.addView(previous);
        monthRow.addView(monthView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        monthRow.addView(next);
        addView(monthRow);

        // 14 sp in pixels, set before WeekTitleView is built with these attributes.
        viewAttrs.setWeekTitleTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        addView(new WeekTitleView(context, viewAttrs));
        daysView = new MonthView(context);
        addView(daysView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Runs last because refresh uses headerView, monthView and daysView, which all exist only
        // now.
        refresh();
    }

    /** A tap on a day of the month shown. */
    protected abstract void onDayTapped(CalendarDay day);

    public CalendarDay getStartDate() {
        return startDate;
    }

    public CalendarDay getEndDate() {
        return endDate;
    }

    /**
     * Chooses one day (a range not finished yet) and shows its month.
     */
    public void setSelectedDate(CalendarDay day) {
        startDate = day;
        endDate = null;
        shownMonth = day;
        refresh();
    }

    public void setSelectedRange(CalendarDay start, CalendarDay end) {
        startDate = start;
        endDate = end;
        // The month of the range's end is the one shown.
        shownMonth = end;
        refresh();
    }

    public void setOnDateRangeSelectedListener(Function4<BaseCalendarView, CalendarDay, CalendarDay, CalendarDay, Unit> listener) {
        rangeListener = listener;
    }

    public void showMonth(int offset) {
        Calendar calendar = shownMonth.toCalendar();
        // Moving to the 1st before adding makes the result the 1st of the target month. From the
        // 31st, plus one therefore lands on the next month's 1st rather than a clamped last day.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, offset);
        shownMonth = CalendarDay.from(calendar);
        refresh();
    }

    public void refresh() {
        headerView.dateRange(startDate, endDate);
        monthView.setText(String.format(Locale.CHINA, "%d年%d月", shownMonth.getYear(), shownMonth.getMonth()));
        // requestLayout is needed as well as invalidate because the grid's height depends on its
        // row count, which changes from month to month.
        daysView.requestLayout();
        daysView.invalidate();
    }

    public boolean isChosen(CalendarDay day) {
        if (startDate == null) {
            return false;
        }
        // With only a start, just that day matches. With both, the range includes both ends by
        // compareTo.
        if (endDate == null) {
            return day.equals(startDate);
        }
        return day.compareTo(startDate) >= 0 && day.compareTo(endDate) <= 0;
    }

    private TextView rowText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // 10 dp horizontally and half that vertically.
        int padding = Math.round(10 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        return view;
    }

    /**
     * The days of the month shown, a week a row beginning on Sunday.
     */
    public class MonthView extends View {

        public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Paint chosenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * The height of one week row in pixels, 40 dp.
         */
        public final int rowHeight;

        public MonthView(Context context) {
            super(context);
            rowHeight = Math.round(40 * getResources().getDisplayMetrics().density);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
            chosenPaint.setColor(Color.rgb(0x4C, 0x84, 0xFF));
        }

        /** Column of the 1st of the month: 0 for Sunday. */
        public int firstColumn() {
            Calendar calendar = shownMonth.toCalendar();
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // DAY_OF_WEEK counts Sunday as 1, so Sunday gives 0 and Saturday gives 6.
            return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        }

        public int dayCount() {
            return shownMonth.toCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        public int rows() {
            // Rounds up to whole weeks. A 31-day month whose 1st is in column 5 needs (5 + 31 + 6)
            // / 7 = 6 rows, and a 28-day month starting on Sunday needs 4.
            return (firstColumn() + dayCount() + 6) / 7;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The height is forced to exactly rows() * rowHeight, while the width spec passes
            // through unchanged.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(rows() * rowHeight, MeasureSpec.EXACTLY));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cellWidth = getWidth() / 7f;
            int first = firstColumn();
            for (int day = 1; day <= dayCount(); day++) {
                // Cells are numbered from the top left. With the 1st in column 3, day 1 sits in
                // cell 3 and day 5 in cell 7, the first cell of row 1.
                int cell = first + day - 1;
                float x = (cell % 7) * cellWidth + cellWidth / 2;
                float y = (cell / 7) * rowHeight + rowHeight / 2f;
                boolean chosen = isChosen(new CalendarDay(shownMonth.getYear(), shownMonth.getMonth(), day));
                if (chosen) {
                    canvas.drawCircle(x, y, rowHeight * 0.4f, chosenPaint);
                }
                textPaint.setColor(chosen ? Color.WHITE : Color.DKGRAY);
                // Shifting the baseline by half of ascent plus descent centres the digits
                // vertically on y.
                canvas.drawText(String.valueOf(day), x, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
                int column = (int) (event.getX() / (getWidth() / 7f));
                int row = (int) (event.getY() / rowHeight);
                // Reverses the cell numbering used in onDraw. With the 1st in column 3, a tap in
                // row 0, column 1 gives day -1, and blank cells after the last day give more than
                // dayCount, so both are ignored.
                int day = row * 7 + column - firstColumn() + 1;
                // column < 7 drops a tap at or past the right edge.
                if (column < 7 && day >= 1 && day <= dayCount()) {
                    onDayTapped(new CalendarDay(shownMonth.getYear(), shownMonth.getMonth(), day));
                }
            }
            // Returning true for every event, ACTION_DOWN included, keeps the gesture coming to
            // this view so that ACTION_UP arrives.
            return true;
        }
    }
}
