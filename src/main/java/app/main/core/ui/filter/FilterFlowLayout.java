/*
 * Builds tappable text chips into a LinearLayout and switches each one between a checked look and
 * a normal look, both taken from drawable and color resources. setItems creates, styles and
 * inserts the chips and records them in items; select restyles a given list so that one chip, or
 * none, looks checked. init and the methods with Item in their names only forward to the plain
 * ones.
 */
package app.main.core.ui.filter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talnelin.customermanager.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选标签: fills a row with one chip per label and styles chips as checked or not. Each chip's
 * tag is its label.
 */
public class FilterFlowLayout {

    public final Activity activity;
    /**
     * This list grows with each setItems call and is cleared by no method here, so a second call
     * keeps the earlier chips listed as well.
     */
    public final List<View> items = new ArrayList<>();

    public FilterFlowLayout(Activity activity) {
        this.activity = activity;
    }

    /**
     * Adds a chip per label to the container, from child position {@code offset} on; a tap on a
     * chip goes to the listener.
     */
    public void setItems(LinearLayout container, List<String> labels, int offset, View.OnClickListener listener) {
        // This is 8 dp in pixels. At density 2.75 it is 22, which gives 22 px of side padding and
        // right margin and 11 px of top and bottom padding.
        int margin = Math.round(8 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < labels.size(); i++) {
            TextView chip = new TextView(activity);
            chip.setText(labels.get(i));
            chip.setTag(labels.get(i));
            chip.setGravity(Gravity.CENTER);
            chip.setPadding(margin, margin / 2, margin, margin / 2);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, margin, 0);
            setChecked(chip, false);
            chip.setOnClickListener(listener);
            // The index is clamped to the child count, so a large offset appends. With 3 children
            // and offset 5, the first chip lands at 3 and the second at 4.
            container.addView(chip, Math.min(offset + i, container.getChildCount()), params);
            items.add(chip);
        }
    }

    public void init(LinearLayout container, List<String> labels, int offset, View.OnClickListener listener) {
        setItems(container, labels, offset, listener);
    }

    public void setChecked(View view, boolean checked) {
        if (checked) {
            setStyle(view, R.drawable.filter_item_checked, R.color.filter_item_checked_text);
        } else {
            setStyle(view, R.drawable.filter_item_normal, R.color.filter_item_normal_text);
        }
    }

    public void setItemChecked(View view, boolean checked) {
        setChecked(view, checked);
    }

    /**
     * Checks the selected view and unchecks the others; null unchecks them all.
     */
    public void select(View selected, List<View> views) {
        // Views are compared by identity, so selected must be one of these very view objects to
        // end up checked.
        for (View view : views) {
            setChecked(view, view == selected);
        }
    }

    public void selectItem(View selected, List<View> views) {
        select(selected, views);
    }

    public void setStyle(View view, int drawableId, int colorId) {
        // A null view is skipped, and a view that is not a TextView gets only the background.
        if (view == null) {
            return;
        }
        view.setBackgroundResource(drawableId);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(ContextCompat.getColor(activity, colorId));
        }
    }

    public void setItemStyle(View view, int drawableId, int colorId) {
        setStyle(view, drawableId, colorId);
    }
}
