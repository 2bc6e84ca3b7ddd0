/*
 * Converts an int dp value to pixels by delegating to ScreenUtil.dip2px.
 */
package com.talnelin.nim.util;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class NimDeviceUtil {
    public static int dp2px(int dp) {
        return ScreenUtil.dip2px(dp);
    }
}
