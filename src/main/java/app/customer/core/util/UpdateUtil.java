package app.customer.core.util;

import android.app.Activity;
import android.text.TextUtils;

import app.util2.CommonUtil2;
import app.util2.PrefsStore;

/**
 * Whether the running app is another version than the one last seen on this device.
 */
public class UpdateUtil {

    public static final String KEY_VERSION = "last_version_name";

    /**
     * True on the first call after the version changed (or ever); the running version is then
     * recorded.
     */
    public static boolean needUpdate(Activity activity) {
        String current = CommonUtil2.getVersionName(activity);
        PrefsStore prefs = PrefsStore.getInstance().init();
        boolean changed = !TextUtils.equals(current, prefs.getString2(KEY_VERSION));
        if (changed) {
            prefs.putString(KEY_VERSION, current);
        }
        return changed;
    }
}
