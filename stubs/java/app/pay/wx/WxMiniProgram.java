// Stand-in for launching a WeChat mini program (WeChat OpenSDK, not served, needs the WeChat app): it
// logs the launch and pays nothing.
package app.pay.wx;

import android.app.Activity;
import android.util.Log;

public class WxMiniProgram {
    private WxMiniProgram() {
    }

    public static WxMiniProgram getInstance(Activity activity) {
        return new WxMiniProgram();
    }

    public void launchMiniProgram(String appId, String userName, String path) {
        Log.d("WxMiniProgram", "launch " + appId + " " + userName + " " + path + ": not paid");
    }
}
