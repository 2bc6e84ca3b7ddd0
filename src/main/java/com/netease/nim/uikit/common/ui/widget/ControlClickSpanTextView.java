/*
 * Touch handling only: onTouchEvent maps the touch point to a character offset and declines the
 * event when no clickable span covers it.
 */
package com.netease.nim.uikit.common.ui.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 只有点在可点击片段（链接等）上时才处理触摸，其余触摸交给父布局（如整条引用的点击）。
 */
public class ControlClickSpanTextView extends AppCompatTextView {
    public ControlClickSpanTextView(Context context) {
        super(context);
    }

    public ControlClickSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without Spannable text or a laid-out Layout no offset can be found, so the view falls
        // back to normal handling.
        if (getText() instanceof Spannable && getLayout() != null) {
            // Converts view coordinates to layout coordinates by removing padding and adding
            // scroll; a touch at x 60 with 20 padding and no scroll is layout x 40.
            int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
            int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
            int line = getLayout().getLineForVertical(y);
            int offset = getLayout().getOffsetForHorizontal(line, x);
            ClickableSpan[] spans = ((Spannable) getText()).getSpans(offset, offset, ClickableSpan.class);
            // Returning false on the down event means this view gets no later events of that
            // gesture, so the parent handles the whole tap.
            if (spans.length == 0) {
                return false;
            }
        }
        return super.onTouchEvent(event);
    }
}
