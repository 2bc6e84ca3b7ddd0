/*
 * Stand-in for the TitleBar view library (com.hjq.bar), which no registry serves: the listener
 * of the taps on a TitleBar's left (back) view, title and right view.
 */
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {
    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
