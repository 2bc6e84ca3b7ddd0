package app.customer.core.helper;

import android.app.ActivityManager;
import android.content.Context;

import com.talnelin.customermanager.CMApplication;

/**
 * 应用退出: closes every task of the app, with the activities in it.
 */
public class AppStack {

    public static final AppStack INSTANCE = new AppStack();

    public static AppStack getInstance() {
        return INSTANCE;
    }

    public void exit() {
        ActivityManager manager = (ActivityManager) CMApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.AppTask task : manager.getAppTasks()) {
            task.finishAndRemoveTask();
        }
    }
}
