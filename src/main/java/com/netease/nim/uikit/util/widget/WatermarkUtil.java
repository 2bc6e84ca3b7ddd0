/*
 * Sets a custom Drawable as a view's background; it fills the given color, then tiles the account
 * text at an angle over it.
 */
package com.netease.nim.uikit.util.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.netease.nim.uikit.YtoNimCache;

/**
 * 水印：在视图背景上斜着平铺当前账号，防止截图外传。
 */
public class WatermarkUtil {
    public static void show(View view, int backgroundColor) {
        if (view != null) {
            // Replaces any existing background; a null view is ignored.
            view.setBackground(new WatermarkDrawable(YtoNimCache.getAccount(), backgroundColor));
        }
    }

    static class WatermarkDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String text;
        private final int background;

        WatermarkDrawable(String text, int background) {
            this.text = text;
            this.background = background;
            // Black at alpha 40 of 255 keeps the text faint; the size is 36 raw pixels, not scaled
            // by density.
            paint.setColor(Color.argb(40, 0, 0, 0));
            paint.setTextSize(36);
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawColor(background);
            int w = getBounds().width();
            int h = getBounds().height();
            canvas.save();
            // Rotating about the centre swings the corners out, so the loops run from minus one
            // size to twice the size. With width 1080, x takes 9 values from -1080 to 2120, 400
            // apart, and rows are 200 apart.
            canvas.rotate(-30, w / 2f, h / 2f);
            for (int y = -h; y < h * 2; y += 200) {
                for (int x = -w; x < w * 2; x += 400) {
                    canvas.drawText(text, x, y, paint);
                }
            }
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            // Changes only the text paint's alpha, replacing the 40 set in the constructor; the
            // background fill is unaffected.
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
