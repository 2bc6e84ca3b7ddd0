/*
 * Stand-in for the TitleBar view library (com.hjq.bar), which no registry serves. Written from its
 * callers: a bar with a left (back) view, a title and a right view; taps on them go to an
 * OnTitleBarListener.
 */
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talnelin.customermanager.R;

public class TitleBar extends FrameLayout implements View.OnClickListener {

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the app's own title_bar_base layout to get the three views, whereas the
        // TitleBar library builds its left, title and right views in code.
        LayoutInflater.from(context).inflate(R.layout.title_bar_base, this, true);
        leftView = findViewById(R.id.tv_bar_left_base);
        titleView = findViewById(R.id.tv_bar_title_base);
        rightView = findViewById(R.id.tv_bar_right_base);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        setTitle(array.getText(R.styleable.TitleBar_title));
        if (array.getText(R.styleable.TitleBar_leftTitle) != null) {
            leftView.setText(array.getText(R.styleable.TitleBar_leftTitle));
        }
        setRightTitle(array.getText(R.styleable.TitleBar_rightTitle));
        setRightIcon(array.getDrawable(R.styleable.TitleBar_rightIcon));
        array.recycle();
        if (getBackground() == null) {
            setBackgroundResource(R.color.title_bar_bg_base);
        }
        leftView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == leftView) {
            listener.onLeftClick(v);
        } else if (v == titleView) {
            listener.onTitleClick(v);
        } else if (v == rightView) {
            listener.onRightClick(v);
        }
    }

    public TextView getLeftView() {
        return leftView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getRightView() {
        return rightView;
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public TitleBar setRightTitle(CharSequence text) {
        rightView.setText(text);
        return this;
    }

    public TitleBar setRightColor(int color) {
        rightView.setTextColor(color);
        return this;
    }

    /** The icon sits left of the right text; null removes it. */
    public TitleBar setRightIcon(Drawable drawable) {
        rightView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }
}
