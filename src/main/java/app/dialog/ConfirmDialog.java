/*
 * Builds a two-button confirmation dialog on BindingDialogBuilder. The constructor sets the layout
 * and animation, looks up the title, message, divider and button views, and registers this object
 * as the click listener for both buttons. Fluent setters change texts and flags and return this
 * for chaining. build applies the message rules just before the base build runs. onClick may
 * dismiss, then routes the click to the ConfirmListener according to which button was pressed.
 */
package app.dialog;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.netease.nim.uikit.R;
import com.weldevan.base.BaseDialog;

import app.media.picker.BindingDialogBuilder;

/**
 * desc   : 弹窗确认提示框
 */
public final class ConfirmDialog extends BindingDialogBuilder<ConfirmDialog>
        implements View.OnClickListener {

    /**
     * Views are looked up once in the constructor from the layout set there.
     */
    public final TextView titleView;
    public final TextView messageView;
    public final TextView cancelButton;
    public final View messageLine;

    public final TextView confirmButton;
    /**
     * Optional. When it is null, a click does nothing beyond the optional dismiss.
     */
    public ConfirmListener callback;
    /**
     * When true, either button closes the dialog before the callback runs.
     */
    public boolean dismissOnClick = true;
    /**
     * This is read only in build, so it takes effect only if set before build.
     */
    public boolean centered = true;

    public ConfirmDialog(FragmentActivity activity) {
        super(activity);
        setLayoutRes(2131493075);
        setStyle(BaseDialog.AnimStyle.DEFAULT);
        titleView = findView(R.id.tv_common_title);
        messageView = findView(R.id.message_id);
        cancelButton = findView(R.id.tv_cancel_btn);
        messageLine = findView(R.id.v_message_line);
        confirmButton = findView(R.id.tv_confirm_btn);
        // This dialog handles both buttons itself, and onClick tells them apart by view reference.
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    public ConfirmDialog setDismissOnClick(boolean dismiss) {
        dismissOnClick = dismiss;
        return this;
    }

    public ConfirmDialog setCancelText(CharSequence cancelText) {
        cancelButton.setText(cancelText);
        // TextUtils.isEmpty treats null as empty, so null or empty cancel text hides messageLine.
        // The cancel button itself stays visible.
        messageLine.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        return this;
    }

    public ConfirmDialog setConfirmText(CharSequence confirmText) {
        confirmButton.setText(confirmText);
        return this;
    }

    public ConfirmDialog setCentered(boolean centered) {
        this.centered = centered;
        return this;
    }

    public ConfirmDialog setCallback(ConfirmListener confirmListener) {
        callback = confirmListener;
        return this;
    }

    public ConfirmDialog setMessage(CharSequence messageText) {
        // The text is parsed as HTML, so tags such as <br> or <b> render and a bare '<' or '&' may
        // be read as markup. A null message throws on toString.
        messageView.setText(Html.fromHtml(messageText.toString()));
        return this;
    }

    public ConfirmDialog setHighlightedMessage(CharSequence messageText, int start, int end) {
        SpannableString result = new SpannableString(messageText.toString());
        // Colours the characters from start to end-1. For example, "Pay 100 now" with start 4 and
        // end 7 colours "100". Bounds outside the text make setSpan throw. Unlike setMessage, the
        // text is not parsed as HTML.
        result.setSpan(new ForegroundColorSpan(Color.parseColor("#4C84FF")), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        messageView.setText(result);
        return this;
    }

    public ConfirmDialog setTitle(CharSequence titleText) {
        titleView.setText(titleText);
        return this;
    }

    @Override
    public BaseDialog build() {
        // A message that is exactly "loginOut" is hidden instead of shown.
        if ("loginOut".equals(messageView.getText().toString())) {
            messageView.setVisibility(View.GONE);
        }
        if (messageView != null) {
            if (centered) {
                messageView.setGravity(Gravity.CENTER);
            } else {
                messageView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            }
        }
        return super.build();
    }

    @Override
    public void onClick(View view) {
        // Dismissal comes before the callback, so the callback receives a dialog that is already
        // dismissed. With dismissOnClick false, the callback must close the dialog itself.
        if (dismissOnClick) {
            dismiss();
        }

        if (callback == null) {
            return;
        }

        // A click from any view other than the two buttons reaches neither callback method.
        if (view == confirmButton) {
            callback.onConfirm(getDialog());
        } else if (view == cancelButton) {
            callback.onCancel(getDialog());
        }
    }
}
