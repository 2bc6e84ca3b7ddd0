/*
 * Converts a view's width to dp for image sizing.
 */
package com.netease.nim.uikit.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * 视图尺寸：头像按视图宽度（dp）取图。
 */
public class ViewParamsUtils {
    /** 视图宽度换算成 dp；尚未测量时取布局参数的宽度，都没有时为默认头像大小。 */
    public static int getWidthDp(View view) {
        int px = view.getWidth();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (px <= 0 && lp != null && lp.width > 0) {
            px = lp.width;
        }
        if (px <= 0) {
            return 40;
        }
        // Rounds to nearest: 100 px at density 1.5 is 66.7, and adding 0.5 then truncating gives
        // 67.
        return (int) (px / view.getResources().getDisplayMetrics().density + 0.5f);
    }
}
