package app.util2;

import android.util.Log;

/**
 * Debug log.
 */
public class Logger {

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
