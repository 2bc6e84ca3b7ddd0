/*
 * Builds an input dialog on BindingDialogBuilder with a title, a helper label, a tip and a capped
 * text field. The constructor wires both buttons to this object, swallows Enter key events and
 * adds a watcher to the field. The watcher strips spaces on each change, then caps the text with
 * trimToLimit at 20 as measured by CommonUtil2.getByteLength. setTip and setLabel both change the
 * helper view's visibility, so the one called last decides whether the helper is shown. build
 * makes the dialog non-cancelable. onClick may dismiss, hides the keyboard and hands the text or
 * the cancel to the LimitedInputCallback.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.netease.nim.uikit.R;
import com.weldevan.base.BaseDialog;

import app.core.common.helper.KeyboardUtils;
import app.media.picker.BindingDialogBuilder;
import app.util2.CommonUtil2;

/**
 * 带标题和提示的输入弹窗
 */
public final class TitledInputDialog extends BindingDialogBuilder<TitledInputDialog>
        implements View.OnClickListener {

    public final EditText inputView;
    /**
     * helperView holds the label, and tipView holds the tip.
     */
    public final TextView titleView, helperView, tipView;
    public final TextView cancelButton;
    public final View messageLine;
    public final TextView confirmButton;
    /**
     * Optional. When it is null, a click only dismisses, and only if dismissOnClick is true.
     */
    public LimitedInputCallback callback;
    public boolean dismissOnClick = true;
    /**
     * These record the last values passed to the matching setters.
     */
    public String inputText, hint, tip, title;

    public TitledInputDialog(FragmentActivity activity) {
        super(activity);
        setLayoutRes(2131493084);
        setStyle(BaseDialog.AnimStyle.DEFAULT);
        inputView = findView(R.id.et_input);
        titleView = findView(R.id.tv_common_title);
        helperView = findView(R.id.tv_input_helper);
        tipView = findView(R.id.tv_input_tip);
        cancelButton = findView(R.id.tv_ui_cancel);
        messageLine = findView(R.id.v_message_line);
        confirmButton = findView(R.id.tv_ui_confirm);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Hardware Enter key events are consumed. IME actions, which arrive with a null
                // event, keep their default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });

        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // All spaces are removed. For example, typing a space at index 1 of "ab" gives "a
                // b", with start 1, and the text becomes "ab" with the caret at 1.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < str.length; i++) {
                        stringBuffer.append(str[i]);
                    }
                    // setText re-enters this watcher, and the space-free text passes straight
                    // through.
                    inputView.setText(stringBuffer.toString());
                    inputView.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is checked against the cap after the space removal has run.
                trimToLimit(s, inputView);
            }
        });
    }

    // 超过长度上限时删掉最后一个字符
    public final void trimToLimit(Editable s, EditText editText) {
        // Whitespace is trimmed from the measured value. The trimmed value replaces the text only
        // when the cap is exceeded.
        String value = s.toString().trim();
        // The length comes from CommonUtil2.getByteLength, so the cap of 20 is counted by that
        // method's measure rather than by String.length.
        int valueLength = CommonUtil2.getByteLength(value);
        // Characters are dropped from the end until the length is at most 20, then the text is
        // set once, so the re-entrant call finds it within the limit.
        if (valueLength > 20) {
            while (valueLength > 20) {
                value = value.substring(0, value.length() - 1);
                valueLength = CommonUtil2.getByteLength(value);
            }
            editText.setText(value);
            // The caret moves to the end after the cut.
            editText.setSelection(editText.getText().toString().length());
        }
    }

    public TitledInputDialog setDismissOnClick(boolean dismiss) {
        dismissOnClick = dismiss;
        return this;
    }

    public TitledInputDialog setInputText(String inputText) {
        this.inputText = inputText;
        // Preset text goes through the watcher, so spaces are removed and the text is capped at
        // 20, and the field's text may then differ from the inputText field.
        inputView.setText(inputText);
        return this;
    }

    public TitledInputDialog setHint(String hint) {
        this.hint = hint;
        inputView.setHint(hint);
        return this;
    }

    public TitledInputDialog setCallback(LimitedInputCallback confirmListener) {
        callback = confirmListener;
        return this;
    }

    public TitledInputDialog setTip(String tip) {
        this.tip = tip;
        // Null or empty tip text hides the tip view.
        if (TextUtils.isEmpty(tip)) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setText(tip);
            // A non-empty tip hides the helper label, so calling setLabel afterwards shows the
            // label again.
            helperView.setVisibility(View.GONE);
        }
        return this;
    }

    public TitledInputDialog setLabel(String label) {
        // The label stands above the input, where the helper text is.
        helperView.setText(label);
        // Called after setTip, this shows the label the tip had hidden. Called before setTip, a
        // non-empty tip hides it again.
        helperView.setVisibility(View.VISIBLE);
        return this;
    }

    public TitledInputDialog setTitle(String title) {
        this.title = title;
        titleView.setText(title);
        return this;
    }

    @Override
    public BaseDialog build() {
        // Forced off on every build, so only the two buttons close the dialog.
        setCancelable(false);
        return super.build();
    }

    @Override
    public void onClick(View view) {
        // Dismissal comes before the callback. With dismissOnClick false, the callback must close
        // the dialog itself.
        if (dismissOnClick) {
            dismiss();
        }

        if (callback == null) {
            return;
        }

        if (view == confirmButton) {
            // The keyboard is hidden before the callback runs on either button.
            KeyboardUtils.hideSoftInput(inputView);
            String inputText = inputView.getText().toString();
            callback.onInput(getDialog(), inputText);
        } else if (view == cancelButton) {
            KeyboardUtils.hideSoftInput(inputView);
            callback.onCancel(getDialog());
        }
    }
}
