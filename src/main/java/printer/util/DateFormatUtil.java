/*
 * Formats the current local time with a SimpleDateFormat pattern supplied by the caller.
 */
package printer.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateFormatUtil {

    public static String formatNow(String format ){
        String nowsdf = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            //使用GregorianCalendar
            GregorianCalendar gcl = new GregorianCalendar();
            Date date = gcl.getTime();
            nowsdf = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nowsdf;
    }
}
