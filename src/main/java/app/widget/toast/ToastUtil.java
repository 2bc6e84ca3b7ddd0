/*
 * Shows short toasts through the application instance, so callers need no Context of their own. A
 * null text shows an empty toast, and the int overload passes the resource id to
 * showResourceToast.
 */
package app.widget.toast;

import com.talnelin.customermanager.CMApplication;

import app.util.ToastUtils;

/**
 * Toast without a Context: shows a short toast through the application context.
 */
public class ToastUtil {

    public static void show(CharSequence text) {
        ToastUtils.showShortToast(CMApplication.getInstance(), text == null ? "" : text.toString());
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(int resId) {
        ToastUtils.showResourceToast(CMApplication.getInstance(), resId);
    }
}
