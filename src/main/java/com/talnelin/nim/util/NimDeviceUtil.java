package com.talnelin.nim.util;

import android.content.res.Resources;

public class NimDeviceUtil {
    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
