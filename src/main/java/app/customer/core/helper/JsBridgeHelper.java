package app.customer.core.helper;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import app.bus.event.ActionEvent;

/**
 * Hands a web page's button call to the app: the JS method name becomes the action of an
 * ActionEvent with the call's argument (under "parm" in the params JSON, as the pages' calls carry
 * it) as data, which the activity that does the action subscribes to (e.g. "singForPackage" in
 * HomeActivity). The page's container answers the page's callback with the activity's
 * "<method>CallBack" event.
 */
public class JsBridgeHelper {

    public static void dispatch(Activity activity, String methodName, String params, String callbackId) {
        if (activity == null || activity.isFinishing() || methodName == null) {
            return;
        }
        String argument;
        try {
            argument = new JSONObject(params).optString("parm");
        } catch (JSONException e) {
            return;
        }
        EventBus.getDefault().post(new ActionEvent(argument, methodName, true));
    }
}
