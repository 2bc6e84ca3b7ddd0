/*
 * Reads the screen width and converts dp and sp to pixels using the context's display metrics. All
 * methods are static. The three instance fields point to one shared object, so callers written
 * against any of those names reach the same methods.
 */
package app.util2;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;

/**
 * 屏幕尺寸与单位换算. Callers reach it as a class, or through one of its three instance names.
 */
public class DisplayUtils {

    public static final DisplayUtils instance = new DisplayUtils();
    public static final DisplayUtils INSTANCE = instance;
    public static final DisplayUtils Companion = instance;

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float dp2pxFloat(Context context, float dp) {
        // Scales by the display density without rounding. For example, 1.5 dp at density 2.75
        // gives 4.125 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * dp to whole pixels, rounded: 10 dp at density 3 gives 30 px.
     */
    public static int dp2px(Context context, float dp) {
        // Math.round takes 4.125 to 4, and 4.5 up to 5.
        return Math.round(dp2pxFloat(context, dp));
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * Width in pixels of the text at the default text size (14 sp).
     */
    public static int measureTxtRect(Context context, String text) {
        Paint paint = new Paint();
        // Uses a new Paint on each call, with the default typeface. At scaled density 3, 14 sp
        // gives a 42 px text size, and a null text measures as width 0.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        return Math.round(paint.measureText(text == null ? "" : text));
    }
}
