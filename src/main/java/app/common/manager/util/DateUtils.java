package app.common.manager.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类: the dates of the query filters are "yyyy-MM-dd" strings.
 */
public class DateUtils {

    public static final String DAY_PATTERN = "yyyy-MM-dd";
    public static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /** Form of a date in the list titles, e.g. "(2024.05.01-2024.05.07)". */
    public static final String DISPLAY_PATTERN = "yyyy.MM.dd";
    public static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    // ---------- the current time ----------

    public static String formatToday(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    public static String formatNow(String pattern) {
        return formatToday(pattern);
    }

    public static String getCurrentTime(String pattern) {
        return formatToday(pattern);
    }

    public static String format(String pattern) {
        return formatToday(pattern);
    }

    // ---------- today plus n days, "yyyy-MM-dd" ----------

    public static String dateOffset(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(DAY_PATTERN, Locale.CHINA).format(calendar.getTime());
    }

    public static String getOffsetDate(int days) {
        return dateOffset(days);
    }

    public static String getDateOffset(int days) {
        return dateOffset(days);
    }

    public static String getDate(int days) {
        return dateOffset(days);
    }

    // ---------- parsing ----------

    /**
     * "2024-5-6" or "2024-05-06" gives {2024, 5, 6}; anything else gives null.
     */
    public static int[] parseDate(String date) {
        Date value = toDate(date, DAY_PATTERN);
        if (value == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(value);
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * The time written again in the pattern ("2024-5-6 8:00:00" gives "2024-05-06 08:00:00");
     * text that does not parse is returned as it is.
     */
    public static String parse(String time, String pattern) {
        Date value = toDate(time, pattern);
        return value == null ? time : new SimpleDateFormat(pattern, Locale.CHINA).format(value);
    }

    /**
     * A date or time ("yyyy-MM-dd[ HH:mm:ss]") written in the pattern; text that does not parse
     * is returned as it is.
     */
    public static String formatDate(String time, String pattern) {
        Date value = toDate(time, TIME_PATTERN);
        if (value == null) {
            value = toDate(time, DAY_PATTERN);
        }
        return value == null ? time : new SimpleDateFormat(pattern, Locale.CHINA).format(value);
    }

    // ---------- the form of a date in list titles ----------

    public static String formatDate(String date) {
        return formatDate(date, DISPLAY_PATTERN);
    }

    public static String normalizeDate(String date) {
        return formatDate(date);
    }

    public static String toShortDate(String date) {
        return formatDate(date);
    }

    public static String toQueryDate(String date) {
        return formatDate(date);
    }

    // ---------- range rules ----------

    /**
     * True when the start date lies after the end date; dates that do not parse give false.
     */
    public static boolean isStartAfter(String start, String end) {
        Date startDate = toDate(start, DAY_PATTERN);
        Date endDate = toDate(end, DAY_PATTERN);
        return startDate != null && endDate != null && startDate.after(endDate);
    }

    public static boolean isStartAfterEnd(String start, String end) {
        return isStartAfter(start, end);
    }

    public static boolean isAfter(String start, String end) {
        return isStartAfter(start, end);
    }

    /**
     * True when end lies more than 90 days after start.
     */
    public static boolean isOverRange(String end, String start) {
        return isSpanOver(end, start, 90);
    }

    /**
     * True when end lies more than 31 days after start.
     */
    public static boolean isRangeOverLimit(String end, String start) {
        return isSpanOver(end, start, 31);
    }

    public static boolean isOverMaxRange(String end, String start) {
        return isRangeOverLimit(end, start);
    }

    public static boolean isSpanOver(String end, String start, int days) {
        Date endDate = toDate(end, DAY_PATTERN);
        Date startDate = toDate(start, DAY_PATTERN);
        if (endDate == null || startDate == null) {
            return false;
        }
        // Rounded, so a change to or from summer time does not move a day.
        return Math.round((endDate.getTime() - startDate.getTime()) / (double) DAY_MILLIS) > days;
    }

    public static Date toDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
