/*
 * Horizontal progress bar that fills a rectangle from the left in a fixed blue, with a width
 * proportional to a percentage value.
 */
package com.talnelin.widget.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WebProgressBarView extends View {

    public int progress;
    public int viewWidth, viewHeight;
    public Paint paint;

    protected WebProgressBarView() {
        super(null);
    }

    public WebProgressBarView(Context context) {
        this(context, null);
    }

    public WebProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(0x4C, 0x84, 0xFF));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fraction of the measured width: progress 40 on a 500 px view fills 200 px; the float
        // division keeps fractional widths.
        float width = viewWidth * (progress / 100F);
        canvas.drawRect(0, 0, width, viewHeight, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width comes from the spec size rather than getMeasuredWidth, while height uses the
        // measured value.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = getMeasuredHeight();
    }

    public void setNormalProgress(int progress) {
        this.progress = progress;
        // postInvalidate lets callers update the progress from any thread.
        postInvalidate();
    }

}
