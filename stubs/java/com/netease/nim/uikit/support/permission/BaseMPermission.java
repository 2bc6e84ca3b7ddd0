// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.support.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

public class BaseMPermission {
    private static final String TAG = "MPermission";

    /** Logs which of the permissions are granted and which are not. */
    public static void printMPermissionResult(boolean preRequest, Activity activity, String[] permissions) {
        for (String p : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
            Log.i(TAG, (preRequest ? "before request: " : "after request: ") + p + (granted ? " granted" : " denied"));
        }
    }
}
