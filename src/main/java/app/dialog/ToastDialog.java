/*
 * Shows a short message that closes itself, built on BindingDialogBuilder. The constructor sets a
 * toast animation, registers this object as its own show listener and turns off focus and
 * outside-touch cancel. onShow posts this Runnable with a delay of durationMillis. run dismisses
 * the dialog only if the activity is still alive and the dialog is still showing. build refuses to
 * proceed without a type or without message text.
 */
package app.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.weldevan.base.BaseDialog;

import app.media.picker.BindingDialogBuilder;

/**
 * desc   : 弹窗提示框
 */
public final class ToastDialog extends BindingDialogBuilder<ToastDialog>
        implements Runnable, BaseDialog.OnShowListener {

    public final TextView messageView;
    public final ImageView iconView;

    /**
     * The delay in milliseconds between the dialog showing and the automatic dismiss, 2000 by
     * default. It is read when the dialog shows.
     */
    public int durationMillis = 2000;
    /**
     * Starts as WARN. The null check in build only matters if a caller sets the field to null.
     */
    public ToastType type = ToastType.WARN;

    public ToastDialog(FragmentActivity activity) {
        super(activity);
        setLayoutRes(2131493086);
        setStyle(android.R.style.Animation_Toast);
        setCanceledOnTouchOutside(false);
        // Without focus the dialog does not take key input from the window underneath.
        setFocusable(false);
        messageView = findView(2131298259);
        iconView = findView(2131296984);
        addOnShowListener(this);
    }

    public ToastDialog setMessage(CharSequence text) {
        messageView.setText(text);
        return this;
    }

    @Override
    public void onShow(BaseDialog dialog) {
        // The delay starts from the moment the dialog shows, not from build.
        postDelayed(this, durationMillis);
    }

    @Override
    public BaseDialog build() {
        // Fails fast with an exception instead of showing a dialog with no type.
        if (type == null) {
            throw new IllegalArgumentException("The display type must be specified");
        }

        // A message that is still empty at build time throws, so setMessage must run before build.
        if ("".equals(messageView.getText().toString())) {
            throw new IllegalArgumentException("Dialog message not null");
        }

        return super.build();
    }

    @Override
    public void run() {
        // By the time the delay ends, the activity may be finishing. Dismissing then is skipped.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // A dialog that was already closed, or that is gone, is left alone.
        if (getDialog() == null || !getDialog().isShowing()) {
            return;
        }

        dismiss();
    }
}
