package com.talnelin.widget.progressbar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class WebProgressBarView extends View {

    public int progress;
    public int viewWidth, viewHeight;
    public Paint paint;

    protected WebProgressBarView() {
        super(null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Progress is a percentage, for example width 400 at 25 gives 100 px. Dividing by 100F
        // keeps the fraction, where integer division would give 0.
        float width = viewWidth * (progress / 100F);
        canvas.drawRect(0, 0, width, viewHeight, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
    }

    public void setNormalProgress(int progress) {
        this.progress = progress;
        // postInvalidate lets progress be set from any thread.
        postInvalidate();
    }

}
