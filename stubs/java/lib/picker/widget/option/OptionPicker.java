// Stand-in for the wheel-picker library the app's pickers come from (AndroidPicker, not served by
// Maven Central): the members this app calls, written from its callers.
package lib.picker.widget.option;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import picker.dialog.WheelPopup;

/**
 * One wheel over a list of items, each shown by its toString(); submit hands on the position and
 * item under the wheel.
 */
public class OptionPicker<T> extends WheelPopup {

    public final List<T> items = new ArrayList<>();
    public int selectedPosition;
    public NumberPicker itemWheel;
    public OnOptionSelectListener<T> listener;

    public interface OnOptionSelectListener<T> {
        void onOptionSelect(int index, T item);
    }

    /** The same callback under the name of the number picker. */
    public interface OnNumberSelectedListener<T> extends OnOptionSelectListener<T> {
    }

    public OptionPicker(Activity activity, List<T> items) {
        super(activity);
        setItems(items);
    }

    public void setItems(List<T> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        refresh();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void setDefaultPosition(int position) {
        setSelectedPosition(position);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setTitle(String title) {
        setTitleText(title);
    }

    public void setTitleColor(int color) {
        setTitleTextColor(color);
    }

    public void setLineColor(int color) {
        setDividerColor(color);
    }

    public void setCancelColor(int color) {
        setCancelTextColor(color);
    }

    public void setOnOptionSelectListener(OnOptionSelectListener<T> listener) {
        this.listener = listener;
    }

    public void setOnNumberSelectedListener(OnNumberSelectedListener<T> listener) {
        setOnOptionSelectListener(listener);
    }

    /**
     * Shows the items again, e.g. after their labels changed.
     */
    public void refresh() {
        if (itemWheel == null) {
            return;
        }
        itemWheel.setDisplayedValues(null);
        itemWheel.setMinValue(0);
        itemWheel.setMaxValue(Math.max(items.size() - 1, 0));
        String[] labels = new String[Math.max(items.size(), 1)];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        itemWheel.setDisplayedValues(labels);
        selectedPosition = Math.max(0, Math.min(selectedPosition, items.size() - 1));
        itemWheel.setValue(selectedPosition);
    }

    public void close() {
        dismiss();
    }

    @Override
    protected View makeWheels() {
        itemWheel = wheel();
        refresh();
        itemWheel.setOnValueChangedListener((picker, oldValue, value) -> selectedPosition = value);
        return itemWheel;
    }

    @Override
    protected void onSubmit() {
        dismiss();
        if (listener != null && selectedPosition < items.size()) {
            listener.onOptionSelect(selectedPosition, items.get(selectedPosition));
        }
    }
}
