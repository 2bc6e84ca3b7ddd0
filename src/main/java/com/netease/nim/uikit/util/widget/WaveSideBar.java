/*
 * Vertical index view that splits its height into 27 equal slots, draws one label per slot and
 * maps touch y to a slot. It calls the listener once each time the finger enters a new slot.
 */
package com.netease.nim.uikit.util.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 右侧索引条：A-Z 与 #，按住或滑动到某个字母时回调该字母。
 */
public class WaveSideBar extends View {
    private static final String[] INDEX = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectIndexItemListener listener;
    private int current = -1;

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float item = getHeight() / (float) INDEX.length;
        // Text fits both the slot height and the view width; with height 540 each slot is 20 px,
        // the text at most 16 px, and the first baseline sits at 16.
        paint.setTextSize(Math.min(item * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < INDEX.length; i++) {
            canvas.drawText(INDEX[i], getWidth() / 2f, item * (i + 1) - item * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Resetting on up or cancel lets the next press report the same letter again.
            current = -1;
            return true;
        }
        // With height 540, y 100 gives 5, so "F". The int cast truncates toward zero, so a y
        // slightly above the top still gives 0.
        int i = (int) (event.getY() / getHeight() * INDEX.length);
        // current suppresses repeats while the finger stays in one slot; returning true keeps the
        // rest of the gesture coming to this view.
        if (i >= 0 && i < INDEX.length && i != current) {
            current = i;
            if (listener != null) {
                listener.onSelectIndexItem(INDEX[i]);
            }
        }
        return true;
    }
}
