// Stand-in for the wheel-picker library the app's pickers come from (AndroidPicker, not served by
// Maven Central): the members this app calls, written from its callers.
package picker.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * A bottom dialog with a top bar (cancel, title, submit) over wheels that a subclass makes.
 */
public abstract class WheelPopup {

    public final Activity activity;
    public Dialog dialog;
    public TextView titleView;
    public String titleText = "";
    public int titleTextColor = Color.BLACK;
    public int cancelTextColor = Color.BLACK;
    public int submitTextColor = Color.BLACK;
    public int topLineColor = Color.LTGRAY;
    /**
     * dividerColor is kept but never drawn in this stub, while AndroidPicker colors its wheel's
     * divider lines with it.
     */
    public int dividerColor = Color.LTGRAY;
    public int textColor = Color.BLACK;
    public int textSize = 16;
    public int topPadding;
    public int contentPadding;
    public int cornerRadius;
    public boolean cyclic;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;

    public WheelPopup(Activity activity) {
        this.activity = activity;
    }

    /** The wheels between the top bar and the bottom of the dialog. */
    protected abstract View makeWheels();

    /** The submit button was tapped. */
    protected abstract void onSubmit();

    public void setTitleText(String title) {
        titleText = title == null ? "" : title;
        if (titleView != null) {
            titleView.setText(titleText);
        }
    }

    public void setTitleTextColor(int color) {
        titleTextColor = color;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextSize(int sp) {
        textSize = sp;
    }

    public void setTopPadding(int px) {
        topPadding = px;
    }

    public void setContentPadding(int px) {
        contentPadding = px;
    }

    public void setCornerRadius(int px) {
        cornerRadius = px;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(makeContent());
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public View makeContent() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0});
        root.setBackground(background);
        root.setPadding(0, topPadding, 0, contentPadding);

        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消", cancelTextColor);
        cancel.setOnClickListener(v -> dismiss());
        titleView = barText(titleText, titleTextColor);
        TextView submit = barText("确定", submitTextColor);
        submit.setOnClickListener(v -> onSubmit());
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(makeWheels());
        return root;
    }

    public TextView barText(String text, int color) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = Math.round(12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    public NumberPicker wheel() {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(cyclic);
        // Below API 29 this stub drops textColor and textSize, because NumberPicker has no setters
        // for them there; AndroidPicker's wheel draws its own text with both on any API level.
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(textColor);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, activity.getResources().getDisplayMetrics()));
        }
        return wheel;
    }
}
