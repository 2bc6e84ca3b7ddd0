/*
 * Helpers for timestamps in the "yyyy-MM-dd HH:mm:ss" pattern; a new formatter is created per
 * call.
 */
package app.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static String currentTimeString() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }

    /**
     * Returns true only when time1 is at least one hour after time2; empty, unparseable or
     * reversed input gives false.
     */
    public static boolean isOverOneHour(String time1,String time2){
        if (TextUtils.isEmpty(time1) || TextUtils.isEmpty(time2)){
            return false;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date1 = simpleDateFormat.parse(time1);
            Date date2 = simpleDateFormat.parse(time2);
            // 1 * 60 * 60 * 1000 = 3,600,000 ms. For example, 10:00:00 against 09:00:00 on the
            // same day gives true, while 09:59:59 against 09:00:00 gives false.
            if ((date1.getTime() > date2.getTime()) && (date1.getTime()-date2.getTime()) >= 1 * 60 * 60 * 1000) {
                return  true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }
}
