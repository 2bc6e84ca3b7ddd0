// Stand-in for the wheel-picker library the app's pickers come from (AndroidPicker, not served by
// Maven Central): the members this app calls, written from its callers.
package picker.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Year, month and day wheels between a start and an end date. Parts are handed out as text, the
 * month and day with two digits ("2024", "05", "06").
 */
public class DatePickerDialog extends WheelPopup {

    public int[] rangeStart;
    public int[] rangeEnd;
    public int year;
    public int month;
    public int day;
    public NumberPicker yearWheel;
    public NumberPicker monthWheel;
    public NumberPicker dayWheel;
    public OnDatePickListener onDatePickListener;
    public OnWheelListener onWheelListener;
    public int labelTextColor;
    public float lineSpaceMultiplier = 1f;
    public int textPadding;
    public boolean dividerVisible = true;
    public boolean weightEnabled;
    public boolean resetOnWheel;
    public float dividerRatio;
    public int selectedTextColor;
    public int unselectedTextColor;
    public int bottomLineColor;

    public interface OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    /** The same two callbacks under the names the order screens use. */
    public interface OnDateSelectedListener {
        void onDateSelected(String year, String month, String day);
    }

    public interface OnPartSelectedListener {
        void onYearSelected(int index, String year);

        void onMonthSelected(int index, String month);

        void onDaySelected(int index, String day);
    }

    public DatePickerDialog(Activity activity) {
        super(activity);
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        day = today.get(Calendar.DAY_OF_MONTH);
        rangeStart = new int[]{year - 10, 1, 1};
        rangeEnd = new int[]{year, month, day};
    }

    public void setRangeStart(int year, int month, int day) {
        rangeStart = new int[]{year, month, day};
    }

    public void setRangeEnd(int year, int month, int day) {
        rangeEnd = new int[]{year, month, day};
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(year);
    }

    public String getSelectedMonth() {
        return twoDigits(month);
    }

    public String getSelectedDay() {
        return twoDigits(day);
    }

    // ---- looks of the wheels ----

    public void setLabelTextColor(int color) {
        // Only stores the colour, and nothing in this stub reads it: the wheels here are plain
        // NumberPickers with no year, month or day labels, while the library's date picker draws
        // such labels in this colour.
        labelTextColor = color;
    }

    public void setLineSpaceMultiplier(float multiplier) {
        // Only stored and never read here, so item spacing is whatever NumberPicker uses, unlike
        // the library, whose wheels space their items by this multiplier.
        lineSpaceMultiplier = multiplier;
    }

    public void setTextPadding(int px) {
        textPadding = px;
    }

    public void setDividerVisible(boolean visible) {
        // Only stored; the NumberPickers built in makeWheels get no divider setting from it,
        // unlike the library, where it shows or hides the lines around the selected item.
        dividerVisible = visible;
    }

    public void setWeightEnabled(boolean enabled) {
        weightEnabled = enabled;
    }

    public void setResetOnWheel(boolean reset) {
        resetOnWheel = reset;
    }

    public void setDividerRatio(float ratio) {
        // Only stored and never read here, unlike the library, where the ratio sets how wide the
        // divider lines around the selected item are drawn.
        dividerRatio = ratio;
    }

    // ---- the names the order screens use ----

    public void setDefaultDate(int year, int month, int day) {
        setRangeEnd(year, month, day);
    }

    public void setMinDate(int year, int month, int day) {
        setRangeStart(year, month, day);
    }

    public void setSelectedDate(int year, int month, int day) {
        setSelectedItem(year, month, day);
    }

    public void setTitle(String title) {
        setTitleText(title);
    }

    public void setLoopEnabled(boolean loop) {
        cyclic = loop;
    }

    public void setLineSpacing(float multiplier) {
        setLineSpaceMultiplier(multiplier);
    }

    public void setCenterPadding(int px) {
        setContentPadding(px);
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
    }

    public void setUnselectedTextColor(int color) {
        unselectedTextColor = color;
    }

