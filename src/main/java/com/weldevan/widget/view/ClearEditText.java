/*
 * Edit text with a clear button drawn as its right compound drawable, shown only while the field
 * has focus and holds text. A tap released over the button empties the field and calls the
 * optional callback. During initialize the view registers itself as its own touch, focus and text
 * listener, so the public setOnTouchListener and setOnFocusChangeListener only store an outside
 * listener. The view forwards events to that listener after handling the button. Whether the
 * button is shown is tracked through the drawable's own visible flag.
 */
package com.weldevan.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.weldevan.widget.R;

/** 清除输入框的文本 */
public final class ClearEditText extends RegexEditText implements View.OnTouchListener, View.OnFocusChangeListener, TextWatcher {

    /** 右侧删除文本框的按钮 */
    public Drawable clearDrawable;
    /** 焦点改变监听器 */
    public OnFocusChangeListener focusListener;
    /** 触摸监听器 */
    public OnTouchListener touchListener;
    /** 删除文本回调接口 */
    public DelImgCallBack delImgCallBack;

    /**
     * 删除文本回调接口
     */
    public interface DelImgCallBack {
        void fastSearchDelCallBack();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initialize(Context context, AttributeSet attrs) {
        super.initialize(context, attrs);
        // The icon is given its intrinsic size as bounds, because setCompoundDrawables draws a
        // drawable with whatever bounds it already has.
        clearDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.icon_clear_text));
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // A new drawable reports itself visible, so this call gets past the early return and
        // really hides the button at start.
        setDrawableVisible(false);
        // These calls go to super because the overridden setters below only record an outside
        // listener; this keeps the view itself attached as the real listener.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        super.addTextChangedListener(this);
    }

    /**
     * 设置删除按钮是否显示
     */
    private void setDrawableVisible(boolean visible) {
        // Returning when the state is unchanged avoids resetting the compound drawables on every
        // keystroke.
        if (this.clearDrawable.isVisible() == visible) {
            return;
        }
        this.clearDrawable.setVisible(visible, false);
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables set elsewhere are kept, and only the right slot is
        // swapped.
        setCompoundDrawables(drawables[0], drawables[1], visible ? this.clearDrawable : null, drawables[3]);
    }

    /** 设置焦点改变监听器 */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener focusListener) {
        this.focusListener = focusListener;
    }

    /** 设置触摸监听器 */
    @Override
    public void setOnTouchListener(OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && getText() != null) {
            setDrawableVisible(getText().length() > 0);
        } else {
            setDrawableVisible(false);
        }
        if (this.focusListener != null) {
            this.focusListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text set while the field is unfocused does not show the button; it appears on the next
        // focus gain if text remains.
        if (isFocused()) {
            setDrawableVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        // The hit area is a strip as wide as the icon, just inside the right padding; for example,
        // width 300, right padding 20 and icon 40 give x above 240.
        if (this.clearDrawable.isVisible() && x > getWidth() - getPaddingRight() - this.clearDrawable.getIntrinsicWidth()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setText("");
                if (delImgCallBack != null) {
                    delImgCallBack.fastSearchDelCallBack();
                }

            }
            // Every event inside the button area is consumed, so down and move events never reach
            // the outer listener, and only the up event clears the text.
            return true;
        }
        // Outside the button the outer listener decides; with none set, returning false lets the
        // normal edit text touch handling run.
        return this.touchListener != null && this.touchListener.onTouch(v, event);
    }

    public DelImgCallBack getDelImgCallBack() {
        return delImgCallBack;
    }

    public void setDelImgCallBack(DelImgCallBack delImgCallBack) {
        this.delImgCallBack = delImgCallBack;
    }
}
