/*
 * An ImageView that clips its drawing to a rounded rectangle with a fixed 20-pixel corner radius.
 * On each draw, the path is rebuilt from the view's current size and applied as a clip before the
 * image is drawn, so the rounding follows size changes.
 */
package com.talnelin.nim.mvp.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class RoundRectCornerImageView extends ImageView {

    private Path path;
    private RectF rect;

    public RoundRectCornerImageView(Context context) {
        super(context);
        init();
    }

    public RoundRectCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundRectCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private float radius = 20.0f;

    private void init() {
        path = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The clip must be set before super.onDraw; drawing first would leave square corners.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
