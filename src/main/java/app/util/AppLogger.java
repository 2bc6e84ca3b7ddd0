/*
 * Forwards messages to android.util.Log at debug, info, warning or error level. log, info, error
 * and logError are other names that route to d, i and e. Any object becomes text through
 * String.valueOf, so a null message is logged as "null".
 */
package app.util;

import android.util.Log;

/**
 * 日志工具类: writes to android.util.Log under the caller's tag.
 */
public class AppLogger {

    public static void log(String tag, Object msg) {
        d(tag, msg);
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, Object msg) {
        i(tag, msg);
    }

    public static void warn(String tag, Object msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, Object msg) {
        e(tag, msg);
    }

    public static void logError(String tag, Object msg) {
        e(tag, msg);
    }
}
