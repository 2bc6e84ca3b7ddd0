/*
 * EditText that shows a clear icon as its right compound drawable while it is focused and
 * non-empty, and empties the text when that icon is tapped. setupClearIcon loads and sizes the
 * icon, then registers the view as its own focus and text listener. Those callbacks toggle the
 * icon, and onTouchEvent tests each ACTION_UP against the icon's area.
 */
package com.talnelin.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class ClearEditTextView extends EditText implements View.OnFocusChangeListener, TextWatcher {

    public Drawable clearIcon;

    public ClearEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupClearIcon();
    }

    private void setClearIcon(boolean show) {
        Drawable right = show ? clearIcon : null;
        // Only index 2, the right drawable, is replaced; the left, top and bottom drawables are
        // kept.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    public final void setupClearIcon() {
        Resources resources = getResources();
        clearIcon = resources.getDrawable(R.drawable.clear);
        // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to its
        // intrinsic size first.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIcon(false);
        // A later setOnFocusChangeListener call would replace this listener and stop the icon from
        // toggling on focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIcon(getText().length() > 0);
        } else {
            setClearIcon(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        setClearIcon(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A non-null right drawable means the icon is currently shown.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Worked hit area: width 300, right padding 20, a 40×40 icon and height 100 give x
                // in (240, 280) and y in (30, 70). setText("") then fires onTextChanged, which
                // hides the icon.
                boolean touchable = event.getX() > (getWidth()
                        - getPaddingRight()
                        - clearIcon.getIntrinsicWidth())
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                boolean touchable_2 = event.getY() > (getHeight()
                        - clearIcon.getIntrinsicHeight()) / 2
                        && (event.getY() < ((getHeight() +
                        clearIcon.getIntrinsicHeight()) / 2));

                if (touchable && touchable_2) {
                    setText("");
                }
            }
        }

        // The event still reaches EditText, including taps on the icon.
        return super.onTouchEvent(event);
    }
}
