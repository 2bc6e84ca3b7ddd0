package app.customer.core.helper;

import android.os.SystemClock;

/**
 * 再按一次退出: a back press counts as the second of a pair when it comes within 2 s of the
 * previous one.
 */
public class BackPressHelper {

    public static final long INTERVAL_MILLIS = 2000;
    public static long lastPressTime;

    public static boolean isDoubleBackPress() {
        long now = SystemClock.elapsedRealtime();
        boolean isDouble = lastPressTime != 0 && now - lastPressTime < INTERVAL_MILLIS;
        lastPressTime = isDouble ? 0 : now;
        return isDouble;
    }
}
