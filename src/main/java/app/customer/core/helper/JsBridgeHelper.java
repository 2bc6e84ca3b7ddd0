package app.customer.core.helper;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;

import app.bus.event.ActionEvent;

/**
 * Hands a web page's button call to the app: the JS method name becomes the action of an
 * ActionEvent with the call's parameters as data, which the activity that does the action
 * subscribes to (e.g. "singForPackage" in HomeActivity).
 */
public class JsBridgeHelper {

    public static void dispatch(Activity activity, String methodName, String params, String callbackId) {
        if (activity == null || activity.isFinishing() || methodName == null) {
            return;
        }
        EventBus.getDefault().post(new ActionEvent(params, methodName, true));
    }
}
