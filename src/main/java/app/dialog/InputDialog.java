/*
 * Builds a dialog with one text field and two buttons on BindingDialogBuilder. The constructor
 * wires both buttons to this object and adds two listeners to the field. One swallows Enter key
 * events. The other strips spaces as they are typed. build makes the dialog non-cancelable, so
 * only the buttons close it. onClick may dismiss, hides the keyboard and hands the current text,
 * or the cancel, to the InputCallback.
 */
package app.dialog;

import android.text.Editable;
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

/**
 * desc   : 输入提示框
 */
public final class InputDialog extends BindingDialogBuilder<InputDialog>
        implements View.OnClickListener {

    public final EditText inputView;
    public final TextView cancelButton;
    public final View messageLine;
    public final TextView confirmButton;

    /**
     * Optional. When it is null, a click only dismisses, and only if dismissOnClick is true.
     */
    public InputCallback callback;
    public boolean dismissOnClick = true;

    public InputDialog(FragmentActivity activity) {
        super(activity);
        setLayoutRes(2131493068);
        setStyle(BaseDialog.AnimStyle.DEFAULT);
        inputView = findView(R.id.input_id);
        cancelButton = findView(R.id.tv_ui_cancel);
        messageLine = findView(R.id.v_message_line);
        confirmButton = findView(R.id.tv_ui_confirm);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes hardware Enter key events, so they do nothing in the
                // field. IME actions arrive with a null event and fall through to the default
                // handling.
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
                // All spaces are removed by splitting on " " and joining the pieces. For example,
                // typing a space at index 2 of "abcd" gives "ab cd", with start 2. The text
                // becomes "abcd" and the caret goes back to index 2.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < str.length; i++) {
                        stringBuffer.append(str[i]);
                    }
                    // setText re-enters this watcher, but the new text has no spaces, so the
                    // recursion stops after one pass.
                    inputView.setText(stringBuffer.toString());
                    inputView.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public InputDialog setDismissOnClick(boolean dismiss) {
        dismissOnClick = dismiss;
        return this;
    }

    public InputDialog setCallback(InputCallback confirmListener) {
        callback = confirmListener;
        return this;
    }

    @Override
    public BaseDialog build() {
        // Forced off on every build, so the back key and outside touches cannot close the dialog.
        setCancelable(false);
        return super.build();
    }

    @Override
    public void onClick(View view) {
        // The field's text is read after the dismiss, from the same EditText.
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