    public void setBottomLineColor(int color) {
        bottomLineColor = color;
    }

    public void setOffset(float ratio) {
        setDividerRatio(ratio);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        setOnDatePickListener(listener::onDateSelected);
    }

    public void setOnPartSelectedListener(OnPartSelectedListener listener) {
        setOnWheelListener(new OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                listener.onYearSelected(index, year);
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                listener.onMonthSelected(index, month);
            }

            @Override
            public void onDayWheeled(int index, String day) {
                listener.onDaySelected(index, day);
            }
        });
    }

    public String getYear() {
        return getSelectedYear();
    }

    public String getMonth() {
        return getSelectedMonth();
    }

    public String getDay() {
        return getSelectedDay();
    }

    public void release() {
        dismiss();
        dialog = null;
    }

    // ---- the wheels ----

    @Override
    protected View makeWheels() {
        LinearLayout row = new LinearLayout(activity);
        row.setPadding(contentPadding, textPadding, contentPadding, textPadding);
        yearWheel = wheel();
        monthWheel = wheel();
        dayWheel = wheel();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        row.addView(yearWheel, params);
        row.addView(monthWheel, params);
        row.addView(dayWheel, params);
        clampSelection();
        updateWheels();
        yearWheel.setOnValueChangedListener((picker, oldValue, value) -> {
            year = value;
            partChanged();
            if (onWheelListener != null) {
                onWheelListener.onYearWheeled(year - rangeStart[0], getSelectedYear());
            }
        });
        monthWheel.setOnValueChangedListener((picker, oldValue, value) -> {
            month = value;
            partChanged();
            if (onWheelListener != null) {
                onWheelListener.onMonthWheeled(month - picker.getMinValue(), getSelectedMonth());
            }
        });
        dayWheel.setOnValueChangedListener((picker, oldValue, value) -> {
            day = value;
            if (onWheelListener != null) {
                onWheelListener.onDayWheeled(day - picker.getMinValue(), getSelectedDay());
            }
        });
        return row;
    }

    @Override
    protected void onSubmit() {
        dismiss();
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }

    /** After the year or month moved, the later parts stay within the range and the month. */
    public void partChanged() {
        clampSelection();
        updateWheels();
    }

    public void clampSelection() {
        int selected = key(year, month, day);
        if (selected < key(rangeStart[0], rangeStart[1], rangeStart[2])) {
            year = rangeStart[0];
            month = rangeStart[1];
            day = rangeStart[2];
        } else if (selected > key(rangeEnd[0], rangeEnd[1], rangeEnd[2])) {
            year = rangeEnd[0];
            month = rangeEnd[1];
            day = rangeEnd[2];
        }
        day = Math.min(day, daysIn(year, month));
    }

    public void updateWheels() {
        if (yearWheel == null) {
            return;
        }
        setWheel(yearWheel, rangeStart[0], rangeEnd[0], year, false);
        int firstMonth = year == rangeStart[0] ? rangeStart[1] : 1;
        int lastMonth = year == rangeEnd[0] ? rangeEnd[1] : 12;
        month = Math.max(firstMonth, Math.min(month, lastMonth));
        setWheel(monthWheel, firstMonth, lastMonth, month, true);
        int firstDay = year == rangeStart[0] && month == rangeStart[1] ? rangeStart[2] : 1;
        int lastDay = year == rangeEnd[0] && month == rangeEnd[1] ? rangeEnd[2] : daysIn(year, month);
        day = Math.max(firstDay, Math.min(day, lastDay));
        setWheel(dayWheel, firstDay, lastDay, day, true);
    }

    public static void setWheel(NumberPicker wheel, int min, int max, int value, boolean twoDigits) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        if (twoDigits) {
            String[] labels = new String[max - min + 1];
            for (int i = min; i <= max; i++) {
                labels[i - min] = twoDigits(i);
            }
            wheel.setDisplayedValues(labels);
        }
        wheel.setValue(value);
    }

    public static int key(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    public static int daysIn(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
