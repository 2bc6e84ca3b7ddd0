/*
 * Inflates a layout into itself on construction, with getLayoutId choosing which one.
 */
package com.jalnerix.calendar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * The header above a calendar: shows the layout of getLayoutId(), inflated by init().
 */
public class DefaultHeaderView extends FrameLayout {

    public DefaultHeaderView(Context context) {
        super(context);
        init();
    }

    /**
     * Called from the constructor, so an overriding getLayoutId runs before a subclass's own
     * fields are set and must not depend on them.
     */
    public void init() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
    }

    public int getLayoutId() {
        return com.jalnerix.calendar.R.layout.default_range_header_view;
    }
}
