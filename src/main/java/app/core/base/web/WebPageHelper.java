package app.core.base.web;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 持有当前显示的网页页面，页面销毁时释放
 */
public class WebPageHelper {

    private static WebPageHelper instance;

    private WeakReference<Activity> page;

    public static synchronized WebPageHelper getInstance() {
        if (instance == null) {
            instance = new WebPageHelper();
        }
        return instance;
    }

    public void attach(Activity activity) {
        page = new WeakReference<>(activity);
    }

    public static synchronized void release() {
        if (instance != null) {
            instance.page = null;
        }
    }
}
