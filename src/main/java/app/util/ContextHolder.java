/*
 * Static slot for one app-wide Context; it stays null until setContext is called.
 */
package app.util;

import android.content.Context;

public class ContextHolder {

    /**
     * 应用全局context
     */
    public static Context context;

    public static Context getContext() {

        return context;
    }

    public static void setContext(Context mcontext) {

        context = mcontext;
    }
}
