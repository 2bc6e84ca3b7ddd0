/*
 * Builds a dialog that cannot be cancelled and opens with the toast animation, showing one message
 * line; it relies on BindingDialogBuilder for setContentView, findViewById and the window
 * settings.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.media.picker.BindingDialogBuilder;
import com.talnelin.nim.R;

/**
 * ClassName: ToastDialog2
 * Description: 提示对话框
 */
public final class ToastDialog2 extends BindingDialogBuilder<ToastDialog2> {

    public final TextView messageView;

    public ToastDialog2(FragmentActivity activity) {
        super(activity);
        setContentView(R.layout.dialog_toast);
        setAnimStyle(android.R.style.Animation_Toast);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        messageView = findViewById(R.id.tv_message);
    }

    public ToastDialog2 setMessage(CharSequence message) {
        messageView.setText("");
        messageView.setText(message);
        // A null message hides the view, while an empty string still shows it.
        messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
        return this;
    }

}
