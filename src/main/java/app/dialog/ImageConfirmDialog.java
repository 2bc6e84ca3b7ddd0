/*
 * Builds a two-button confirmation dialog on BindingDialogBuilder, with an optional icon above the
 * message. The constructor sets the layout, looks up the views and makes this object the click
 * listener for both buttons. Fluent setters return this for chaining. build applies the message
 * rules and gravity, then defers to the base build. onClick may dismiss, then forwards the click
 * to the ImageConfirmListener according to which button was pressed.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.netease.nim.uikit.R;
import com.weldevan.base.BaseDialog;

import app.media.picker.BindingDialogBuilder;

/**
 * desc   : 弹窗确认提示框
 */
public final class ImageConfirmDialog extends BindingDialogBuilder<ImageConfirmDialog>
        implements View.OnClickListener {

    public final TextView titleView;
    public final ImageView iconView;
    public final TextView messageView;
    public final TextView cancelButton;
    public final View messageLine;

    public final TextView confirmButton;
    /**
     * Optional. When it is null, a click does nothing beyond the optional dismiss.
     */
    public ImageConfirmListener callback;
    /**
     * When true, either button closes the dialog before the callback runs.
     */
    public boolean dismissOnClick = true;
    /**
     * This is read only in build, so it must be set before build.
     */
    public boolean centered = true;

    public ImageConfirmDialog(FragmentActivity activity) {
        super(activity);
        setLayoutRes(2131493233);
        setStyle(BaseDialog.AnimStyle.DEFAULT);
        titleView = findView(R.id.tv_common_title);
        iconView = findView(R.id.iv_confirm_icon);
        messageView = findView(R.id.message_id);
        cancelButton = findView(R.id.tv_cancel_btn);
        messageLine = findView(R.id.v_message_line);
        confirmButton = findView(R.id.tv_confirm_btn);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    public ImageConfirmDialog setDismissOnClick(boolean dismiss) {
        dismissOnClick = dismiss;
        return this;
    }

    public ImageConfirmDialog setCancelText(CharSequence cancelText) {
        cancelButton.setText(cancelText);
        // TextUtils.isEmpty treats null as empty, so null or empty cancel text hides messageLine
        // while the button stays.
        messageLine.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        return this;
    }

    public ImageConfirmDialog setConfirmText(CharSequence confirmText) {
        confirmButton.setText(confirmText);
        return this;
    }

    public ImageConfirmDialog setCentered(boolean centered) {
        this.centered = centered;
        return this;
    }

    public ImageConfirmDialog setIcon(int drawableId) {
        // setIcon makes the icon view visible and fills it from the drawable resource. If the
        // layout has no icon view, the call does nothing.
        if (iconView!=null) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(getContext().getDrawable(drawableId));
        }
        return this;
    }


    public ImageConfirmDialog setCallback(ImageConfirmListener confirmListener) {
        callback = confirmListener;
        return this;
    }

    public ImageConfirmDialog setMessage(CharSequence messageText) {
        // The text is set as given, without the HTML parsing that ConfirmDialog.setMessage
        // applies.
        messageView.setText(messageText);
        return this;
    }

    @Override
    public BaseDialog build() {
        // A message of exactly "loginOut" is hidden, and the cancel button takes its text colour
        // from a colour resource.
        if ("loginOut".equals(messageView.getText().toString())) {
            messageView.setVisibility(View.GONE);
            cancelButton.setTextColor(getColor(2131100092));
        }
        // Gravity is applied on every build, using the value of centered at that moment.
        messageView.setGravity(centered ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.LEFT);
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

        // A click from any view other than the two buttons reaches neither callback method.
        if (view == confirmButton) {
            callback.onConfirm(getDialog());
        } else if (view == cancelButton) {
            callback.onCancel(getDialog());
        }
    }
}
