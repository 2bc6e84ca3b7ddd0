/*
 * A two-state toggle view drawn by hand. A click calls toggle, and setChecked stores the new
 * state, requests a redraw and tells the single listener. onDraw paints the track and thumb from
 * that state. The listener hears changes made from code as well as clicks.
 */
package com.weldevan.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.core.content.ContextCompat;

import com.weldevan.widget.R;

/**
 * 开关按钮：点击切换，状态变化通知 OnCheckedChangeListener。
 */
public class SwitchButton extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton button, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> toggle());
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Returning on no change means the listener never hears the same state twice, so a
        // listener that calls setChecked with the state it was given does not loop.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // 48 by 28 dp is only the wanted size: resolveSize yields to an EXACTLY spec and shrinks
        // to a smaller AT_MOST limit. At density 2 the wanted size is 96 by 56 px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec), resolveSize((int) (28 * density), heightMeasureSpec));
    }

    /** A rounded track, coloured by the state, with the round thumb at its left or right end. */
    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        track.set(0, 0, getWidth(), height);
        paint.setColor(ContextCompat.getColor(getContext(), checked ? R.color.switch_on_base : R.color.switch_off_base));
        canvas.drawRoundRect(track, height / 2, height / 2, paint);
        // The thumb radius is 0.4 of the height, leaving a margin of a tenth: a 56 px high view
        // draws a 22.4 px radius thumb centred 28 px in from the chosen end.
        float radius = height / 2 - height / 10;
        paint.setColor(ContextCompat.getColor(getContext(), R.color.switch_thumb_base));
        canvas.drawCircle(checked ? getWidth() - height / 2 : height / 2, height / 2, radius, paint);
    }
}
