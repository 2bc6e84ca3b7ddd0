/*
 * Formats printer-library messages and writes them under one tag: debug, info and error map to the
 * matching Log levels, while log writes its text as given.
 */
package app.printer.sdk.common.log;

import android.util.Log;

/**
 * Log of the printer command library, handed on to android.util.Log. Messages take "{}"
 * placeholders, filled in order; a Throwable given last is logged with the message.
 */
public final class Logger {
    private static final String TAG = "PrinterSdk";

    private Logger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String message, Object... args) {
        Log.d(TAG, format(message, args), throwable(args));
    }

    public static void info(String message, Object... args) {
        Log.i(TAG, format(message, args), throwable(args));
    }

    public static void error(String message, Object... args) {
        Log.e(TAG, format(message, args), throwable(args));
    }

    private static Throwable throwable(Object[] args) {
        // Only the last argument is checked, and a Throwable there still fills a placeholder if
        // one is left.
        return args.length > 0 && args[args.length - 1] instanceof Throwable ? (Throwable) args[args.length - 1] : null;
    }

    private static String format(String message, Object[] args) {
        StringBuilder builder = new StringBuilder();
        int from = 0;
        for (Object arg : args) {
            // The loop stops when no placeholder is left, and placeholders without an argument
            // stay literal: "a {} b {}" with the single argument 1 gives "a 1 b {}".
            int at = message.indexOf("{}", from);
            if (at < 0) {
                break;
            }
            builder.append(message, from, at).append(arg);
            from = at + 2;
        }
        return builder.append(message.substring(from)).toString();
    }
}
