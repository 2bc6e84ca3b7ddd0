// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /** Whole seconds, rounded up: 1500 ms is 2 s. */
    public static long getSecondsByMilliseconds(long milliseconds) {
        return (long) Math.ceil(milliseconds / 1000d);
    }

    /** "HH:mm" today, "昨天 HH:mm" yesterday, else the date (with the time when showTime). */
    public static String getTimeShowString(long milliseconds, boolean showTime) {
        Calendar now = Calendar.getInstance();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(milliseconds);
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(milliseconds));
        if (now.get(Calendar.YEAR) == at.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == at.get(Calendar.DAY_OF_YEAR)) {
            return time;
        }
        now.add(Calendar.DAY_OF_YEAR, -1);
        if (now.get(Calendar.YEAR) == at.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == at.get(Calendar.DAY_OF_YEAR)) {
            return "昨天" + (showTime ? " " + time : "");
        }
        String date = new SimpleDateFormat("yyyy-M-d", Locale.CHINA).format(new Date(milliseconds));
        return showTime ? date + " " + time : date;
    }
}
