package app.core.base.helper;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入监听: on each change of the watched inputs the listener is asked, and the main view is
 * enabled only while it answers true.
 */
public class InputTextHelper implements TextWatcher {

    public final Activity activity;
    public final List<TextView> views = new ArrayList<>();
    public View mainView;
    public Callback listener;

    public interface Callback {
        boolean onVerify(InputTextHelper helper);
    }

    public InputTextHelper(Activity activity) {
        this.activity = activity;
    }

    public static InputTextHelper with(Activity activity) {
        return new InputTextHelper(activity);
    }

    public static InputTextHelper create(Activity activity) {
        return with(activity);
    }

    public InputTextHelper addView(TextView view) {
        views.add(view);
        return this;
    }

    public InputTextHelper phone(TextView view) {
        return addView(view);
    }

    public InputTextHelper setMain(View view) {
        mainView = view;
        return this;
    }

    public InputTextHelper image(View view) {
        return setMain(view);
    }

    public InputTextHelper setListener(Callback listener) {
        this.listener = listener;
        return this;
    }

    public InputTextHelper callback(Callback listener) {
        return setListener(listener);
    }

    /**
     * Starts watching the inputs and sets the main view's state for their present text.
     */
    public InputTextHelper build() {
        for (TextView view : views) {
            view.addTextChangedListener(this);
        }
        notifyChanged();
        return this;
    }

    public InputTextHelper show() {
        return build();
    }

    public void notifyChanged() {
        if (listener == null || mainView == null) {
            return;
        }
        mainView.setEnabled(listener.onVerify(this));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        notifyChanged();
    }
}
