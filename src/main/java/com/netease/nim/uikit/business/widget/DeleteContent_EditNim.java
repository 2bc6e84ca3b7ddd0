/*
 * EditText whose right compound drawable acts as a clear button. A text watcher shows the icon
 * whenever there is text. A touch released over the icon empties the text, which hides the icon
 * again through the same watcher, and then calls onClear.
 */
package com.netease.nim.uikit.business.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.netease.nim.uikit.R;

/** 带清除按钮的输入框：有内容时右侧显示清除图标，点击清空。 */
public class DeleteContent_EditNim extends AppCompatEditText {
    private Drawable clear;

    public DeleteContent_EditNim(Context context) {
        super(context);
        init();
    }

    public DeleteContent_EditNim(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        clear = getResources().getDrawable(R.drawable.nim_edit_clear);
        // Bounds must be set because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws with the bounds already on the drawable.
        clear.setBounds(0, 0, clear.getIntrinsicWidth(), clear.getIntrinsicHeight());
        showClear(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showClear(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void showClear(boolean show) {
        Drawable[] d = getCompoundDrawables();
        // Only the right slot changes; the left, top and bottom drawables are kept.
        setCompoundDrawables(d[0], d[1], show ? clear : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is the icon's width to the left of the right padding, checked on the
        // release event only; returning true keeps the base class from handling that release.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - clear.getIntrinsicWidth()) {
            setText("");
            onClear();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** Runs after the clear icon has emptied the box. */
    protected void onClear() {
    }
}
