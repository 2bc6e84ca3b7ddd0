package app.common.manager.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtilsTest {

    @Test
    public void parsesPickerDatesAndRejectsOthers() {
        assertArrayEquals(new int[]{2024, 5, 6}, DateUtils.parseDate("2024-5-6"));
        assertArrayEquals(new int[]{2024, 2, 29}, DateUtils.parseDate("2024-02-29"));
        assertNull(DateUtils.parseDate("2023-02-29"));
        assertNull(DateUtils.parseDate("请选择"));
    }

    @Test
    public void startAfterEndAndSpanLimits() {
        assertTrue(DateUtils.isStartAfter("2024-05-07", "2024-5-6"));
        assertFalse(DateUtils.isStartAfter("2024-05-06", "2024-05-06"));
        assertFalse(DateUtils.isStartAfter("", "2024-05-06"));
        // end first: 90 days may be spanned, 91 not (across the March summer-time change)
        assertFalse(DateUtils.isOverRange("2024-05-01", "2024-02-01"));
        assertTrue(DateUtils.isOverRange("2024-05-02", "2024-02-01"));
        assertFalse(DateUtils.isRangeOverLimit("2024-02-01", "2024-01-01"));
        assertTrue(DateUtils.isOverMaxRange("2024-02-02", "2024-01-01"));
    }

    @Test
    public void offsetsTodayAndShowsDatesInTitles() {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(yesterday.getTime()), DateUtils.dateOffset(-1));
        assertEquals("2024.05.06", DateUtils.normalizeDate("2024-5-6"));
        assertEquals("2024-05-06", DateUtils.formatDate("2024-05-06 08:30:00", "yyyy-MM-dd"));
        assertEquals("不是日期", DateUtils.toShortDate("不是日期"));
        assertEquals("2024-05-06 08:00:00", DateUtils.parse("2024-5-6 8:00:00", "yyyy-MM-dd HH:mm:ss"));
    }
}
